/*
 * Groups three interfaces for posting a nick name. The presenter takes the same userId and
 * nickName as the model, minus the callback, and the view's showPostNickNameData receives the
 * PostNickNameBean that callback is typed for.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.PostNickNameBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGPostNickNameContract {
    public interface IPostNickNameModel{
        void PostNickName(int userId,String nickName, TGOnHttpCallBack<PostNickNameBean> postNickNameBeanTGOnHttpCallBack);
    }
    public interface IPostNickNamePresenter{
        void PostNickName(int userId,String nickName);
    }
    public interface IPostNickNameView{
        void showPostNickNameData(PostNickNameBean nickNameBean);
        void showInfo(String info);
        /**
         * A message path separate from showInfo; both take a String.
         */
        void exitLogin(String info);
        void showProgress();
        void hideProgress();
    }
}
