/*
 * Defines the roles of the mock contest page: signing up for a paper and loading its data. The
 * presenter methods take only the paper id, while the model also needs a user id, a nick name or
 * exam id, and an auth key, so the presenter must gather those itself before calling.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.MockBean;
import com.welmevia.androidapp.been.MockSingUpResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 模考大赛首页：报名与试卷信息
 */
public class TGMockExamsContract {
    public interface IMockExamsView {
        void showProgress();

        void hideProgress();

        void showSignUp(MockSingUpResult result);

        /**
         * Takes the server message; unlike showErrorInfo, which takes none.
         */
        void showExit(String msg);

        void showMockData(MockBean result);

        void showErrorInfo();

        /**
         * Code "102": the page needs a logged-in user.
         */
        void showLogin();
    }

    public interface IMockPresenter {
        /**
         * paperId is the mock paper to sign up for.
         */
        void toSingUp(int paperId);

        void getMockData(int paperId);
    }

    public interface IMockModel {
        void toSingUp(int paperId, int userId, String nickName, String authKey, TGOnHttpCallBack<MockSingUpResult> onHttpCallBack);

        void getMockData(int paperId, int userId, int examId, String authKey, TGOnHttpCallBack<MockBean> onHttpCallBack);
    }
}
