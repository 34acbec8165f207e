/*
 * Groups the three roles of the question-bank screen. The view shows the class list, errors and
 * progress. The presenter starts the list fetch and the saving of a chosen class. The model
 * performs both requests and reports back through a TGOnHttpCallBack.
 */
package com.welmevia.androidapp.questionBank;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

/**
 *
 * 刷题的数据接口
 */
public class QuestionBankContract {

    public interface IQuestionBankView {
        /**
         * 显示列表
         * @param likeClassList
         */
        void showUserTiKuLikeClassList(List<LikeClassBean> likeClassList);

        /**
         * 请求失败显示
         * @param  msg
         */
        void onError(String msg);


        /**
         * 显示过度框
         */
        public void showProgress();

        /**
         * 隐藏过度框
         */
        void hideProgress();

    }

    public interface IQuestionBankPresenter {

        /**
         * 获取刷题的列表
         */
        void getUserTiKuLikeClassList();


        /**
         * 保存刷题感兴趣类型
         * @param classId
         */
        void setUserTiKuLikeClass(int classId);
    }


    public interface IQuestionBankModel {


        /**
         * The result comes back through the callback and not as a return value, so callers must
         * handle both success and failure there.
         */
        void getUserTiKuLikeClassList( TGOnHttpCallBack<HttpResponse<List<LikeClassBean>>> callback);


        /**
         * Stores classId as the user's chosen class; the response data is a String.
         */
        void setUserTiKuLikeClass(int classId, TGOnHttpCallBack<HttpResponse<String>> callback);

    }
}
