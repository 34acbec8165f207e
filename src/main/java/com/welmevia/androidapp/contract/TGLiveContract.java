/*
 * Defines the live room's roles: loading a probe config, sending a problem report, sending the
 * user's phone in a MultipleRequest, and loading a MultipleResult. Model methods report through
 * TGOnHttpCallBack and the presenter methods mirror them without it. The view has a show method
 * for each result except the phone answer, which has only hideProgress, and it has no
 * showProgress.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.LeyuProbeConfig;
import com.welmevia.androidapp.been.MultipleRequest;
import com.welmevia.androidapp.been.MultipleResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 直播间
 */
public class TGLiveContract {
    public interface ILiveModel {
        void getLeyuProbeConfig(TGOnHttpCallBack<LeyuProbeConfig> onHttpCallBack);

        /**
         * A problem report from the live room: who sends it, from which device type, for which
         * class, and the text.
         */
        void sendFeedBack(String account, int deviceType, int classId, String msg, TGOnHttpCallBack<BaseResult> onHttpCallBack);

        void sendUserPhone(MultipleRequest request, TGOnHttpCallBack<BaseResultNew> onHttpCallBack);

        /**
         * The model's name is getgetLiveMultiple while the presenter's is getLiveMultiple, so
         * implementers must match each spelling.
         */
        void getgetLiveMultiple(TGOnHttpCallBack<MultipleResult> onHttpCallBack);
    }

    public interface ILivePresenter {
        void getLeyuProbeConfig();

        void sendFeedBack(String account, int deviceType, int classId, String msg);

        void sendUserPhone(MultipleRequest request);

        void getLiveMultiple();
    }

    public interface ILiveView {
        void showLeyuProbeConfig(LeyuProbeConfig leyuProbeConfig);

        void showFeedBackResult(BaseResult result);

        void hideProgress();

        void showLiveMultiple(MultipleResult multipleResult);
    }
}
