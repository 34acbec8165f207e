/*
 * Title bar built on BaseRelativeLayout. onCreate inflates head_view, which binds the title and
 * both icons, then reads the HeadViewStyle attributes to set the icons, the title text, the left
 * icon's visibility and the title colour. By default a tap on the left icon finishes the host
 * activity through onBack. Setters change the icons, listeners and visibility afterwards.
 */
package com.welmevia.androidapp.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;

public class HeadView extends BaseRelativeLayout {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_left_back)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    private String title;
    private Drawable drawableLeft, drawableRight;
    private boolean isShowDrawableLeft = true;

    public HeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCreate(@Nullable AttributeSet attributeSet) {
        setContentView(R.layout.head_view);
        initAttrs(attributeSet);
    }

    private void initAttrs(AttributeSet attributeSet) {
        // The indices 0 to 4 must match the attribute positions in R.styleable.HeadViewStyle: left
        // drawable, right drawable, title, show-left flag, text colour.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeadViewStyle);
        // 按 HeadViewStyle 中的属性下标读取
        drawableLeft = typedArray.getDrawable(0);
        drawableRight = typedArray.getDrawable(1);
        title = typedArray.getString(2);
        // The left icon stays visible unless the attribute is false, and the colour defaults to
        // color_222222.
        isShowDrawableLeft = typedArray.getBoolean(3, true);
        int colorText = typedArray.getColor(4, ContextCompat.getColor(context, R.color.color_222222));

        if (drawableLeft != null) {
            mIvLeft.setImageDrawable(drawableLeft);
        }
        // The right icon appears only when a drawable was supplied; otherwise it takes no space.
        if (drawableRight != null) {
            //当背景为drawable的时候，设置左右图标可见
            mIvRight.setImageDrawable(drawableRight);
            mIvRight.setVisibility(VISIBLE);
        } else {
            mIvRight.setVisibility(GONE);
        }
        // Without a title attribute, the text from the layout is kept.
        if (TextUtils.isEmpty(title)==false) {
            mTvTitle.setText(title);
        }
        //判断是否显示左边返回键
        if(isShowDrawableLeft){
            mIvLeft.setVisibility(VISIBLE);
        }else{
            mIvLeft.setVisibility(GONE);
        }
        //设置字体颜色
        mTvTitle.setTextColor(colorText);
        // Recycled only after the last read from the array.
        typedArray.recycle();
    }


    public void setTitle(String name) {
        mTvTitle.setText(name);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    @OnClick(R.id.iv_left_back)
    void onBack() {
        // Only an Activity context is finished; any other context makes the tap do nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


    /**
     * Replaces the listener set by the binding, so onBack and its debouncing no longer run.
     */
    public void setLeftListener(OnClickListener clickListener) {
        mIvLeft.setOnClickListener(clickListener);
    }

    public void setRightListener(OnClickListener clickListener) {
        mIvRight.setOnClickListener(clickListener);
    }

    /**
     * Also makes the icon visible, even if setShowDrawableRight had hidden it.
     */
    public void setDrawableRight(int resId) {
        mIvRight.setImageDrawable(context.getResources().getDrawable(resId));
        mIvRight.setVisibility(VISIBLE);
    }

    public void setDrawableLeft(int resId) {
        mIvLeft.setImageDrawable(context.getResources().getDrawable(resId));
        mIvLeft.setVisibility(VISIBLE);
    }

    /**
     * Updates the stored flag as well, unlike setShowDrawableRight, which changes only visibility.
     */
    public void setShowDrawableLeft(boolean isShowDrawableLeft) {
        this.isShowDrawableLeft = isShowDrawableLeft;
        int visible = isShowDrawableLeft ? VISIBLE : GONE;
        mIvLeft.setVisibility(visible);
    }

    public void setShowDrawableRight(boolean isShowDrawableRight) {
        int visible = isShowDrawableRight ? VISIBLE : GONE;
        mIvRight.setVisibility(visible);
    }

}
