package com.welmevia.androidapp.wrong;

import static com.welmevia.androidapp.wrong.Bank.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.questions.BankSteps;
import com.welmevia.androidapp.activity.DataRecordActivity;
import com.welmevia.androidapp.activity.ErrorProneActivity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.MyCollectionActivity;
import com.welmevia.androidapp.activity.MyErrorProblemActivity;
import com.welmevia.androidapp.activity.SearchActivity;
import com.welmevia.androidapp.activity.SearchDetailActivity;
import com.welmevia.androidapp.activity.TestExpalinActivity;
import com.welmevia.androidapp.activity.WrongExerciseActivity;
import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.utils.QuestionsManager;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.Test;

public class WrongQuestionsTest extends AppTest {

    /**
     * A question answered wrong in a chapter set is listed under its chapters in 错题本; redone right (judged on the
     * device, sent when leaving past the last page) it leaves the list.
     */
    @Test
    public void wrongQuestionIsListedUntilRedoneRight() {
        MainActivity main = Bank.openAsNewUser();
        Bank.answerLawChapter(main);
        MyErrorProblemActivity list = Bank.module(main, "错题本", MyErrorProblemActivity.class);
        row(list, "常识判断（1题）");
        int law = row(list, "　　法律常识（1题）");
        ((ListView) list.findViewById(R.id.list_view)).performItemClick(null, law, 0);

        WrongExerciseActivity redo = BankSteps.started(WrongExerciseActivity.class);
        ViewPager pager = redo.findViewById(R.id.vp_tikukaoshi_content);
        idleUntil(() -> pager.getChildCount() == 1 && options(pager).getChildCount() > 0);
        assertEquals("法律常识", ((TextView) redo.findViewById(R.id.tv_special_titile)).getText().toString());
        options(pager).getChildAt(BankSteps.right(1004)).performClick();
        pager.beginFakeDrag();
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        idleUntil(() -> redo.findViewById(R.id.layout_commit_answers).isShown());
        redo.findViewById(R.id.tv_back_wrong_exercise).performClick();
        idleUntil(redo::isFinishing);
        assertTrue(server().log.contains("Android.SpecialExam.UpdateSpecialReportWrExc"));

        MyErrorProblemActivity again = Bank.module(main, "错题本", MyErrorProblemActivity.class);
        TextView empty = again.findViewById(R.id.tv_empty);
        idleUntil(empty::isShown);
        assertEquals(0, ((ListView) again.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    /**
     * A multi-select part of a redone composite, picked but not committed, is open again with its commit button when
     * the user comes back to it; only the commit stores its reply.
     */
    @Test
    public void uncommittedMultiSelectPartStaysOpen() {
        MainActivity main = Bank.openAsNewUser();
        Bank.answerChapter(main, "资料分析", "综合分析", BankSteps.wrong(6002));
        MyErrorProblemActivity list = Bank.module(main, "错题本", MyErrorProblemActivity.class);
        ((ListView) list.findViewById(R.id.list_view)).performItemClick(null, row(list, "　　综合分析（1题）"), 0);

        WrongExerciseActivity redo = BankSteps.started(WrongExerciseActivity.class);
        idleUntil(() -> part(redo) != null && part(redo).getChildCount() > 0);
        part(redo).getChildAt(2).performClick();
        ViewPager parts = redo.findViewById(R.id.vp_sub_question);
        parts.setCurrentItem(2, false);
        idleUntil(() -> part(redo) == null);
        parts.setCurrentItem(0, false);
        idleUntil(() -> part(redo) != null && part(redo).getChildCount() > 0);
        View page = (View) part(redo).getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_commit).getVisibility());
        assertEquals("", QuestionsManager.getSingleton().getAnswer(6002).getReplyAnswer());
        part(redo).getChildAt(0).performClick();
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals("A", QuestionsManager.getSingleton().getAnswer(6002).getReplyAnswer());
        assertEquals("A", ((TextView) page.findViewById(R.id.tv_my_answer2)).getText().toString());
    }

    /** 每日易错 answers "009" to an account without VIP (the VIP dialog); with VIP it brings the questions answered wrong. */
    @Test
    public void errorProneQuestionsAreForVipOnly() throws ReflectiveOperationException {
        MainActivity main = Bank.openAsNewUser();
        Bank.answerLawChapter(main);
        Bank.module(main, "每日易错", ErrorProneActivity.class);
        android.app.Dialog vip = shownDialog(d -> findText(d.getWindow().getDecorView(), "咨询学习规划师") != null);
        assertNotNull(findText(vip.getWindow().getDecorView(), "咨询学习规划师"));

        Object user = server().users.byKey(TGConfig.getUserAuthKey());
        Object state = user.getClass().getField("state").get(user); // the server's Gson is not the sandbox's
        state.getClass().getMethod("addProperty", String.class, Boolean.class).invoke(state, "vip", true);
        Bank.module(main, "每日易错", ErrorProneActivity.class);
        WrongExerciseActivity practice = BankSteps.started(WrongExerciseActivity.class);
        assertEquals("errorprone", practice.getIntent().getStringExtra("tag"));
        TiKuKaoShiBean set = (TiKuKaoShiBean) practice.getIntent().getSerializableExtra("errorprone_date");
        boolean has1004 = false;
        for (com.welmevia.androidapp.exam.LstTExamSubjectInfo q : set.getListContainer().get(0).getLstTExamSubjects()) {
            has1004 |= q.getSbjId() == 1004;
        }
        assertTrue(has1004);
        assertEquals(set.getListContainer().get(0).getLstTExamSubjects().get(0).getSpecialName(),
                ((TextView) practice.findViewById(R.id.tv_special_titile)).getText().toString());
    }

    /** A question found by search and collected there shows under its chapter in 我的收藏 and opens to read. */
    @Test
    public void collectedQuestionIsInTheFavourites() {
        MainActivity main = Bank.openAsNewUser();
        SearchActivity search = search(main, "宪法");
        hit(search).performClick();
        SearchDetailActivity detail = next(search, SearchDetailActivity.class);
        detail.findViewById(R.id.tv_soucang).performClick();
        idleUntil(() -> "已收藏".contentEquals(((TextView) detail.findViewById(R.id.tv_soucang)).getText()));

        MyCollectionActivity favourites = Bank.module(main, "我的收藏", MyCollectionActivity.class);
        int law = row(favourites, "　　法律常识（1题）");
        ((ListView) favourites.findViewById(R.id.list_view)).performItemClick(null, law, 0);
        TestExpalinActivity read = BankSteps.started(TestExpalinActivity.class);
        ViewPager pages = read.findViewById(R.id.vp_jiexi_content);
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
    }

    /** 做题数据 shows the days, answered count and correct rate, and the same per chapter, a chapter opening into its parts. */
    @Test
    public void dataReportReflectsWhatWasAnswered() {
        MainActivity main = Bank.openAsNewUser();
        Bank.answerLawChapter(main);
        DataRecordActivity report = Bank.module(main, "做题数据", DataRecordActivity.class);
        int chapter = row(report, "常识判断　做题 2/5　正确率 50%");
        ListView list = report.findViewById(R.id.list_view);
        TextView summary = (TextView) list.getAdapter().getView(0, null, null);
        idleUntil(() -> summary.getText().toString().startsWith("坚持天数"));
        assertEquals("坚持天数：1天\n做题数量：2道\n正确率：50%", summary.getText().toString());
        list.performItemClick(null, chapter, 0);
        row(report, "　　法律常识　做题 2/2　正确率 50%");
        row(report, "　　政治常识　做题 0/3　正确率 0%");
    }

    /** 做题数据: a chapter tapped twice before its parts arrive lists its parts once, not twice. */
    @Test
    public void chapterTappedTwiceListsItsPartsOnce() {
        MainActivity main = Bank.openAsNewUser();
        Bank.answerLawChapter(main);
        DataRecordActivity report = Bank.module(main, "做题数据", DataRecordActivity.class);
        int chapter = row(report, "常识判断　做题 2/5　正确率 50%");
        ListView list = report.findViewById(R.id.list_view);
        long asked = chapterCalls();
        list.performItemClick(null, chapter, 0);
        list.performItemClick(null, chapter, 0);
        String part = "　　法律常识　做题 2/2　正确率 50%";
        // every parts call the server got has been answered and shown (one per reply when shown twice)
        idleUntil(() -> server().answering.get() == 0 && shown(list, part) > 0 && shown(list, part) >= chapterCalls() - asked);
        assertEquals(1, shown(list, part));
    }

    /**
     * Search finds questions by the words of their stem and opens one (only when logged in); nothing found shows the
     * empty page.
     */
    @Test
    public void searchFindsAQuestionByItsWordsAndOpensIt() {
        AppSteps.logIn();
        BankSteps.useConfig(0);
        MainActivity main = BankSteps.openBankTab();
        SearchActivity search = search(main, "没有这样的题目");
        idleUntil(() -> search.findViewById(R.id.rl_default).isShown());

        ((EditText) search.findViewById(R.id.et_search)).setText("宪法");
        search.findViewById(R.id.tv_search).performClick();
        TGConfig.setIsLogin(false);
        hit(search).performClick();
        next(search, LoginActivity.class);
        TGConfig.setIsLogin(true);
        hit(search).performClick();
        SearchDetailActivity detail = next(search, SearchDetailActivity.class);
        String stem = ((TextView) detail.findViewById(R.id.tv_single_question_content)).getText().toString();
        assertEquals("【单选题】我国现行宪法是哪一年通过的？（　　）", stem);
    }

    private static SearchActivity search(MainActivity main, String words) {
        main.findViewById(R.id.tv_search).performClick();
        SearchActivity search = BankSteps.started(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        search.findViewById(R.id.tv_search).performClick();
        return search;
    }

    /** The result row of question 1004, once the list shows it. */
    private static View hit(SearchActivity search) {
        RecyclerView results = search.findViewById(R.id.search_xrecyclerview);
        idleUntil(() -> BankSteps.childWithText(results, "我国现行宪法是哪一年通过的？（　　）") != null);
        return BankSteps.childWithText(results, "我国现行宪法是哪一年通过的？（　　）");
    }

    /** Calls of the chapter figures (api/Question) the server got. */
    private static long chapterCalls() {
        return server().log.stream().filter("GET api/Question"::equals).count();
    }

    /** How many rows of the list have that text. */
    private static int shown(ListView list, String text) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) n++;
        return n;
    }

    /** The options of the shown multi-select part of 6001 in the redo; null while its page is not there. */
    private static RecyclerView part(WrongExerciseActivity redo) {
        View page = BankSteps.childWithText(redo.findViewById(R.id.vp_sub_question), "根据资料，下列说法正确的有（　　）。");
        return page == null ? null : page.findViewById(R.id.rlv_sub_question_option);
    }

    private static RecyclerView options(ViewPager pager) {
        return pager.getChildAt(0).findViewById(R.id.rlv_kaoshi_options);
    }
}
