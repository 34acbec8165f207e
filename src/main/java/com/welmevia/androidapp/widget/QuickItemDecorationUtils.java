/*
 * Sets the app-wide default divider for QuickItemDecoration: colour #EEEEEE and 8 dp width,
 * converted to pixels.
 */
package com.welmevia.androidapp.widget;

import android.graphics.Color;

import com.jarvislau.quickitemdecoration.ItemDecorationConfig;
import com.jarvislau.quickitemdecoration.ItemDivider;
import com.jarvislau.quickitemdecoration.QuickItemDecoration;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.utils.DensityUtil;

public class QuickItemDecorationUtils {

    /**
     * TGApplication.mContext must already be set when this runs, because the dp-to-pixel
     * conversion reads it.
     */
    public static void init() {
        //配置分隔线
        QuickItemDecoration.setGlobalConfig(ItemDecorationConfig.GlobalConfig.getInstance(
                new ItemDecorationConfig()
                        .create()
                        .setItemDivider(
                                new ItemDivider()
                                        .setColor(Color.parseColor("#EEEEEE"))
                                        .setWidth(DensityUtil.dip2px(TGApplication.mContext, 8))
                        )
                        .build()
        ));
    }
}
