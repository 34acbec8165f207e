/*
 * Defines the roles of the mock explanation screen. The model has two loads for a report id, the
 * plain and the All variant, both giving TiKuJiXiBean. addCollect exists only on the presenter,
 * with no model method in this contract, and its outcome reaches the view through showAddCollect.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

/**
 * 模考解析：错题解析、全部解析与收藏
 */
public class TGMockExplainContract {
    public interface IMockExplainModel {
        void getMockExplainData(String reportId, TGOnHttpCallBack<TiKuJiXiBean> onHttpCallBack);

        void getMockAllExplainData(String reportId, TGOnHttpCallBack<TiKuJiXiBean> onHttpCallBack);
    }

    public interface IMockExplainPresenter {
        /**
         * The model hands back a TiKuJiXiBean, but the view takes a list of its items, so the
         * presenter converts between them.
         */
        void getMockExplainData(String reportId);

        void getMockAllExplainData(String reportId);

        void addCollect(String paperId, String sbjId);
    }

    public interface IMockExplainView {
        void showProgress();

        void hideProgress();

        /**
         * The questions with composite ones already flattened and renumbered.
         */
        void showMockExplainData(List<TiKuJiXiBean.ListContainerBean> list);

        void exitLogin(String msg);

        void showAddCollect();
    }
}
