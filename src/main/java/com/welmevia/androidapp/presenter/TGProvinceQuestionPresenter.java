package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.QuestionListBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.contract.ProvinceQuestionsContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGProvinceQuestionModel;

/**
 * Paper list of a province or subject, paged by 15, and submitting a paper left saved. Every
 * answer hides the progress first, which also ends the pull-to-refresh or load-more spinner.
 */
public class TGProvinceQuestionPresenter implements ProvinceQuestionsContract.IProvinceQuestionsPresenter {

    private ProvinceQuestionsContract.IProvinceQuestionsView view;
    private ProvinceQuestionsContract.IProvinceQuestionsModel model;

    public TGProvinceQuestionPresenter(ProvinceQuestionsContract.IProvinceQuestionsView view) {
        this.view = view;
        model = new TGProvinceQuestionModel();
    }

    /**
     * The callers pass (subject id, paper type, exam id, page size, page index, province sort)
     * into these six slots, and they go on to the model in the same order.
     */
    @Override
    public void getQuestionsListData(String subjectId, String paperType, int examId, int pageSize, int pageIndex, int provinceSort) {
        view.showProgress();
        model.getQuestionsListData(subjectId, paperType, examId, pageSize, pageIndex, provinceSort, new TGOnHttpCallBack<QuestionListBean>() {
            @Override
            public void onSuccessful(QuestionListBean bean) {
                view.hideProgress();
                // "001" and "002" (no papers) both go to the list, which shows the empty page for
                // an empty ListContainer.
                if ("001".equals(bean.getMsgCode()) || "002".equals(bean.getMsgCode())) {
                    view.showQuestionsList(bean);
                } else if ("100".equals(bean.getMsgCode())) {
                    view.exitLogin(bean.getMsgContent());
                } else {
                    view.showInfo(bean.getMsgContent());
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
    public void getSubjectsListData(int testId) {
        model.getSubjectsListData(testId);
    }

    @Override
    public void jiaojuan(String paperId) {
        view.showProgress();
        model.jiaojuan(paperId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showJiaoJuan(result);
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    view.showInfo(result.getMsgContent());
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
