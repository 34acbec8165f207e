/*
 * Presenter that passes the six note filters straight to ExportNotesModel and shows the returned
 * NotesBean or the error on its view, hiding the progress indicator in either outcome.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.NotesBean;
import com.welmevia.androidapp.contract.ExportNotesContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.ExportNotesModel;

/**
 * Fetches the notes for the given user, exam, class type, type, class show type and class.
 */
public class ExportNotesPresenter implements ExportNotesContract.IExportNotesPresenter {
    private ExportNotesContract.IExportNotesView view;
    private ExportNotesContract.IExportNotesModel model;

    public ExportNotesPresenter(ExportNotesContract.IExportNotesView view) {
        this.view = view;
        // Each presenter creates its own ExportNotesModel, so the view only supplies itself.
        model = new ExportNotesModel();
    }

    @Override
    public void getNotes(int userId, int examId, int classTypeId, int type, int classShowType, int classId) {
        view.showProgress();
        model.getNotes(userId, examId, classTypeId, type, classShowType, classId, new TGOnHttpCallBack<NotesBean>() {
            @Override
            public void onSuccessful(NotesBean notesBean) {
                view.hideProgress();
                // The bean is shown as received; no message code is checked before showNotes.
                view.showNotes(notesBean);
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                view.onError(error);
            }
        });
    }
}
