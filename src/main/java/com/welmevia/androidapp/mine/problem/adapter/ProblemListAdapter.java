/*
 * Binds one question card per ProblemListInfo. Each card shows the avatar, name, time and text, an
 * action label chosen by the list type, a tag row, a three-column image grid and a list of voice
 * clips. Taps are sent out through two listeners set by the host. The action label reports its
 * card's position through the detail listener. Tapping a voice clip reports its URL through the
 * URL listener, animates that clip and stops the animation after the clip's length. setType must
 * be called before items are bound, because convert reads type on every bind.
 */
package com.welmevia.androidapp.mine.problem.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.mine.problem.ProblemListFragment;
import com.welmevia.androidapp.mine.problem.bean.ProblemListInfo;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;
import com.welmevia.androidapp.utils.DensityUtil;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.widget.flowlayout.FlowLayout;
import com.welmevia.androidapp.widget.flowlayout.TagAdapter;
import com.welmevia.androidapp.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表的adapter
 */
public class ProblemListAdapter extends BaseQuickAdapter<ProblemListInfo, BaseViewHolder> {

    /**
     * One of the ProblemListFragment TYPE_ constants; it picks the action label's text and whether
     * it is shown.
     */
    private int type;

    public ProblemListAdapter() {
        super(R.layout.recycler_item_problem);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Receives taps on the action label, with this adapter and the card's position.
     */
    private OnItemClickListener onLookDetailClickListener;

    public void setOnLookDetailClickListener(OnItemClickListener onLookDetailClickListener) {
        this.onLookDetailClickListener = onLookDetailClickListener;
    }

    public void setOnClickUrlListener(OnClickUrlListener onClickUrlListener) {
        this.onClickUrlListener = onClickUrlListener;
    }

    /**
     * Receives the URL of a tapped voice clip; while it is null, taps on voice clips do nothing.
     */
    private OnClickUrlListener onClickUrlListener;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProblemListInfo item) {
        // Taken at bind time and kept by the label's click listener, so the position reported is
        // the one the card had when it was bound.
        final int position = helper.getAdapterPosition();
        RoundedImageView imgAvatar = helper.getView(R.id.img_avatar);
        RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.icon_problem_default).centerCrop();
        Glide.with(imgAvatar)
                .load(item.getHeadPicture())
                .apply(requestOptions)
                .into(imgAvatar);
        helper.setText(R.id.txt_problem_title, item.getNickName());
        helper.setText(R.id.txt_problem_create_time, item.getCreateTimeStr());

        // Empty text hides the description, so no blank line is left in the card.
        if (TextUtils.isEmpty(item.getProblemContent())) {
            helper.setGone(R.id.txt_problem_desc, false);
        } else {
            helper.setText(R.id.txt_problem_desc, item.getProblemContent());
            helper.setGone(R.id.txt_problem_desc, true);
        }

        //设置操作说明
        if (ProblemListFragment.TYPE_TEACHER_REPLY == type) {
            // Reply mode shows the reply label on every card.
            helper.setText(R.id.txt_look_detail, "去回复");
            helper.setGone(R.id.txt_look_detail, true);
        } else if (ProblemListFragment.TYPE_PROBLEM_DETAIL == type) {
            helper.setText(R.id.txt_look_detail, "追问");
            // In question detail the follow-up label shows only on the first card, position 0.
            helper.setGone(R.id.txt_look_detail, position == 0 ? true : false);
        } else if (ProblemListFragment.TYPE_MY == type) {
            helper.setText(R.id.txt_look_detail, "查看详情");
            helper.setGone(R.id.txt_look_detail, true);
        } else if (ProblemListFragment.TYPE_REPLAY_DETAIL == type) {
            // Reply detail hides the label; for any type not listed here the label keeps whatever
            // state the recycled card had.
            helper.setGone(R.id.txt_look_detail, false);
        }

        //添加标签
        addProblemTags(helper, item.getTags());

        //添加图片
        addProblemImages(helper, item.getImageList());

        //添加语音
        RecyclerView rvProblemVoice = helper.getView(R.id.rv_problem_voice);
        // With scrolling turned off in both directions, the nested list sizes itself inside the
        // card and scroll gestures go to the outer list.
        rvProblemVoice.setLayoutManager(new LinearLayoutManager(rvProblemVoice.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // A new adapter is made on every bind, so the playing state of a clip does not move with a
        // recycled card.
        final ProblemSoundAdapter problemSoundAdapter = new ProblemSoundAdapter(item.getLuYinList());
        rvProblemVoice.setAdapter(problemSoundAdapter);
        problemSoundAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The URL is reported first and the clip animation started after it; the delayed
                // stop below assumes playback starts at once.
                if (onClickUrlListener != null) {
                    final VoiceInfo info = (VoiceInfo) adapter.getItem(position);
                    onClickUrlListener.onResult(OnClickUrlListener.TYPE_SOUND, info.getUrl());
                    problemSoundAdapter.startAnim(position);
                    // getTotalTime is taken as seconds here; example: 12 seconds stops the
                    // animation after 12 × 1000 = 12000 ms. Declaring 1000L keeps the product a
                    // long.
                    TGApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            problemSoundAdapter.stopAnim(position);
                        }
                    },info.getTotalTime() * 1000L);
                }
            }
        });

        helper.getView(R.id.txt_look_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLookDetailClickListener != null) {
                    onLookDetailClickListener.onItemClick(ProblemListAdapter.this, v, position);
                }
            }
        });
    }

    /**
     * 添加标签
     * @param helper
     * @param tags
     */
    private void addProblemTags(BaseViewHolder helper, List<String> tags) {
        TagFlowLayout flowTags = helper.getView(R.id.flow_tags);
        List<String> list = new ArrayList<>();
        // Empty tag strings are skipped, so no blank chip is drawn.
        for (String tag : tags) {
            if(!TextUtils.isEmpty(tag)){
                list.add(tag);
            }
        }
        // Chip padding is 8dp left and right and 2dp top and bottom, converted to pixels for this
        // screen's density.
        final int POXPDING = DensityUtil.dip2px(flowTags.getContext(), 8);
        final int POXPDING_H = DensityUtil.dip2px(flowTags.getContext(), 2);
        // Each chip is a new TextView styled in code, at text size 11 with a fixed red text color
        // and a rounded background.
        flowTags.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView txtLabel = new TextView(parent.getContext());
                txtLabel.setTextSize(11);
                txtLabel.setText(tag);
                txtLabel.setPadding(POXPDING,POXPDING_H,POXPDING,POXPDING_H);
                txtLabel.setTextColor(Color.parseColor("#E5645F"));
                txtLabel.setBackgroundResource(R.drawable.shape_problem_my_label_bg);
                return txtLabel;
            }
        });
    }

    private void addProblemImages(BaseViewHolder helper, final List<String> imgs) {
        RecyclerView recyclerView = helper.getView(R.id.rv_images);
        // With no images the grid is hidden; otherwise it is shown again, since a recycled card
        // may have hidden it before.
        if (ListUtils.isEmpty(imgs)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            ProblemImageShowAdapter problemImageShowAdapter = new ProblemImageShowAdapter(imgs);
            // The three-column grid does not scroll, for the same reason as the voice list above.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            recyclerView.setAdapter(problemImageShowAdapter);
            problemImageShowAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // imgs is the same list the grid shows, so the tapped position opens the
                    // matching URL in the preview dialog.
                    RichTextHelper.showDialog(view.getContext(), imgs.get(position));
                }
            });
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Callback for a tapped media URL; type says what kind of URL it is, and this adapter reports
     * only TYPE_SOUND.
     */
    public interface OnClickUrlListener{
        int TYPE_SOUND = 2;
        int TYPE_IMAGE = 1;

        void onResult(int type, String url);
    }
}
