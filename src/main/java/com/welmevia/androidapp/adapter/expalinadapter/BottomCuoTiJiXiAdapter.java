/*
 * Fills one row of the bottom explanation list for a wrong-answer question. The title goes into
 * tv_jiexi, the body goes into tv_jiexi_content as rich text, and the first attached image, if
 * any, goes into iv_jiexi. All other row handling comes from BaseBottomjiXiAdapter, whose
 * businessLogic hook this class overrides and which hands each item in as an Object.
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
 * 错题解析适配器
 */
public class BottomCuoTiJiXiAdapter extends BaseBottomjiXiAdapter {


    public BottomCuoTiJiXiAdapter(Context context, List<ExamExplainInfo> lstExplain, String explainPoint) {

        super(context, lstExplain, explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object data) {
        ExamExplainInfo  cuoTiBottomJiXiBean = (ExamExplainInfo) data;
        String   jiexiTitle = cuoTiBottomJiXiBean.getExplainTitle();
        String jiexiContent = cuoTiBottomJiXiBean.getExplainContent();
        List<ExamExplainImgInfo> explainImgs = cuoTiBottomJiXiBean.getExplainImg();
        holder.tv_jiexi.setText(jiexiTitle);
        //将返回内容中的转义换行符替换为换行
        jiexiContent = jiexiContent.toString().trim().replace("\\n", "\n");
        RichTextHelper.setRichText(holder.tv_jiexi_content, jiexiContent);
        // Only the first image is shown. Any later images are ignored, and the URL is
        // TGConsts.Imgs_URL followed by that image's src; a null content value would already have
        // thrown at the trim above.
        if (explainImgs != null && explainImgs.size() > 0) {
            ExamExplainImgInfo examExplainImgInfo = explainImgs.get(0);
            String imageUrl = TGConsts.Imgs_URL + examExplainImgInfo.getSrc();
            addQuestionImages(imageUrl, holder.iv_jiexi);

        }
    }



}
