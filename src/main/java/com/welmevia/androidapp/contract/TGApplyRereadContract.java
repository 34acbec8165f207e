/*
 * Declares the MVP contract for a repeat-study application: a studentId keys the upload, state and
 * class queries, a request object carries the submission, and an id carries the acknowledgement.
 * Each presenter method matches a model method of the same name and arguments minus the callback,
 * and each result type has its own view method.
 */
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
         * The student id and the multipart file part are sent together, and the result arrives as
         * UploadPictureDataResult.
         */
        void uploadExamResult(int studentId,MultipartBody.Part file, TGOnHttpCallBack<UploadPictureDataResult> onHttpCallBack);


        /**
         * Submission goes as one ApplyRereadSubmitRequest and answers with BaseResultNew, the same
         * result type that applyIKnow uses.
         */
        void applyCSubmit(ApplyRereadSubmitRequest request,TGOnHttpCallBack<BaseResultNew> onHttpCallBack);
        /**
         * getRereadState and getRereadClass are keyed by studentId, like upload, while applyIKnow
         * takes the application id.
         */
        void getRereadState(int studentId, TGOnHttpCallBack<RereadStateResult> onHttpCallBack);
        void getRereadClass(int studentId, TGOnHttpCallBack<OfferedClassResult> onHttpCallBack);
        /**
         * Keyed by the application id rather than studentId; its BaseResultNew goes to the view's
         * showIKnow, not showApplyCSubmit.
         */
        void applyIKnow(int id, TGOnHttpCallBack<BaseResultNew> onHttpCallBack);

    }

    /**
     *  复读申请的Presenter层接口
     */
    public interface IApplyRereadPresenter {

        /**
         * Same arguments as the model's uploadExamResult without the callback; the caller supplies
         * the MultipartBody.Part.
         */
        void uploadExamResult(int studentId,MultipartBody.Part file);
        void applyCSubmit(ApplyRereadSubmitRequest request);
        void getRereadState(int studentId);
        void getRereadClass(int studentId);
        void applyIKnow(int id);

    }

    /**
     *
     复读申请的Activity/Fragment 页面的回调接口
     */
    public interface IApplyRereadView {

        /**
         * Each of the five show methods takes exactly the result type of one model call, so the
         * view can tell which request answered.
         */
        void showUploadResult(UploadPictureDataResult result);


        void showApplyCSubmit(BaseResultNew result);
        void showRereadState(RereadStateResult result);
        void showRereadClass(OfferedClassResult result);
        void showIKnow(BaseResultNew result);



        /**
         * Progress and message methods are shared across all five requests; none of them says
         * which request they refer to.
         */
        void showProgress();

        void hideProgress();

        void showInfo(String msg);

    }
}
