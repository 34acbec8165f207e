/*
 * Binds a caller-owned list to a RecyclerView that shows more than one row layout. For each
 * position, the MultiItemTypeSupport picks a view type from the item and then maps that type to a
 * layout. onCreateViewHolder inflates the layout into a ViewHolderHelper, and onBindViewHolder
 * passes the holder and the item to the subclass's convert. The list is held by reference, so
 * removeAll and addAllAt change the caller's list directly.
 */
package com.welmevia.androidapp.threerecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多条目类型的 RecyclerView 适配器。数据列表用调用方传入的实例（调用方可以直接改它再刷新）。
 */
public abstract class MultiItemRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {

    protected Context mContext;
    protected List<T> mDatas;
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        mContext = context;
        mDatas = datas;
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    public abstract void convert(ViewHolderHelper viewHolderHelper, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is non-null
        // whenever this runs.
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // while leaving it to RecyclerView to attach the view.
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // The holder keeps the layout id so convert can tell which of the layouts it was handed.
        return new ViewHolderHelper(itemView, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 删除这些条目
     */
    public void removeAll(List<T> items) {
        if (items == null || mDatas == null) {
            return;
        }
        mDatas.removeAll(items);
        // Every visible row is rebound and no item animations run, because the adapter does not
        // know which positions changed.
        notifyDataSetChanged();
    }

    /**
     * 在 position 处插入这些条目
     */
    public void addAllAt(int position, List<T> items) {
        if (items == null || mDatas == null) {
            return;
        }
        // A position past the end becomes an append: with 3 items, position 7 inserts at 3.
        if (position > mDatas.size()) {
            position = mDatas.size();
        }
        mDatas.addAll(position, items);
        notifyDataSetChanged();
    }
}
