/*
 * Sends a new nickname through the model and routes the answer by its code; progress is shown
 * before the request and hidden in both callbacks before anything else reaches the view.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.PostNickNameBean;
import com.welmevia.androidapp.contract.TGPostNickNameContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGPostNickNameModel;

/**
 * 修改昵称："001" 成功，"100" 退出登录，其他显示错误信息。
 */
public class TGPostNickNamePresenter implements TGPostNickNameContract.IPostNickNamePresenter {

    private final TGPostNickNameContract.IPostNickNameView view;
    private final TGPostNickNameContract.IPostNickNameModel model;

    public TGPostNickNamePresenter(TGPostNickNameContract.IPostNickNameView view) {
        this.view = view;
        model = new TGPostNickNameModel();
    }

    @Override
    public void PostNickName(int userId, String nickName) {
        view.showProgress();
        model.PostNickName(userId, nickName, new TGOnHttpCallBack<PostNickNameBean>() {
            @Override
            public void onFaild(String errorMessage) {
                view.hideProgress();
                view.showInfo(errorMessage);
            }

            // The code is compared as a string with the literal first, so a null MsgCode falls
            // through to showInfo with ErrMsg rather than throwing.
            @Override
            public void onSuccessful(PostNickNameBean result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showPostNickNameData(result);
                } else if ("100".equals(result.getMsgCode())) {
                    // A "100" code sends the server's ErrMsg to the view's logout path instead of
                    // the success view.
                    view.exitLogin(result.getErrMsg());
                } else {
                    view.showInfo(result.getErrMsg());
                }
            }
        });
    }
}
