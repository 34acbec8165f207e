/*
 * Runs the redo-wrong-questions flow: it loads a chapter's wrong questions for the exam set by
 * setExamId, submits the user's answers, and toggles a question's collected mark. Loading and
 * submitting show progress and hide it on every outcome; collecting shows none. The load tells an
 * empty result apart from an error, so the view can show a blank page instead of a message.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.contract.TGTiKuWrongExerciseContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGWrongExerciseModel;

import java.util.List;

/**
 * Presenter for redoing wrong questions. setExamId must be called before loading, otherwise exam 0
 * is asked for.
 */
public class TGTiKuWrongExerxisePresenter implements TGTiKuWrongExerciseContract.ITiKuWrongExercisePresenter {

    private TGTiKuWrongExerciseContract.ITiWrongExerciseView view;
    private TGTiKuWrongExerciseContract.ITiKuWrongExerciseModel model;
    /**
     * Holds 0 until setExamId is called; it is read once per load, so a change applies only to the
     * next getWrongExerciseData call.
     */
    private int examId;

    public TGTiKuWrongExerxisePresenter(TGTiKuWrongExerciseContract.ITiWrongExerciseView view) {
        this.view = view;
        model = new TGWrongExerciseModel();
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    /**
     * specialId is the chapter whose wrong questions are redone, specialLevel its level in the
     * chapter tree.
     */
    @Override
    public void getWrongExerciseData(String specialId, int specialLevel) {
        view.showProgress();
        model.getWrongExerciseData(specialId, specialLevel, examId, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                view.hideProgress();
                String code = bean.getMsgCode();
                if ("001".equals(code)) {
                    view.showWrongExerciseData(bean);
                } else if ("100".equals(code)) {
                    view.showExitLogin(bean.getMsgContent());
                } else if ("002".equals(code) || code == null || code.isEmpty()) {
                    view.showBlankView();
                } else {
                    view.showErrorMessage(bean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showErrorMessage(message);
            }
        });
    }

    @Override
    public void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> answers) {
        view.showProgress();
        // The answers list goes to the model as given; a success only tells the view the
        // submission went through.
        model.updateSpecialReportWrExc(answers, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showCommitSuccess();
                } else if ("100".equals(result.getMsgCode())) {
                    view.showExitLogin(result.getMsgContent());
                } else {
                    view.showErrorMessage(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showErrorMessage(message);
            }
        });
    }

    @Override
    public void addCollect(String sbjId) {
        // No progress is shown, so neither callback hides it; a network failure still reaches
        // showErrorMessage.
        model.addCollect(sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                // Only "001" changes the collect state on screen; "100" signs the user out. Other
                // codes leave the state as it was.
                if ("001".equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else if ("100".equals(result.getMsgCode())) {
                    view.showExitLogin(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String message) {
                view.showErrorMessage(message);
            }
        });
    }
}
