/*
 * Renders the breadcrumb labels, one string per row of recycler_item_condition_top. A row's
 * position is the index ConditionFragment passes to jumpTopFragment.
 */
package com.welmevia.androidapp.condition;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;

import java.util.List;

public class ConditionTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ConditionTopAdapter(List<String> data) {
        super(R.layout.recycler_item_condition_top, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_name, item);
    }
}
