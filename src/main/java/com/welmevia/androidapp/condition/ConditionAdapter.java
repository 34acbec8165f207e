/*
 * Binds each ConditionInfo node to one row of recycler_item_condition, showing its name and a
 * right arrow. The arrow appears only for nodes with children, where a tap opens a deeper level
 * instead of choosing the item.
 */
package com.welmevia.androidapp.condition;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.utils.ListUtils;

import java.util.List;

public class ConditionAdapter extends BaseQuickAdapter<ConditionInfo, BaseViewHolder> {
    public ConditionAdapter(List<ConditionInfo> data) {
        super(R.layout.recycler_item_condition, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConditionInfo item) {
        ((ImageView) helper.getView(R.id.img_arrow_right)).setVisibility(ListUtils.isEmpty(item.getChildren()) ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.txt_condition_name, item.getName());
    }
}
