/*
 * Contract between the question-thread screen and its presenter: the presenter loads pages,
 * uploads files and sends replies, answering through the view's callbacks.
 */
package com.welmevia.androidapp.mine.problem.contract;

import com.welmevia.androidapp.base.IBaseView;
import com.welmevia.androidapp.mine.problem.bean.ProblemListInfo;
import com.welmevia.androidapp.mine.problem.bean.UploadFileInfo;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 问题详情：问题与其追问、回复（分页），老师在此回复
 */
public class ProblemDetailContract {
    public interface IProblemDetailView extends IBaseView {
        /**
         * The presenter sends the whole kept thread with isRefresh true after a failed refresh,
         * and an empty list with false after a failed page.
         */
        void onShowProblemListData(List<ProblemListInfo> datas, boolean isRefresh, boolean enableLoadMore);

        void onSubmitProblemResult();

        void showUploadFiles(int uploadType, List<UploadFileInfo> files);
    }

    public interface IProblemDetailPresenter {
        void onLoadDetailProblem(int problemId);

        void onLoadDetailProblemMore(int problemId);

        void uploadFiles(int type, List<MultipartBody.Part> parts);

        /**
         * A reply to the question.
         */
        void onSubmitProblem(int problemId, String content, List<String> images, List<VoiceInfo> voices);
    }
}
