/*
 * Caches findViewById results by id in a SparseArray, so repeated lookups in a dialog's content
 * search the view tree once.
 */
package com.welmevia.androidapp.customView.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 对话框内容视图的查找缓存
 */
public class ViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is stored as null and searched again on the next call, since a null entry
        // counts as a miss.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    /**
     * 给 viewId 对应的视图设置点击事件（找不到该视图时忽略）。
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
