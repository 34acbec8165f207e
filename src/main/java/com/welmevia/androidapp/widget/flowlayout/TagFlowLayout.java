/*
 * A FlowLayout that takes its children from a TagAdapter. setAdapter registers this layout as the
 * adapter's listener. Both setAdapter and every notifyDataChanged remove all children and add one
 * tag per item. Tags without margins of their own get a 5dp gap on the right and below.
 */
package com.welmevia.androidapp.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 标签流式布局：按 TagAdapter 的数据生成标签，标签之间留 5dp 间距。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter tagAdapter;
    private final int tagSpacing;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5dp in pixels at the screen's density, for example 15 px at density 3.0.
        tagSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    public void setAdapter(TagAdapter adapter) {
        if (tagAdapter != null) {
            // Detaching the old adapter stops its later notifications from rebuilding this layout.
            tagAdapter.setOnDataChangedListener(null);
        }
        tagAdapter = adapter;
        if (tagAdapter != null) {
            tagAdapter.setOnDataChangedListener(this);
        }
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            // A null view means that item shows no tag.
            if (tagView == null) {
                continue;
            }
            // Margin params are kept as they are. Other params are copied, keeping width and
            // height, and a view without params gets wrap_content.
            MarginLayoutParams lp = tagView.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) tagView.getLayoutParams()
                    : tagView.getLayoutParams() != null
                    ? new MarginLayoutParams(tagView.getLayoutParams())
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only tags without their own margins get the spacing, so margins set on a tag are
            // kept.
            if (!(tagView.getLayoutParams() instanceof MarginLayoutParams)) {
                lp.setMargins(0, 0, tagSpacing, tagSpacing);
            }
            addView(tagView, lp);
        }
    }
}
