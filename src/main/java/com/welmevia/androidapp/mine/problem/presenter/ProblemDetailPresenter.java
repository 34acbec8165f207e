/*
 * Loads one question's thread page by page and sends replies, reporting every outcome to the view.
 * Both loads go through load, which records the page reached, whether more pages exist and the
 * items shown so far; failures replay that state instead of clearing the screen. Uploads and
 * replies use ProblemHttp's helpers and report to the same view.
 */
package com.welmevia.androidapp.mine.problem.presenter;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.mine.problem.bean.ProblemListInfo;
import com.welmevia.androidapp.mine.problem.bean.ProblemRootInfo;
import com.welmevia.androidapp.mine.problem.bean.UploadFileInfo;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;
import com.welmevia.androidapp.mine.problem.contract.ProblemDetailContract;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One question's thread, loaded page by page, and replying to it.
 */
public class ProblemDetailPresenter implements ProblemDetailContract.IProblemDetailPresenter {

    /**
     * Rows asked for per page, sent as PageSize.
     */
    private static final int PAGE_SIZE = 10;

    private ProblemDetailContract.IProblemDetailView view;
    /**
     * The last page shown; 0 before the first load.
     */
    private int pageIndex;
    /**
     * Set on each successful page and reused by showFailure, so a failure keeps the last known
     * answer.
     */
    private boolean canLoadMore;
    /**
     * Everything shown so far, handed back when a refresh fails so the thread stays on screen.
     */
    private final List<ProblemListInfo> shown = new ArrayList<>();

    public ProblemDetailPresenter(ProblemDetailContract.IProblemDetailView view) {
        this.view = view;
    }

    @Override
    public void onLoadDetailProblem(int problemId) {
        view.showProgress();
        // Only this entry point calls showProgress; both paths call hideProgress when the answer
        // arrives.
        load(problemId, 1);
    }

    @Override
    public void onLoadDetailProblemMore(int problemId) {
        // pageIndex moves only on success, so after a failed page this asks for the same page
        // again; before any load it asks for page 1, which load treats as a refresh.
        load(problemId, pageIndex + 1);
    }

    private void load(int problemId, final int page) {
        // Page 1 is the refresh case everywhere below: it clears shown on success and replays it
        // on failure.
        final boolean isRefresh = page == 1;
        TGHttpParameters parameters = ProblemHttp.userParameters();
        parameters.add("ProblemId", problemId);
        parameters.add("PageIndex", page);
        parameters.add("PageSize", PAGE_SIZE);
        ProblemHttp.gateway().getProblemDetail("Users.GetDaYiDetail", ProblemHttp.SIGN, parameters.getJson(parameters),
                System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<ProblemRootInfo>>(new TGOnHttpCallBack<HttpResponse<ProblemRootInfo>>() {
                    @Override
                    public void onSuccessful(HttpResponse<ProblemRootInfo> response) {
                        view.hideProgress();
                        if (ProblemHttp.isLoggedOut(response)) {
                            view.exitLogin(response.getErrMsg());
                        } else if (ProblemHttp.hasError(response)) {
                            showFailure(response.getErrMsg(), isRefresh);
                        } else {
                            ProblemRootInfo root = response.getData();
                            // A missing root or list is treated as an empty page.
                            List<ProblemListInfo> list = root == null || root.getProblemList() == null
                                    ? new ArrayList<ProblemListInfo>() : root.getProblemList();
                            pageIndex = page;
                            // For example with PageCount 3, pages 1 and 2 allow more and page 3
                            // does not; a missing root allows none.
                            canLoadMore = root != null && page < root.getPageCount();
                            if (isRefresh) {
                                // A refresh starts shown afresh; later pages are appended after
                                // it.
                                shown.clear();
                            }
                            shown.addAll(list);
                            view.onShowProblemListData(list, isRefresh, canLoadMore);
                        }
                    }

                    @Override
                    public void onFaild(String message) {
                        view.hideProgress();
                        // A network failure takes the same path as a server error message.
                        showFailure(message, isRefresh);
                    }
                }));
    }

    /**
     * Tells the message and ends the spinner without losing what is on screen: a failed refresh
     * shows the kept thread again, a failed page adds nothing.
     */
    private void showFailure(String message, boolean isRefresh) {
        view.showInfo(message);
        if (isRefresh) {
            // A copy is handed over, so whatever the view does with it leaves shown untouched.
            view.onShowProblemListData(new ArrayList<ProblemListInfo>(shown), true, canLoadMore);
        } else {
            // An empty non-refresh page appends nothing but still passes canLoadMore.
            view.onShowProblemListData(new ArrayList<ProblemListInfo>(), false, canLoadMore);
        }
    }

    @Override
    public void uploadFiles(final int type, List<MultipartBody.Part> parts) {
        view.showProgress();
        ProblemHttp.uploadFiles(type, parts, new TGOnHttpCallBack<HttpResponse<List<UploadFileInfo>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<UploadFileInfo>> response) {
                view.hideProgress();
                if (ProblemHttp.isLoggedOut(response)) {
                    view.exitLogin(response.getErrMsg());
                } else if (ProblemHttp.hasError(response) || response.getData() == null) {
                    view.showInfo(ProblemHttp.hasError(response) ? response.getErrMsg() : "上传失败，请重试");
                } else {
                    // The type goes back so the view can tell pictures from voice notes.
                    view.showUploadFiles(type, response.getData());
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void onSubmitProblem(int problemId, String content, List<String> images, List<VoiceInfo> voices) {
        view.showProgress();
        TGHttpParameters parameters = ProblemHttp.userParameters();
        // Only the thread id is added here; ProblemHttp.submit appends the content, picture URLs
        // and voice notes to the same parameters.
        parameters.add("ProblemId", problemId);
        ProblemHttp.submit("Users.ReplyDaYi", parameters, content, images, voices, new TGOnHttpCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccessful(HttpResponse<String> response) {
                view.hideProgress();
                if (ProblemHttp.isLoggedOut(response)) {
                    view.exitLogin(response.getErrMsg());
                } else if (ProblemHttp.hasError(response)) {
                    view.showInfo(response.getErrMsg());
                } else {
                    view.onSubmitProblemResult();
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }
}
