/*
 * Callback that receives the content's ViewHolder and the dialog, so a subclass can fill views and
 * dismiss the dialog from its buttons.
 */
package com.welmevia.androidapp.customView.nicedialog;

/**
 * 对话框内容视图创建后回调，用来填充内容、设置点击事件。
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
