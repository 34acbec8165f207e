/*
 * Declares the MVP contract for the class adviser: an argument-free presenter call reaches a model
 * returning HttpResponse<TeacherInfo>, and the view's showClassAdviser takes the unwrapped
 * TeacherInfo.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TeacherInfo;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGClassAdviserContract {

    public interface IClassAdviserPresenter {

        void getClassAdviser();

    }

    public interface IClassAdviserModel {

        void getClassAdviser(TGOnHttpCallBack<HttpResponse<TeacherInfo>> onHttpCallBack);

    }

    public interface IClassAdviserView {

        void showClassAdviser(TeacherInfo info);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

    }
}
