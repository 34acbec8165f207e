/*
 * Base adapter for explanation rows. The constructor builds one list: an optional "考点" entry built
 * from explainPoint comes first, then the given explanations. Every bind hides the image and
 * passes the row and its entry to the subclass's businessLogic.
 */
package com.welmevia.androidapp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析列表适配器基类：考点（有时）作为第一行，其后每条解析一行。
 */
public abstract class BaseBottomjiXiAdapter extends RecyclerView.Adapter<BaseBottomjiXiAdapter.ItemViewHolder> {

    protected Context context;
    /**
     * When a point is given it sits at position 0 and shifts the others by one; a point plus 2
     * explanations gives 3 rows, with explanation 0 at position 1.
     */
    protected List<ExamExplainInfo> mDatas = new ArrayList<>();

    public BaseBottomjiXiAdapter(Context context, List<ExamExplainInfo> lstExplain, String explainPoint) {
        this.context = context;
        if (!TextUtils.isEmpty(explainPoint)) {
            ExamExplainInfo point = new ExamExplainInfo();
            point.setExplainTitle("考点");
            point.setExplainContent(explainPoint);
            mDatas.add(point);
        }
        if (lstExplain != null) {
            // Copies the element references into this list, so later changes to the caller's list
            // are not seen.
            mDatas.addAll(lstExplain);
        }
    }

    public abstract void businessLogic(int position, ItemViewHolder holder, Object data);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_jiexi, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Reset on every bind because rows are recycled; a subclass shows the image again through
        // addQuestionImages.
        holder.iv_jiexi.setVisibility(View.GONE);
        ExamExplainInfo info = mDatas.get(position);
        businessLogic(position, holder, info);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 加载解析图片
     */
    public void addQuestionImages(String url, ImageView imageView) {
        // A null or empty url hides the image instead of leaving an old picture from a recycled
        // row.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_jiexi;
        public HtmlTextView tv_jiexi_content;
        public ImageView iv_jiexi;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_jiexi = (TextView) itemView.findViewById(R.id.tv_jiexi);
            tv_jiexi_content = (HtmlTextView) itemView.findViewById(R.id.tv_jiexi_content);
            iv_jiexi = (ImageView) itemView.findViewById(R.id.iv_jiexi);
        }
    }
}
