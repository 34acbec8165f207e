/*
 * Loads the notes for a user, exam and class view from TGApi and answers through the supplied
 * callback.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.NotesBean;
import com.welmevia.androidapp.contract.ExportNotesContract;
import com.welmevia.androidapp.http.TGApi;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExportNotesModel implements ExportNotesContract.IExportNotesModel {
    /**
     * The six query values are passed through unchanged. The result is delivered on the main
     * thread via TGSubscriber.
     */
    @Override
    public void getNotes(int userId, int examId, int classTypeId, int type, int classShowType, int classId, TGOnHttpCallBack<NotesBean> tgCallBack) {
        TGApi service = TGRequest.getInstance().getTgApi();
        // Schedulers.newThread gives each request its own thread. observeOn moves the results back
        // to the main thread before TGSubscriber forwards them.
        service.getNotes(userId, examId, classTypeId, type, classShowType, classId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<NotesBean>(tgCallBack));
    }
}
