package com.welmevia.androidapp.mine.problem.contract;

import com.welmevia.androidapp.base.IBaseView;
import com.welmevia.androidapp.mine.problem.bean.ProblemListInfo;

import java.util.List;

/**
 * 问题列表：我的问题（type 0）或待老师回复的问题（type 1），分页
 */
public class ProblemListContract {
    public interface IProblemListView extends IBaseView {
        void onShowProblemListData(List<ProblemListInfo> data, boolean isRefresh, boolean canLoadMore);

        void onShowError(String error, boolean isRefresh);

        void onShowEmpty(boolean isRefresh);
    }

    public interface IProblemListPresenter {
        void onRefreshData();

        void onLoadMoreData();

        /**
         * Teacher list filter: a course (first-level directory) and a problem type (0 = any);
         * reloads from page 1.
         */
        void onFindOneLevelTeacherReplyData(int oneDirectoryId, int problemTypeId);
    }
}
