/*
 * Starts screens from any context. Three methods open ActivePageActivity with a page address under
 * the extra key "3" plus an "all_url" flag, and dialKFPhone opens the phone dialer with a number
 * read from TgConfigUtils.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welmevia.androidapp.activity.ActivePageActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.been.TgConfigUtils;

public class IntentUtils {

    public static void goNoticeSetting(Context mContext) {
        Intent intent = new Intent(mContext, ActivePageActivity.class);
        intent.putExtra("3", "https://school.example");
        // Only this page passes false for "all_url"; the other two pass true.
        intent.putExtra("all_url", false);
        mContext.startActivity(intent);
    }

    public static void goAgreePage(Context mContext) {
        Intent intent = new Intent(mContext, ActivePageActivity.class);
        intent.putExtra("3", "https://school.example/items/policy/");
        intent.putExtra("all_url", true);
        mContext.startActivity(intent);
    }

    public static void goUserAgreements(Context mContext){
        Intent intent = new Intent(mContext, ActivePageActivity.class);
        intent.putExtra("3", "https://school.example/items/service/");
        intent.putExtra("all_url", true);
        mContext.startActivity(intent);
    }

    public static void dialKFPhone(Context mContext) {
        // Any failure, such as no app being able to handle the dial intent, shows a short toast
        // instead of propagating.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + TgConfigUtils.getKeFuReXian()));
            mContext.startActivity(intent);
        } catch (Exception e) {
           ToastUtil.showShortoastBottom(mContext,"暂时不能使用");
        }
    }
}
