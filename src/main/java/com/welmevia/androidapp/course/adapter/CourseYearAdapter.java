/*
 * Shows a list of integers as text rows and highlights one selected row. updatePosition rebuilds a
 * map from row index to selected flag and redraws; convert reads that flag to pick text colour and
 * background, and getSelectPosition reads it back. updatePosition has to run after the data is set
 * and before rows bind, because convert unboxes the map value for each row.
 */
package com.welmevia.androidapp.course.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;

import java.util.HashMap;
import java.util.Map;

public class CourseYearAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private Map<Integer, Boolean> mapCheck = new HashMap<>();

    public CourseYearAdapter() {
        super(R.layout.recycler_item_course_year);
    }

    /**
     * Every data index is marked false, then currPosition is marked true; with three items and
     * currPosition 1 the map becomes {0:false, 1:true, 2:false}.
     */
    public void updatePosition(int currPosition) {
        mapCheck.clear();
        for (int i = 0; i < getData().size(); i++) {
            mapCheck.put(i, false);
        }
        // 跟新数据
        mapCheck.put(currPosition, true);
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        int currIndex = 0;
        if (mapCheck.size() <= 0) return currIndex;
        for (Integer key : mapCheck.keySet()) {
            if (mapCheck.get(key)) {
                currIndex = key;
                break;
            }
        }
        return currIndex;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // Subtracting the header rows turns the adapter position into the data index used as the
        // map key.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        TextView textView = helper.getView(R.id.txt_year);
        textView.setText(String.valueOf(item));

        textView.setTextColor(Color.parseColor(mapCheck.get(position) ? "#FFFFFF" : "#878787"));
        textView.setBackgroundResource(mapCheck.get(position) ? R.drawable.shape_course_year_press_bg : R.drawable.shape_course_year_normal_bg);
    }
}
