/*
 * Declares the MVP contract for the cache page: it loads a learning record by category, subject
 * and user for showLearnRecord, and a free-play count by user id whose FreePlayInfo has no
 * matching view method.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.FreePlayInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LearnRecordSigle;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * <pre>
 *     desc   : 缓存页面 契约类
 * </pre>
 */
public class TGClassCacheContract {

    public interface IClassCachePresenter {
        void getLearnRecord(int categoryId, int subjectId, int uId);
        /**
         * Takes no arguments, while the model's getFreePlayCount requires a userId.
         */
        void doGetFreePlayCount();
    }

    public interface IClassCacheModel {
        void getFreePlayCount(int userId, TGOnHttpCallBack<HttpResponse<FreePlayInfo>> onHttpCallBack);
        void getLearnRecord(int categoryId, int subjectId, int uId,TGOnHttpCallBack<LearnRecordSigle> onHttpCallBack);
    }

    public interface IClassCacheView {
        void showLearnRecord(LearnRecordSigle info);
        void showProgress();
        void hideProgress();
        void showInfo(String msg);
        /**
         * Takes no message, unlike showInfo.
         */
        void showNetErrror();
    }
}
