/*
 * Lists the voice clips recorded on the question form and marks the one that is playing. mapAnim
 * maps row positions to a playing flag. It is rebuilt in setNewData so that it always matches the
 * new list. startAnim and stopAnim switch a row between the still and the animated icon. Durations
 * arrive in milliseconds and are shown rounded up to whole seconds.
 */
package com.welmevia.androidapp.mine.problem.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
 * 问题发布-语音
 */
public class ProblemVoiceAdapter extends BaseQuickAdapter<VoiceInfo, BaseViewHolder> {

    /**
     * Position to playing flag; every position is seeded false by setNewData.
     */
    private Map<Integer, Boolean> mapAnim = new HashMap<>();

    public ProblemVoiceAdapter() {
        super(R.layout.recycler_item_problem_voice);
    }

        /**
         * The flags are reset before the new list is handed to the base class, so no stale playing
         * row carries over.
         */
        @Override
    public void setNewData(@Nullable List<VoiceInfo> data) {
        mapAnim.clear();
        if (!ListUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                mapAnim.put(i, false);
            }
        }
        super.setNewData(data);
    }

    /**
     * Every flag is reset first and only the given position is set true, so at most one row
     * animates; a row that was playing is refreshed so that its animation stops showing.
     */
    public void startAnim(int position) {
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
     * Clears only the given row; the other flags stay as they are.
     */
    public void stopAnim(int position) {
        mapAnim.put(position, false);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VoiceInfo item) {
        int position = helper.getAdapterPosition();
        long l = item.getTotalTime();
        // Milliseconds are rounded up to whole seconds; example: 3000 shows 3″, 3001 shows 4″, and
        // 0 shows 0″.
        helper.setText(R.id.txt_problem_voice_time, l % 1000 == 0 ? l / 1000 + "″" : l / 1000 + 1 + "″");
        ImageView imgAnimVoice = helper.getView(R.id.img_voice_anim);
        ImageView imgNoAnimVoice = helper.getView(R.id.img_voice_no_anim);
        // A position without a flag, for example after rows are added without setNewData, is drawn
        // as not playing.
        if (mapAnim.containsKey(position) && mapAnim.get(position)) {
            imgNoAnimVoice.setVisibility(View.GONE);
            imgAnimVoice.setVisibility(View.VISIBLE);
        } else {
            imgNoAnimVoice.setVisibility(View.VISIBLE);
            imgAnimVoice.setVisibility(View.GONE);
        }
        ((AnimationDrawable)imgAnimVoice.getBackground()).start();
    }
}
