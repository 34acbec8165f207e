/*
 * Drives the ask-a-question screen through a fixed view contract: each request first shows
 * progress, then hides it in both the success and the failure callback, so every showProgress is
 * matched by one hideProgress. Both methods treat a successful HTTP answer in the same order: a
 * logged-out response sends the view to exitLogin, a server error goes to onError with the
 * server's message, and only then is the result passed on. Network helpers, parameters and
 * response checks all come from ProblemHttp, and the presenter holds no state besides the view.
 */
package com.welmevia.androidapp.mine.problem.presenter;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.mine.problem.bean.UploadFileInfo;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;
import com.welmevia.androidapp.mine.problem.contract.ProblemContract;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Asking a question or a follow-up: uploads its pictures and voice notes, then submits it.
 */
public class ProblemPresenter implements ProblemContract.IProblemPresenter {

    /**
     * Set once in the constructor and used from the HTTP callbacks, so those callbacks write to
     * this same view even if they arrive after the screen has moved on.
     */
    private ProblemContract.IProblemView view;

    public ProblemPresenter(ProblemContract.IProblemView view) {
        this.view = view;
    }

    /**
     * type is final because the anonymous callback captures it; it is handed back unchanged to
     * showUploadFiles so the view can tell which upload this answer belongs to.
     */
    @Override
    public void uploadFiles(final int type, List<MultipartBody.Part> parts) {
        view.showProgress();
        ProblemHttp.uploadFiles(type, parts, new TGOnHttpCallBack<HttpResponse<List<UploadFileInfo>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<UploadFileInfo>> response) {
                view.hideProgress();
                // The logout check comes first, so a logged-out response never reaches onError
                // even if it also carries an error.
                if (ProblemHttp.isLoggedOut(response)) {
                    view.exitLogin(response.getErrMsg());
                } else if (ProblemHttp.hasError(response) || response.getData() == null) {
                    // The generic retry message is used only when the server reports no error but
                    // returns no data list; a reported error always shows the server's own
                    // message.
                    view.onError(ProblemHttp.hasError(response) ? response.getErrMsg() : "上传失败，请重试");
                } else {
                    view.showUploadFiles(type, response.getData());
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError(message);
            }
        });
    }

    @Override
    public void onSubmitProblem(int problemId, int problemTypeId, int oneDirectoryId, int twoDirectoryId, int threeDirectoryId,
                                String content, List<String> images, List<VoiceInfo> voices) {
        view.showProgress();
        // userParameters supplies the shared user fields; the five ids are added on top, while the
        // text, image list and voice list travel to submit as separate arguments.
        TGHttpParameters parameters = ProblemHttp.userParameters();
        parameters.add("ProblemId", problemId);
        parameters.add("ProblemTypeId", problemTypeId);
        parameters.add("OneDirectoryId", oneDirectoryId);
        parameters.add("TwoDirectoryId", twoDirectoryId);
        parameters.add("ThreeDirectoryId", threeDirectoryId);
        ProblemHttp.submit("Users.SubmitDaYi", parameters, content, images, voices, new TGOnHttpCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccessful(HttpResponse<String> response) {
                view.hideProgress();
                if (ProblemHttp.isLoggedOut(response)) {
                    view.exitLogin(response.getErrMsg());
                } else if (ProblemHttp.hasError(response)) {
                    view.onError(response.getErrMsg());
                } else {
                    view.onSubmitProblemResult();
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError(message);
            }
        });
    }
}
