/*
 * Shows the detail of one exam question passed in by the launching intent, hosting a question
 * fragment chosen by the question's subject type inside the activity's frame. onCreate sets the
 * layout and a white status bar with dark content, then initView reads the serialized question,
 * picks the fragment and records its tag in mTag. onBackPressed later uses that same tag to find
 * the fragment and, if the fragment's isCollectionClicked flag is set, posts the string event
 * refresh_search on the default EventBus.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.base.BaseQuestionFragmnet;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.fragment.questionFragments.IndefiniteFragment;
import com.welmevia.androidapp.fragment.questionFragments.MultiselectFragment;
import com.welmevia.androidapp.fragment.questionFragments.SingleFragment;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

public class SearchDetailActivity extends BaseActivity {
    @BindView(R.id.fl_search_detail)
    FrameLayout fl_search_detail;
    /**
     * Tag under which the question fragment is added. It is the subject type as text, or "1" for
     * unknown types, and must be the same in initView and onBackPressed for the lookup to succeed.
     */
    private String mTag;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        mContext = this;
        //设置Status Bar 为白色, 默认画面风格采用白色背景 深色文字风格
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        // Runs after setContentView so the frame container exists when the fragment transaction
        // targets it.
        initView();
    }

    private void initView() {
        // The launching intent must carry a serializable "question" extra; if it is absent,
        // question is null and the switch below throws.
        LstTExamSubjectInfo question = (LstTExamSubjectInfo) getIntent().getSerializableExtra("question");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        BaseQuestionFragmnet rt = null;
        // Type 1 maps to SingleFragment, 2 to MultiselectFragment, and 16 and 17 both to
        // IndefiniteFragment. Any other value falls back to SingleFragment under tag "1"; for
        // example, type 5 yields a SingleFragment tagged "1".
        switch(question.getSbjType()) {
            case 1:
                mTag = String.valueOf(1);
                rt = SingleFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("question", question);
                rt.setArguments(bundle);
                // Adds the fragment only if none already holds this tag, for example when the
                // activity is recreated and the fragment manager has restored it; otherwise the
                // begun transaction is never committed, so no duplicate is stacked in the frame.
                if (fm.findFragmentByTag(mTag) == null) ft.add(R.id.fl_search_detail, rt, mTag).commit();
                break;
            case 2:
                mTag = String.valueOf(2);
                rt = MultiselectFragment.newInstance();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("question", question);
                rt.setArguments(bundle1);
                if (fm.findFragmentByTag(mTag) == null) ft.add(R.id.fl_search_detail, rt, mTag).commit();
                break;
            case 16:
                mTag = String.valueOf(16);
                rt = IndefiniteFragment.newInstance();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("question", question);
                rt.setArguments(bundle2);
                if (fm.findFragmentByTag(mTag) == null) ft.add(R.id.fl_search_detail, rt, mTag).commit();
                break;
            case 17:
                mTag = String.valueOf(17);
                rt = IndefiniteFragment.newInstance();
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("question", question);
                rt.setArguments(bundle4);
                if (fm.findFragmentByTag(mTag) == null) ft.add(R.id.fl_search_detail, rt, mTag).commit();
                break;
            default:
                mTag = String.valueOf(1);
                rt = SingleFragment.newInstance();
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("question", question);
                rt.setArguments(bundle3);
                if (fm.findFragmentByTag(mTag) == null) ft.add(R.id.fl_search_detail, rt, mTag).commit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the event below is posted while the activity is already finishing.
        super.onBackPressed();

        BaseQuestionFragmnet fl = (BaseQuestionFragmnet) getSupportFragmentManager().findFragmentByTag(mTag);
        if (fl != null) {
            // The event is posted only when the fragment reports that its collection control was
            // used; String subscribers on the default bus receive "refresh_search".
            if (fl.isCollectionClicked) {
                EventBus.getDefault().post("refresh_search");
            }
        }
    }
}
