/*
 * Shows the mode labels in a single-choice list, with a check icon on the one selected row. The
 * checked state lives in a position-to-boolean map, and updatePosition resets it and redraws.
 */
package com.welmevia.androidapp.mine.examMode;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamModeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The constructor fills this with false for every row index, so convert can unbox the value
     * for any shown row.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public ExamModeAdapter(List<String> data) {
        super(R.layout.recycler_item_video_definition, data);
        for (int i = 0; i < data.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * Every row is cleared before one is set, so at most one row is checked. A position outside
     * the list, such as -1, adds a key that no row reads, so no row shows as checked.
     */
    public void updatePosition(int position) {

        for (int i = 0; i <getData().size() ; i++) {
            map.put(i, false);
        }

        map.put(position, true);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        int adapterPosition = helper.getAdapterPosition();

        helper.setText(R.id.txt_video_definition, item);
        // The checked icon is shown when the map marks this row's adapter position, and the normal
        // icon otherwise.
        helper.setImageResource(R.id.img_check, map.get(adapterPosition) ? R.drawable.icon_register_check :
                R.drawable.icon_register_normal);
    }
}
