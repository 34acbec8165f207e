/*
 * Maps each item to a view type, and each view type to a layout resource, for the adapter.
 */
package com.welmevia.androidapp.threerecyclerview;

/**
 * 多种条目：条目类型和它对应的布局
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int viewType);

    int getItemViewType(int position, T item);
}
