/*
 * Presenter that sends a feedback entry built from the phone number given at construction, plus a
 * type id and content set through setters before sendYiJian is called.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.contract.TGFeedBackContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGFeedBackModel;

public class TGFeedBackPresenter implements TGFeedBackContract.IFeedBackPresenter{

    TGFeedBackContract.IFeedBackView view;
    TGFeedBackContract.IFeedBackModel model;
    String UserTel;
    String TypeID ;
    String Content;


    public TGFeedBackPresenter(TGFeedBackContract.IFeedBackView view,String userTel){
        this.view = view;
        model = new TGFeedBackModel();
        this.UserTel = userTel;
        // If the setters are not called, these defaults are sent: type "1" and the four-character
        // string "null", which is not a Java null.
        this.TypeID = "1";
        this.Content = "null";

    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    public void sendYiJian() {
        view.showProgress();
        model.sendYiJian(UserTel, TypeID, Content, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                view.hideProgress();
                // The result is shown as received. A failure only hides progress and shows no
                // message.
                view.showData(result);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });
    }
}
