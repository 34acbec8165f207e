/*
 * Declares the MVP contract for lecture records: the presenter takes a String examId and a
 * pageIndex, and the model returns an LRLectureBean for the view's showLectureData.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.LRLectureBean;
import com.welmevia.androidapp.http.LRCommonView;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * <pre>
 *     desc   :  听课笔记-关联课程 MVP
 * </pre>
 */
public class LRLectureRecordContract {

    public interface ILectureRecordModel{
        /**
         * examId is passed as a String.
         */
        void getLectureRecord(String examId,int pageIndex,TGOnHttpCallBack<LRLectureBean> onHttpCallBack);
    }

    public interface ILectureRecordPresenter{
        void getLectureRecord(String examId,int pageIndex);
    }

    /**
     * Inherits whatever LRCommonView declares and adds only showLectureData.
     */
    public interface ILectureRecordView extends LRCommonView{
        void showLectureData(LRLectureBean Lecturedata);
    }

}
