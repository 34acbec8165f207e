/*
 * Binds one explanation row for a sub-question page of SubJixiAdapter: the title goes into
 * tv_jiexi and the content goes into tv_jiexi_content as rich text, with no image and no newline
 * rewriting.
 */
package com.welmevia.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.welmevia.androidapp.base.BaseBottomjiXiAdapter;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.htmltextview.RichTextHelper;

import java.util.List;

public class BottomSubJiXiAdapter extends BaseBottomjiXiAdapter {


    /**
     * Unlike the sibling adapters, this constructor takes the context last and passes it first to
     * the base constructor.
     */
    public BottomSubJiXiAdapter(List<ExamExplainInfo> lstExplain, String explainPoint, Context mActivity) {
        super(mActivity, lstExplain, explainPoint);
    }


    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object data) {
        ExamExplainInfo examExplainInfo = (ExamExplainInfo) data;
        String jiexiTitle = examExplainInfo.getExplainTitle();
        String jiexiContent = examExplainInfo.getExplainContent();
        holder.tv_jiexi.setText(jiexiTitle);
        RichTextHelper.setRichText(holder.tv_jiexi_content, jiexiContent);
    }

}
