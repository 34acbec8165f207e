/*
 * Lists video quality labels with a check icon next to the selected one. A map from position to a
 * selected flag starts all false, updatePosition clears it and marks one entry, and convert reads
 * the flag by adapter position.
 */
package com.welmevia.androidapp.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDefinitionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds one flag per row position; the constructor fills an entry for each initial label.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public VideoDefinitionAdapter(List<String> data) {
        super(R.layout.recycler_item_video_definition, data);
        for (int i = 0; i < data.size(); i++) {
            this.map.put(i, false);
        }
    }

    /**
     * For example, with three labels, updatePosition(1) leaves {0:false, 1:true, 2:false} and
     * rebinds every row.
     */
    public void updatePosition(int position){
        for (int i = 0; i < getData().size(); i++) {
            this.map.put(i, false);
        }
        map.put(position, true);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();

        helper.setText(R.id.txt_video_definition, item);
        // The flag is unboxed here, so every bound position needs an entry in the map.
        helper.setImageResource(R.id.img_check,map.get(position)?R.drawable.icon_register_check:R.drawable.icon_register_normal);
    }
}
