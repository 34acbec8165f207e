/*
 * Binds one explanation row for a sub-question inside a wrong-question review, the same way
 * BottomCuoTiJiXiAdapter does. It shows the title text and a rich-text body with escaped newline
 * sequences converted. The first attached image, if present, is loaded into iv_jiexi through the
 * base adapter's addQuestionImages.
 */
package com.welmevia.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.welmevia.androidapp.base.BaseBottomjiXiAdapter;
import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.http.TGConsts;

import java.util.List;

/**
 * 子项错题解析
 */
public class BottomSubCuoTiJiXiAdapter extends BaseBottomjiXiAdapter {


    public BottomSubCuoTiJiXiAdapter(Context context, List<ExamExplainInfo> lstExplain, String explainPoint) {
        super(context, lstExplain, explainPoint);


    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object data) {
        ExamExplainInfo examExplainInfo = (ExamExplainInfo) data;
        String jiexiTitle = examExplainInfo.getExplainTitle();
        String jiexiContent = examExplainInfo.getExplainContent();


        holder.tv_jiexi.setText(jiexiTitle);
        // After trim drops outer whitespace, the two-character sequence backslash-n becomes a real
        // newline; a null content throws here.
        jiexiContent = jiexiContent.toString().trim().replace("\\n", "\n");
        RichTextHelper.setRichText(holder.tv_jiexi_content, jiexiContent);
        List<ExamExplainImgInfo> explainImgs = examExplainInfo.getExplainImg();
        // Later images are ignored; the URL is TGConsts.Imgs_URL plus the first image's src.
        if(explainImgs!=null&&explainImgs.size()>0){
            ExamExplainImgInfo examExplainImgInfo = explainImgs.get(0);
            String imageUrl = TGConsts.Imgs_URL + examExplainImgInfo.getSrc();
            addQuestionImages(imageUrl, holder.iv_jiexi);
        }


    }

}
