/*
 * Loads the current user's Q&A roles and turns the answer into view calls: a spinner during the
 * request, then the teacher tab and the student flag, a logout or a message. The answer is handled
 * on the main thread, so the callbacks may touch the view directly.
 */
package com.welmevia.androidapp.mine.problem.presenter;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.mine.problem.bean.ProblemConfigInfo;
import com.welmevia.androidapp.mine.problem.contract.ProblemConfigContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server what the user may do in Q&A: answer as a teacher, ask as an enrolled student.
 */
public class ProblemConfigPresenter implements ProblemConfigContract.IProblemConfigPresenter {

    private ProblemConfigContract.IProblemConfigView view;

    public ProblemConfigPresenter(ProblemConfigContract.IProblemConfigView view) {
        this.view = view;
    }

    @Override
    public void loadUserIsTeacher() {
        view.showProgress();
        // No fields beyond the user's key, id and app id are sent.
        TGHttpParameters parameters = ProblemHttp.userParameters();
        ProblemHttp.gateway().getIsShowTeacher("Users.GetDaYiPeiZhi", ProblemHttp.SIGN, parameters.getJson(parameters),
                System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<ProblemConfigInfo>>(new TGOnHttpCallBack<HttpResponse<ProblemConfigInfo>>() {
                    @Override
                    public void onSuccessful(HttpResponse<ProblemConfigInfo> response) {
                        view.hideProgress();
                        // The session check runs before the message check, so an ended session
                        // always goes to exitLogin even when ErrMsg is set too.
                        if (ProblemHttp.isLoggedOut(response)) {
                            view.exitLogin(response.getErrMsg());
                        } else if (ProblemHttp.hasError(response)) {
                            view.showInfo(response.getErrMsg());
                        } else {
                            ProblemConfigInfo info = response.getData();
                            // The tabs come first; a non-student then gets the notice page over
                            // them.
                            view.showTeacherTab(info != null && info.getIsTeacher() == 1);
                            view.showXueYuan(info != null && info.getIsXueYuan() == 1);
                        }
                    }

                    @Override
                    public void onFaild(String message) {
                        // Each outcome hides the spinner shown at the start.
                        view.hideProgress();
                        view.showInfo(message);
                    }
                }));
    }
}
