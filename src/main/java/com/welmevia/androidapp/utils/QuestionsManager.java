/*
 * Keeps one in-memory answer record per question id for the current question set, and a saved copy
 * of the answered records per paper in local preferences so a mock exam can be resumed.
 * addQuestionsAnswers must run first. It rebuilds the id-keyed map from the question list,
 * overlays any saved answers for the paper, then copies the records in order into the shared list.
 * Later reads and upData work on these same record objects, and commitAllAnswers writes the
 * answered ones back under a key built from the paper id. All state lives in one process-wide
 * instance, and its instance methods other than getTime are synchronized on it.
 */
package com.welmevia.androidapp.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 做题时的答案记录：每道题（组合题的小题也各一条）一条 UserAnswer.LstTExamSubjectsBean，
 * 按题目顺序保存，DefineNO 为从 1 开始的题号。模考的答案另按试卷保存在本地，下次可继续考试。
 */
public class QuestionsManager {

    private static final String MOCK_ANSWERS_KEY = "mock_exam_answers_";
    /**
     * volatile makes the double-checked creation in getSingleton publish a fully built instance to
     * other threads.
     */
    private static volatile QuestionsManager sInstance;

    /** 按 SbjId 保存，保持题目顺序 */
    private final Map<Integer, UserAnswer.LstTExamSubjectsBean> mAnswers = new LinkedHashMap<>();
    /**
     * Ordered view of the same record objects held in mAnswers. It is refilled at the end of
     * addQuestionsAnswers and patched in place by upData. getAllData hands out this very list, so
     * callers see later changes.
     */
    private final List<UserAnswer.LstTExamSubjectsBean> mAllData = new ArrayList<>();

    private QuestionsManager() {
    }

    public static QuestionsManager getSingleton() {
        if (sInstance == null) {
            synchronized (QuestionsManager.class) {
                if (sInstance == null) {
                    sInstance = new QuestionsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 为这组题目重新建立答案记录。
     *
     * @param paperId 模考试卷 id：不为空时恢复本地保存的该试卷答案
     */
    public synchronized boolean addQuestionsAnswers(String paperId, List<LstTExamSubjectInfo> questions) {
        // Only the map is cleared here; mAllData keeps the previous records until it is refilled
        // at the end of this method.
        mAnswers.clear();
        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                LstTExamSubjectInfo question = questions.get(i);
                if (question == null) {
                    continue;
                }
                // Top-level questions are numbered by position, counting skipped null entries, and
                // their sub-questions reuse that number. For example, with a list [q1, null, q3
                // with children c1 and c2], q3, c1 and c2 all get "3".
                String defineNo = String.valueOf(i + 1);
                addAnswer(question, defineNo);
                List<LstTExamSubjectInfo> children = question.getLstTExamSubjects();
                if (children != null) {
                    for (LstTExamSubjectInfo child : children) {
                        if (child != null) {
                            addAnswer(child, defineNo);
                        }
                    }
                }
            }
        }
        // Saved answers only overwrite reply, judge result and time on records whose SbjId is in
        // this question set. Saved entries for other ids are ignored, and DefineNO keeps the
        // number assigned above.
        if (!TextUtils.isEmpty(paperId)) {
            for (UserAnswer.LstTExamSubjectsBean saved : getAllMockExamAnswers(paperId)) {
                UserAnswer.LstTExamSubjectsBean answer = mAnswers.get(saved.getSbjId());
                if (answer != null) {
                    answer.setReplyAnswer(saved.getReplyAnswer() == null ? "" : saved.getReplyAnswer());
                    answer.setJudgeResult(saved.getJudgeResult());
                    answer.setTimeUse(saved.getTimeUse());
                }
            }
        }
        // Refilled from the map's values, so the list follows insertion order: the question order
        // walked above, with a repeated id kept at its first position.
        mAllData.clear();
        mAllData.addAll(mAnswers.values());
        return true;
    }

    private void addAnswer(LstTExamSubjectInfo question, String defineNo) {
        // A repeated SbjId never creates a second record. The first one stays, and it only takes
        // this question's reply and time when it has no reply of its own.
        UserAnswer.LstTExamSubjectsBean known = mAnswers.get(question.getSbjId());
        if (known != null) {
            // 拆开的组合题页面与其小题同 id：页面带的是大题的（空）作答，以小题已保存的作答为准
            if (TextUtils.isEmpty(known.getReplyAnswer()) && !TextUtils.isEmpty(question.getReplyAnswer())) {
                known.setReplyAnswer(question.getReplyAnswer());
                known.setTimeUse(question.getUseTime());
            }
            return;
        }
        UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
        answer.setSbjId(question.getSbjId());
        answer.setDefineNO(defineNo);
        answer.setRightAnswer(question.getRightAnswer());
        answer.setReplyAnswer(question.getReplyAnswer() == null ? "" : question.getReplyAnswer());
        // 继续做题时接着已保存的用时累计
        answer.setTimeUse(question.getUseTime());
        answer.setJudgeResult(question.getJudgeResult());
        mAnswers.put(question.getSbjId(), answer);
    }

    /**
     * 某题的答案记录（调用方修改后用 upData 写回），没有时为 null
     */
    public synchronized UserAnswer.LstTExamSubjectsBean getAnswer(int sbjId) {
        return mAnswers.get(sbjId);
    }

    /**
     * 保存（替换）一条答案记录
     */
    public synchronized void upData(UserAnswer.LstTExamSubjectsBean answer) {
        if (answer == null) {
            return;
        }
        UserAnswer.LstTExamSubjectsBean old = mAnswers.get(answer.getSbjId());
        mAnswers.put(answer.getSbjId(), answer);
        // When the caller passes back the same object it got from getAnswer, mAllData already
        // holds it and nothing more is needed. A different object replaces the old one at its
        // position. A record for a new id (old is null, which the list never contains) is appended
        // at the end.
        if (old != answer) {
            int index = mAllData.indexOf(old);
            if (index >= 0) {
                mAllData.set(index, answer);
            } else {
                mAllData.add(answer);
            }
        }
    }

    /**
     * 全部答案记录，按题目顺序（总是同一个列表实例）
     */
    public synchronized List<UserAnswer.LstTExamSubjectsBean> getAllData() {
        return mAllData;
    }

    /**
     * 第一道没有作答的题号（从 1 开始），都答过时为 ""
     */
    public synchronized String getFnanum() {
        // Sub-questions share their parent's number, so an unanswered second sub-question of
        // question 3 yields "3".
        for (UserAnswer.LstTExamSubjectsBean answer : mAllData) {
            if (TextUtils.isEmpty(answer.getReplyAnswer())) {
                return answer.getDefineNO();
            }
        }
        return "";
    }

    /**
     * 是否至少答了一题
     */
    public synchronized boolean queryIsDone() {
        for (UserAnswer.LstTExamSubjectsBean answer : mAllData) {
            if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 计时用的当前时间（秒）
     */
    public int getTime() {
        // Whole seconds since the Unix epoch, cut to int; subtracting two calls gives elapsed
        // seconds.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 本地保存的某模考试卷的答案，没有时为空列表
     */
    public synchronized List<UserAnswer.LstTExamSubjectsBean> getAllMockExamAnswers(String paperId) {
        // The key is the prefix plus the paper id; for example, paper "12" is stored under
        // "mock_exam_answers_12".
        String json = TGPreferences.getStringValue(MOCK_ANSWERS_KEY + paperId);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Unreadable JSON, and a JSON null that Gson turns into a null list, both give an empty
        // list instead of an error.
        try {
            List<UserAnswer.LstTExamSubjectsBean> list = new Gson().fromJson(json,
                    new TypeToken<List<UserAnswer.LstTExamSubjectsBean>>() {
                    }.getType());
            return list == null ? new ArrayList<UserAnswer.LstTExamSubjectsBean>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 把当前已作答的答案保存为该模考试卷的答案
     */
    public synchronized void commitAllAnswers(String paperId) {
        // Only records with a non-empty reply are written, and they replace the whole saved list
        // for the paper. A reply cleared back to empty therefore drops out of the saved copy, and
        // on restore that record keeps the values from the question data.
        List<UserAnswer.LstTExamSubjectsBean> answered = new ArrayList<>();
        for (UserAnswer.LstTExamSubjectsBean answer : mAllData) {
            if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
                answered.add(answer);
            }
        }
        TGPreferences.setStringValue(MOCK_ANSWERS_KEY + paperId, new Gson().toJson(answered));
    }

    /**
     * 删除该模考试卷本地保存的答案
     */
    public synchronized void deleteAllAnswerData(int paperId) {
        // The int id builds the same key a string id would: 12 gives "mock_exam_answers_12".
        TGPreferences.delete(MOCK_ANSWERS_KEY + paperId);
    }
}
