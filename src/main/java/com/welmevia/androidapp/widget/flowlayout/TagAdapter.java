/*
 * Keeps the tag items and builds one view per item through the subclass's getView.
 * notifyDataChanged calls the single registered listener, which TagFlowLayout sets so that it
 * rebuilds its tags.
 */
package com.welmevia.androidapp.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器：每条数据生成一个标签视图。数据变化后调用 notifyDataChanged 重新生成。
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one, giving a count of 0. The given list is stored as it
        // is, so later edits to it appear after notifyDataChanged.
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        // Does nothing while no layout is attached.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }
}
