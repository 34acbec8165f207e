package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.ApplyRereadSubmitRequest;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.OfferedClassResult;
import com.welmevia.androidapp.been.RereadStateResult;
import com.welmevia.androidapp.been.UploadPictureDataResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import okhttp3.MultipartBody;

/**
 * 用于定义复读申请的契约类.
 */
public class TGApplyRereadContract {

    /**
     * 复读申请的Model层接口
     */
    public interface IApplyRereadModel {


        /**
         * The id and the multipart file part are sent together, and the result arrives as
         * UploadPictureDataResult.
         */
        void uploadExamResult(int id,MultipartBody.Part file, TGOnHttpCallBack<UploadPictureDataResult> onHttpCallBack);


        void applyCSubmit(ApplyRereadSubmitRequest request,TGOnHttpCallBack<BaseResultNew> onHttpCallBack);
        /**
         * getRereadState and getRereadClass are keyed by recordId, while upload and applyIKnow
         * take a plain id.
         */
        void getRereadState(int recordId, TGOnHttpCallBack<RereadStateResult> onHttpCallBack);
        void getRereadClass(int recordId, TGOnHttpCallBack<OfferedClassResult> onHttpCallBack);
        /**
         * Has the same signature as IApplyResultModel.applyIKnow in TGApplyResultContract.
         */
        void applyIKnow(int id, TGOnHttpCallBack<BaseResultNew> onHttpCallBack);

    }

    /**
     *  复读申请的Presenter层接口
     */
    public interface IApplyRereadPresenter {

        void uploadExamResult(int id,MultipartBody.Part file);
        void applyCSubmit(ApplyRereadSubmitRequest request);
        void getRereadState(int recordId);
        void getRereadClass(int recordId);
        void applyIKnow(int id);

    }

    /**
     *
     复读申请的Activity/Fragment 页面的回调接口
     */
    public interface IApplyRereadView {

        /**
         * Each presenter call has a matching show method here, in the same order.
         */
        void showUploadResult(UploadPictureDataResult result);


        void showApplyCSubmit(BaseResultNew result);
        void showRereadState(RereadStateResult result);
        void showRereadClass(OfferedClassResult result);
        void showIKnow(BaseResultNew result);



        void showProgress();

        void hideProgress();

        void showInfo(String msg);

    }
}
