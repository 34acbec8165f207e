/*
 * Lists the voice clips of one question card and marks the one that is playing. mapAnim maps each
 * row position to a playing flag and starts all false. startAnim makes the given row the only true
 * one, and stopAnim clears one row. Both refresh rows so that convert swaps the still icon for the
 * animated one.
 */
package com.welmevia.androidapp.mine.problem.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;
import com.welmevia.androidapp.utils.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题列表的声音播放list
 */
public class ProblemSoundAdapter extends BaseQuickAdapter<VoiceInfo, BaseViewHolder> {

    /**
     * Keys are positions from 0 to size − 1, seeded once here because this adapter's data is never
     * replaced.
     */
    private Map<Integer, Boolean> mapAnim = new HashMap<>();

    /**
     * Null or empty data leaves the map empty, and then every row draws as not playing.
     */
    public ProblemSoundAdapter(List<VoiceInfo> data) {
        super(R.layout.recycler_item_problem_voice, data);
        mapAnim.clear();
        if (!ListUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                mapAnim.put(i, false);
            }
        }
    }

    public void startAnim(int position) {
        // Example: row 1 playing and row 3 tapped; row 1 is refreshed and set false, every other
        // flag is reset, and row 3 is then set true and refreshed.
        for (int i = 0; i < mapAnim.size(); i++) {
            if (i != position && Boolean.TRUE.equals(mapAnim.get(i))) {
                notifyItemChanged(i);
            }
            mapAnim.put(i, false);
        }
        mapAnim.put(position, true);
        notifyItemChanged(position);
    }

    /**
     * Called by the card's delayed task when the clip's length has passed.
     */
    public void stopAnim(int position) {
        mapAnim.put(position, false);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VoiceInfo item) {
        // The duration is shown as a whole number with a seconds mark, so getTotalTime is already
        // in seconds here.
        helper.setText(R.id.txt_problem_voice_time, item.getTotalTime() + "″");
        int position = helper.getAdapterPosition();
        ImageView imgVoiceAnim = helper.getView(R.id.img_voice_anim);
        ImageView imgVoiceNoAnim = helper.getView(R.id.img_voice_no_anim);
        // containsKey is checked first, so a position missing from the map counts as not playing.
        if (mapAnim.containsKey(position) && mapAnim.get(position)) {
            imgVoiceNoAnim.setVisibility(View.GONE);
            imgVoiceAnim.setVisibility(View.VISIBLE);
        } else {
            imgVoiceNoAnim.setVisibility(View.VISIBLE);
            imgVoiceAnim.setVisibility(View.GONE);
        }
        ((AnimationDrawable)imgVoiceAnim.getBackground()).start();
    }
}
