/*
 * Loads a paged list of questions for one list screen and reports pages, errors and the empty
 * state to the view. The list type and the teacher filter live in fields, so refreshes and further
 * pages repeat the same query until they change; pageIndex tracks the last page loaded. Every
 * outcome calls onShowError or onShowProblemListData with the isRefresh flag.
 */
package com.welmevia.androidapp.mine.problem.presenter;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.mine.problem.bean.ProblemListInfo;
import com.welmevia.androidapp.mine.problem.bean.ProblemRootInfo;
import com.welmevia.androidapp.mine.problem.contract.ProblemListContract;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A paged list of questions: the user's own (type 0) or, for teachers, the students' questions
 * to reply to (type 1), optionally filtered by course and problem type.
 */
public class ProblemListPresenter implements ProblemListContract.IProblemListPresenter {

    private static final int PAGE_SIZE = 10;

    private ProblemListContract.IProblemListView view;
    /**
     * Defaults to 0, the user's own questions; each load reads it, so setType takes effect from
     * the next request.
     */
    private int type;
    private int pageIndex;
    /**
     * Filter fields start at 0 and change only through onFindOneLevelTeacherReplyData; they are
     * sent with both list types.
     */
    private int oneDirectoryId;
    private int problemTypeId;

    public ProblemListPresenter(ProblemListContract.IProblemListView view) {
        this.view = view;
    }

    /**
     * 0 the user's questions, 1 the questions waiting for a teacher's reply.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onRefreshData() {
        load(1);
    }

    @Override
    public void onLoadMoreData() {
        // Moves only after a successful page, so a failed page is asked again; before any load
        // this asks for page 1, a refresh.
        load(pageIndex + 1);
    }

    @Override
    public void onFindOneLevelTeacherReplyData(int oneDirectoryId, int problemTypeId) {
        this.oneDirectoryId = oneDirectoryId;
        this.problemTypeId = problemTypeId;
        // A new filter restarts at page 1 so pages of the old filter are not mixed in.
        load(1);
    }

    private void load(final int page) {
        final boolean isRefresh = page == 1;
        TGHttpParameters parameters = ProblemHttp.userParameters();
        parameters.add("Type", type);
        parameters.add("OneDirectoryId", oneDirectoryId);
        parameters.add("ProblemTypeId", problemTypeId);
        parameters.add("PageIndex", page);
        parameters.add("PageSize", PAGE_SIZE);
        ProblemHttp.gateway().getProblemList("Users.GetDaYiList", ProblemHttp.SIGN, parameters.getJson(parameters),
                System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<ProblemRootInfo>>(new TGOnHttpCallBack<HttpResponse<ProblemRootInfo>>() {
                    @Override
                    public void onSuccessful(HttpResponse<ProblemRootInfo> response) {
                        if (ProblemHttp.isLoggedOut(response)) {
                            // The list gets the error with its isRefresh flag before exitLogin
                            // runs.
                            view.onShowError(response.getErrMsg(), isRefresh);
                            view.exitLogin(response.getErrMsg());
                        } else if (ProblemHttp.hasError(response)) {
                            view.onShowError(response.getErrMsg(), isRefresh);
                            view.showInfo(response.getErrMsg());
                        } else {
                            ProblemRootInfo root = response.getData();
                            List<ProblemListInfo> list = root == null || root.getProblemList() == null
                                    ? new ArrayList<ProblemListInfo>() : root.getProblemList();
                            pageIndex = page;
                            // Example: PageCount 4 on page 4 gives false, on page 2 true; a
                            // missing root gives false.
                            boolean canLoadMore = root != null && page < root.getPageCount();
                            // An empty first page ends the spinner through the list call and then
                            // shows the blank page.
                            view.onShowProblemListData(list, isRefresh, canLoadMore);
                            // Only an empty first page is shown as empty; an empty later page just
                            // passes canLoadMore.
                            if (isRefresh && list.isEmpty()) {
                                view.onShowEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onFaild(String message) {
                        // A network failure is reported like a server message: to the list with
                        // isRefresh, then as info.
                        view.onShowError(message, isRefresh);
                        view.showInfo(message);
                    }
                }));
    }
}
