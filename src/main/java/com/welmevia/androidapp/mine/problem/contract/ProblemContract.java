package com.welmevia.androidapp.mine.problem.contract;

import com.welmevia.androidapp.base.IBaseView;
import com.welmevia.androidapp.mine.problem.bean.UploadFileInfo;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 提问与追问：先上传图片（type 1）和录音（type 2），再提交问题
 */
public class ProblemContract {
    public interface IProblemView extends IBaseView {
        void onError(String errorMsg);

        void onSubmitProblemResult();

        /**
         * results are in the order the files were sent.
         */
        void showUploadFiles(int type, List<UploadFileInfo> results);
    }

    public interface IProblemPresenter {
        void uploadFiles(int type, List<MultipartBody.Part> parts);

        /**
         * problemId 0 asks a new question (course and type required); a problem id asks a
         * follow-up in that question's thread (the other ids are 0).
         */
        void onSubmitProblem(int problemId, int problemTypeId, int oneDirectoryId, int twoDirectoryId, int threeDirectoryId,
                             String content, List<String> images, List<VoiceInfo> voices);
    }
}
