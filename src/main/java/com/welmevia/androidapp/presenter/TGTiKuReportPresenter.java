/*
 * Loads question explanations for a report or a chapter and toggles a question's collected mark,
 * reporting to the view. Four report variants and the collected list for a chapter all go through
 * explainCallBack, so they share one progress and code-handling path and end in showjiexiList on
 * success. addCollect has its own callback with the same code branches, but on success it only
 * tells the view to refresh its collect state. Every request shows progress first, and every
 * outcome hides it before showing anything else.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.contract.TGTiKuReportContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGReportModel;

/**
 * 试题解析（错题 / 全部 / 收藏）和收藏操作。
 * "001" 显示解析列表，"100" 退出登录，其他显示服务器信息。
 */
public class TGTiKuReportPresenter implements TGTiKuReportContract.IReportPresenter {

    private final TGTiKuReportContract.IReportView view;
    private final TGTiKuReportContract.IReportModel model;

    public TGTiKuReportPresenter(TGTiKuReportContract.IReportView view) {
        this.view = view;
        model = new TGReportModel();
    }

    @Override
    public void getWrongSubjectsExplain(String reportId) {
        view.showProgress();
        model.getWrongSubjectsExplain(reportId, explainCallBack());
    }

    @Override
    public void getAllWrongSubjectsExplain(String reportId) {
        view.showProgress();
        model.getAllWrongSubjectsExplain(reportId, explainCallBack());
    }

    @Override
    public void GetSpecialWrongSubjectsExplain(String reportId) {
        view.showProgress();
        model.GetSpecialWrongSubjectsExplain(reportId, explainCallBack());
    }

    @Override
    public void GetSpecialAllSubjectsExplain(String reportId) {
        view.showProgress();
        model.GetSpecialAllSubjectsExplain(reportId, explainCallBack());
    }

    /**
     * @param specialId    专项 id
     * @param specialLevel 专项层级
     */
    @Override
    public void getShouCang(String specialId, int specialLevel) {
        view.showProgress();
        // The collected list is answered by the explanation callback, so the view receives it
        // through showjiexiList like any explanation list.
        model.getShouCang(specialId, specialLevel, explainCallBack());
    }

    /**
     * 收藏 / 取消收藏（服务器切换状态）
     */
    @Override
    public void addCollect(int paperId, String sbjId) {
        view.showProgress();
        // Unlike the explanation loads, success carries no data here; the view learns only that
        // the toggle was accepted.
        model.addCollect(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onFaild(String errorMessage) {
                view.hideProgress();
                view.showInfo(errorMessage);
            }

            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    view.showInfo(result.getMsgContent());
                }
            }
        });
    }

    /**
     * Built anew for each request; the server's text in msgContent is what the view shows, both
     * for a sign-out and for any other non-success code.
     */
    private TGOnHttpCallBack<TiKuJiXiBean> explainCallBack() {
        return new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onFaild(String errorMessage) {
                view.hideProgress();
                view.showInfo(errorMessage);
            }

            @Override
            public void onSuccessful(TiKuJiXiBean result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showjiexiList(result.getListContainer());
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    view.showInfo(result.getMsgContent());
                }
            }
        };
    }
}
