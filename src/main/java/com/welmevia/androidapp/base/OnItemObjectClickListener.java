/*
 * Click callback for list items that passes the clicked view, its position and the item's data.
 */
package com.welmevia.androidapp.base;

import android.view.View;

/**
 * 列表项点击，带出该项的数据。
 */
public interface OnItemObjectClickListener<T> {

    void onItemClick(View view, int position, T obj);
}
