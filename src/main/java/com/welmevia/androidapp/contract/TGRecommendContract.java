/*
 * Defines reading a red-packet count and adding a red packet for a user. Each presenter method
 * takes the userId its model call needs, and results arrive as RecommendGiftResult and
 * BaseResultNew.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.RecommendGiftResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGRecommendContract {
    public interface IRecommendModel{
        void getRedPackCount(int userId, TGOnHttpCallBack<RecommendGiftResult> recommendGiftResultTGOnHttpCallBack);
        void addRedPacket(int userId,  TGOnHttpCallBack<BaseResultNew> onHttpCallBack);
    }
    public interface IRecommendPresenter{
        void getRedPackCount(int userId);
        void addRedPacket(int userId);
    }
    public interface IRecommendView{
        void showInfo(String message);
        void showRedPackCount(RecommendGiftResult redPack);
        /**
         * Named like the presenter call, but receives the BaseResultNew outcome of adding a
         * packet.
         */
        void addRedPacket(BaseResultNew result);
        void showProgress();
        void hideProgress();
    }
}
