/*
 * Fills one row of the plain explanation list: the item's title goes into tv_jiexi and its content
 * goes into tv_jiexi_content through RichTextHelper, with no image and no newline rewriting.
 */
package com.welmevia.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.welmevia.androidapp.base.BaseBottomjiXiAdapter;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.htmltextview.RichTextHelper;

import java.util.List;

/**
 * 解析内容
 */
public class BottomJiXiAdapter extends BaseBottomjiXiAdapter {


    public BottomJiXiAdapter(Context context, List<ExamExplainInfo> lstExplain, String explainPoint) {
        super(context, lstExplain, explainPoint);


    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object data) {

        // Each item is cast to ExamExplainInfo, so the list given to the constructor must hold
        // only that type.
        ExamExplainInfo examExplainInfo = (ExamExplainInfo) data;

        String jiexiTitle = examExplainInfo.getExplainTitle();
        String jiexiContent = examExplainInfo.getExplainContent();


        holder.tv_jiexi.setText(jiexiTitle);
        RichTextHelper.setRichText(holder.tv_jiexi_content, jiexiContent);

    }

}
