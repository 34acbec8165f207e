/*
 * A BaseNiceDialog configured through chained setters. It inflates the layout id set with
 * setLayoutId and passes the ViewHolder to the ViewConvertListener. Neither value is written to
 * the saved bundle, so a restored instance has nothing to show.
 */
package com.welmevia.androidapp.customView.nicedialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

/**
 * 用法：NiceDialog.init().setLayoutId(布局).setConvertListener(填充内容).setMargin(..).show(fm)
 */
public class NiceDialog extends BaseNiceDialog {
    private int layoutId;
    private ViewConvertListener convertListener;

    /**
     * 页面重建时系统恢复出来的对话框没有内容回调，直接关闭；需要时页面会重新弹出。
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Turning off showsDialog before dismissing keeps the restored fragment from building
            // and showing an empty dialog window.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return layoutId;
    }

    @Override
    protected void onContentCreated(ViewHolder holder) {
        // Without a listener the layout is shown as inflated, with no content filled and no clicks
        // wired.
        if (convertListener != null) {
            convertListener.convertView(holder, this);
        }
    }
}
