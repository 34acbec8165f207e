/*
 * Contract of the Q&A start page: the presenter loads the user's roles and the view gets one
 * callback per role.
 */
package com.welmevia.androidapp.mine.problem.contract;

import com.welmevia.androidapp.base.IBaseView;

/**
 * 答疑首页：当前用户是否老师（显示“老师回复”）、是否报班学员（可以提问）
 */
public class ProblemConfigContract {
    public interface IProblemConfigView extends IBaseView {
        void showTeacherTab(boolean isTeacher);

        void showXueYuan(boolean isStudent);
    }

    public interface IProblemConfigPresenter {
        void loadUserIsTeacher();
    }
}
