/*
 * Shows question search results, each with its type and its content. Every occurrence of the
 * current keyword in the content is coloured red. A keyword set through setKeyWord applies from
 * the next bind onward. Taps report the position that was captured when the row was bound.
 */
package com.welmevia.androidapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;

import java.util.List;

/**
 * 搜题结果：题型和题干，题干中的关键字标红。
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {

    /**
     * Held by reference, so the caller changes this list and then notifies; a null list gives a
     * count of 0.
     */
    private final List<LstTExamSubjectInfo> mDatas;
    private final Context mContext;
    private String mKeyWord;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        /**
         * @param position 在数据列表中的位置
         */
        void onItemClick(View view, int position);
    }

    public SearchAdapter(List<LstTExamSubjectInfo> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, final int position) {
        LstTExamSubjectInfo info = mDatas.get(position);
        holder.tvType.setText(info.getSbjTypeName());
        // The type label is hidden when the type name is null or empty, so no blank line is left.
        holder.tvType.setVisibility(TextUtils.isEmpty(info.getSbjTypeName()) ? View.GONE : View.VISIBLE);
        // Turns literal backslash-n pairs into real line breaks before highlighting, so the match
        // offsets refer to the text as shown; null content becomes an empty string.
        String content = info.getSbjContent() == null ? "" : info.getSbjContent().replace("\\n", "\n");
        holder.tvContent.setText(highlight(content));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    private CharSequence highlight(String content) {
        // Returns the plain text when there is no keyword or no content.
        if (TextUtils.isEmpty(mKeyWord) || TextUtils.isEmpty(content)) {
            return content;
        }
        SpannableString spannable = new SpannableString(content);
        // The match is exact and case-sensitive. The search resumes after the end of each match,
        // so matches never overlap: "aa" in "aaaa" marks 0–2 and 2–4.
        int start = content.indexOf(mKeyWord);
        while (start >= 0) {
            // Each match gets its own span object, because setting a span object that is already
            // attached moves it instead of adding a second span.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f05b48")), start,
                    start + mKeyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(mKeyWord, start + mKeyWord.length());
        }
        return spannable;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class SearchHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvContent;

        SearchHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_search_type);
            tvContent = (TextView) itemView.findViewById(R.id.tv_search_content);
        }
    }
}
