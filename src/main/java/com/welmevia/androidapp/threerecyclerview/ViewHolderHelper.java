/*
 * Row holder that remembers the layout it was inflated from and caches child views by id, so
 * repeated getView calls skip findViewById.
 */
package com.welmevia.androidapp.threerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 条目的 ViewHolder：记住自己的布局 id，缓存查找过的子控件
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final int mLayoutId;

    public ViewHolderHelper(View itemView, int layoutId) {
        super(itemView);
        mConvertView = itemView;
        mLayoutId = layoutId;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // An id that was not found is cached as null, which get also returns, so that id is
        // searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
