/*
 * FrameLayout that switches between its inflated children and a lazily created empty view. The
 * children present when inflation finishes are recorded as the content set; the two show methods
 * flip visibility between that set and the empty view. The retry button forwards to a listener
 * that can be set at any time.
 */
package com.welmevia.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welmevia.androidapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容 / 空数据 两种状态切换的布局。
 * 布局里写在本控件中的子 View 是内容；showEmpty() 隐藏内容并显示“暂无课程”页，
 * 空页面上的按钮触发 setOnRetryClickListener 设置的监听；showContent() 恢复内容。
 */
public class MultipleStatusView extends FrameLayout {

    /**
     * Holds only the children present at onFinishInflate; views added later by code are not
     * toggled.
     */
    private final List<View> mContentViews = new ArrayList<>();
    private View mEmptyView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Taken after inflation so every child declared in XML is recorded, and before the empty view
     * is ever added.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showContent() {
        // Before showEmpty has run there is no empty view, so only the content is made visible.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
        for (View view : mContentViews) {
            view.setVisibility(VISIBLE);
        }
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            // Inflated only on the first call and then reused; inflating with attachToRoot false
            // and calling addView attaches it exactly once.
            mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_multiple_status_empty, this, false);
            mEmptyView.findViewById(R.id.btn_multiple_status_retry).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after
                    // showEmpty.
                    if (mOnRetryClickListener != null) {
                        mOnRetryClickListener.onClick(v);
                    }
                }
            });
            addView(mEmptyView);
        }
        for (View view : mContentViews) {
            view.setVisibility(GONE);
        }
        mEmptyView.setVisibility(VISIBLE);
    }
}
