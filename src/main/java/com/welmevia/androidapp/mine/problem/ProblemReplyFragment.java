/*
 * Lets a teacher pick a course and then a question type, above a list of questions waiting for a
 * reply. initViews puts a ProblemListFragment in the teacher-reply mode into the container.
 * Tapping either text opens ConditionActivity, and the chosen value comes back as a ConditionEvent
 * to onEvent on the main thread. The course pick stores examID and clears the type. Picking a type
 * is blocked until a course has been chosen, because the type picker is opened with examID.
 */
package com.welmevia.androidapp.mine.problem;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.condition.ConditionActivity;
import com.welmevia.androidapp.condition.ConditionEvent;
import com.welmevia.androidapp.condition.SKillTag;
import com.welmevia.androidapp.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择回复的问题
 */
public class ProblemReplyFragment extends BaseFragment {

    @BindView(R.id.txt_select_course)
    TextView txtSelectCourse;
    @BindView(R.id.txt_problem_type)
    TextView txt_problem_type;
    /**
     * Id of the chosen course, taken from the Reply_Course event and passed to the type picker; 0
     * means no course has been picked yet.
     */
    private int examID;

    public static ProblemReplyFragment newInstance() {
        return new ProblemReplyFragment();
    }

    @Override
    public void initViews() {
        // replace rather than add, so running initViews again leaves one list in the container,
        // not a stack of them.
        getChildFragmentManager().beginTransaction().replace(R.id.container, ProblemListFragment.newInstance(ProblemListFragment.TYPE_TEACHER_REPLY)).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConditionEvent event) {
        int tag = event.getSkillTag();
        switch (tag) {
            // A new course makes the old type choice stale, so the type text is cleared while the
            // new course name is shown.
            case SKillTag.Reply_Course:
                examID = event.getId();
                String courseName = event.getName();
                txtSelectCourse.setText(courseName);
                txt_problem_type.setText("");
                break;

            case SKillTag.Reply_Problem_type:
                txt_problem_type.setText(event.getName());
                break;
        }

    }

    @OnClick(R.id.txt_select_course)
    void onClickSelectCourse() {
        // Opened with id 0, because choosing a course needs no parent selection.
        ConditionActivity.go(getContext(),
                SKillTag.Reply_Course, 0);
    }

    @OnClick(R.id.txt_problem_type)
    void onClickProblemType() {
        // Without a course (examID still 0) the type picker would have nothing to filter by, so
        // the user gets a toast asking them to choose the course first.
        if (examID == 0) {
            ToastUtil.showShortoastBottom(getContext(), "请选择所属课程");
            return;
        }
        ConditionActivity.go(getContext(),
                SKillTag.Reply_Problem_type, examID);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_problem_reply;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true asks BaseFragment to register this fragment on the event bus; without it
        // onEvent would never receive the picker results.
        return true;
    }
}
