/*
 * Holds two integer switches in one shared instance and reports each as a hide flag. Exactly 1
 * hides; any other value, including the default 0, does not.
 */
package com.welmevia.androidapp.utils;

public class MarketReviewManager {

    private static volatile MarketReviewManager singleton = null;

    /**
     * Set only through the setters below and 0 until then, so both modules show by default.
     */
    private int appHideLiveClass;
    private int appHideExamPeiZhi;

    private MarketReviewManager() {

    }

    public static MarketReviewManager getSingleton() {
        if (singleton == null) {
            synchronized (MarketReviewManager.class) {
                if (singleton == null) {
                    singleton = new MarketReviewManager();
                }
            }
        }
        return singleton;
    }


    public void setAppHideLiveClass(int appHideLiveClass) {
        this.appHideLiveClass = appHideLiveClass;
    }

    public void setAppHideExamPeiZhi(int appHideExamPeiZhi) {
        this.appHideExamPeiZhi = appHideExamPeiZhi;
    }

    public boolean isHideLiveModel() {
        return appHideLiveClass == 1;
    }

    public boolean isHideExamModel() {
        return appHideExamPeiZhi == 1;
    }
}
