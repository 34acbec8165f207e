/*
 * Shows each image URL of a question as a rounded thumbnail. Glide loads it center-cropped, with a
 * default picture until it arrives.
 */
package com.welmevia.androidapp.mine.problem.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welmevia.androidapp.R;

import java.util.List;

/**
 * 问题列表的图片展示adapter
 */
public class ProblemImageShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProblemImageShowAdapter(@Nullable List<String> strings) {
        super(R.layout.recycler_item_problem_image_show, strings);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The placeholder covers the wait and also recycled cells, so an old picture is not seen
        // while the new one loads.
        RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.icon_problem_content_default).centerCrop();
        RoundedImageView imgProblemUrl = helper.getView(R.id.img_problem_url);
        Glide.with(imgProblemUrl).load(item).apply(requestOptions).into(imgProblemUrl);
    }
}
