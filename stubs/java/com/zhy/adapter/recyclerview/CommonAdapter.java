/* Stand-in for the base-rvadapter API used by this app (single-layout list adapter filled by convert()); not the library's own code. */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;

import java.util.List;

/**
 * A {@link MultiItemTypeAdapter} whose rows all use one layout.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    private final int mLayoutId;

    public CommonAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
