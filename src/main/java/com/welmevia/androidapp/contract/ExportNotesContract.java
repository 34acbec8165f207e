/*
 * Declares the MVP contract for loading notes: the presenter's getNotes takes the same six int
 * filters as the model's getNotes, which adds a callback for a NotesBean, and the view's showNotes
 * takes that type.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.NotesBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 类描述:笔记及页面
 */
public class ExportNotesContract {
    public interface IExportNotesView {
        void showNotes(NotesBean notes);

        void showProgress();

        void hideProgress();

        void onError(String msg);
    }

    public interface IExportNotesModel {
        void getNotes(int userId, int examId,int classTypeId,int type, int classShowType, int classId, TGOnHttpCallBack<NotesBean> onHttpCallBack);
    }

    public interface IExportNotesPresenter {
        void getNotes(int userId, int examId,int classTypeId,int type, int classShowType, int classId);
    }
}
