/*
 * Shows exam paper types in single-layout rows, each loading the type's icon URL through Glide
 * into img_exam_icon and showing the type's name.
 */
package com.welmevia.androidapp.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.ExamPaperTypeBean;

public class OtherExamItemAdapter extends BaseQuickAdapter<ExamPaperTypeBean.ExamPagerItem, BaseViewHolder> {
    public OtherExamItemAdapter() {
        super(R.layout.recycler_item_other_exam);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,
            ExamPaperTypeBean.ExamPagerItem item) {
        Glide.with(helper.getView(R.id.img_exam_icon)).load(item.getIconUrl())
                .into((ImageView) helper.getView(R.id.img_exam_icon));
        helper.setText(R.id.txt_exam_name,item.getTypeName());
    }
}
