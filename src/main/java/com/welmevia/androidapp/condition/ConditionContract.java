/*
 * Defines the three interfaces of the condition picker. The view drives the presenter, and the
 * presenter calls the model with a callback. The model answers with an HttpResponse holding a list
 * of ConditionInfo nodes.
 */
package com.welmevia.androidapp.condition;

import com.welmevia.androidapp.base.IBaseView;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class ConditionContract {
    public interface IConditionPresenter {
        void onGetDaYiExamListByTree();//查询课程接口
        void onGetDaYiWenTiLeiXingListByTree(int examId);//查询问题类型接口
    }

    public interface IConditionModel {
        void onGetDaYiExamListByTree(TGOnHttpCallBack<HttpResponse<List<ConditionInfo>>> callBack);//查询课程接口
        void onGetDaYiWenTiLeiXingListByTree(int examId, TGOnHttpCallBack<HttpResponse<List<ConditionInfo>>> callBack);//查询问题类型接口
    }

    /**
     * The progress, info and exit methods that ConditionActivity overrides come from IBaseView.
     */
    public interface IConditionView extends IBaseView {
        void onError(String message);
        void showCondition(List<ConditionInfo> data);
    }
}
