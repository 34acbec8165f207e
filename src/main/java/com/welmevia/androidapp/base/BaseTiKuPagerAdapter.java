/*
 * Pages through a list of questions, one page per question, each inflated in advance. fillList
 * replaces the data and inflates a fresh page per item from the constructor's layout id.
 * instantiateItem detaches that page from any old parent, lets the subclass bind it through
 * showKaoShiView and adds it to the container. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged after setList rebuilds every page. Helpers build the stem text, load images
 * and let a drag handle resize the stem area.
 */
package com.welmevia.androidapp.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目翻页适配器基类：每道题一页，页面布局由构造参数给出。
 * setList 时为每道题预先 inflate 一个页面放进 viewList，instantiateItem 时再调用子类的
 * showKaoShiView 绑定数据（页面再次绑定时其中的 ViewStub 已经展开过）。
 */
public abstract class BaseTiKuPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    /** 题目数据 */
    protected List<T> kaoShiQuestions;
    /** 每道题对应的页面 */
    protected List<View> viewList = new ArrayList<>();
    /** 模考试卷 id，设置后答案按试卷保存 */
    protected String mPagerId;
    private int mLayoutId;

    /**
     * A null list leaves kaoShiQuestions null and viewList empty until setList is called, so
     * getCount returns 0.
     */
    public BaseTiKuPagerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.mLayoutId = layoutId;
        if (list != null) {
            fillList(list);
        }
    }

    /**
     * 设置题目数据并刷新
     */
    public void setList(List<T> list) {
        fillList(list);
        notifyDataSetChanged();
    }

    private void fillList(List<T> list) {
        // setList(null) becomes an empty list. The given list is kept by reference, but viewList
        // is sized only here, so items added later get no page until setList runs again.
        kaoShiQuestions = list == null ? new ArrayList<T>() : list;
        viewList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < kaoShiQuestions.size(); i++) {
            // Inflated with no parent, so the layout_* attributes on the layout's root are not
            // applied.
            viewList.add(inflater.inflate(mLayoutId, null));
        }
    }

    public void setPagerId(String pagerId) {
        mPagerId = pagerId;
    }

    /**
     * 绑定第 position 题的页面
     */
    public abstract void showKaoShiView(View root, int position);

    @Override
    public int getCount() {
        // Counts pages, not questions; after each fillList the two lists have the same size.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page view stays tied to its position. It is first removed from any parent still
        // holding it, because adding a view that already has a parent throws
        // IllegalStateException.
        View view = viewList.get(position);
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        // Binding runs on every instantiation, so showKaoShiView must cope with a page it has
        // bound before.
        showKaoShiView(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 刷新时（如切换考试模式）重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged destroys and re-creates the shown
        // pages; this is how setList's new pages appear.
        return POSITION_NONE;
    }

    /**
     * 题干：题型名 + 内容
     */
    public void showStem(TextView textView, String sbjTypeName, String content) {
        // A null text view is ignored. Example: type 单选题 with content abc gives 【单选题】abc; a null
        // content gives only the bracketed name.
        if (textView == null) {
            return;
        }
        StringBuilder stem = new StringBuilder();
        if (!TextUtils.isEmpty(sbjTypeName)) {
            stem.append("【").append(sbjTypeName).append("】");
        }
        if (content != null) {
            stem.append(content);
        }
        RichTextHelper.setRichText(textView, stem.toString());
    }

    /**
     * 组合题：拖动 move_image 改变题干区域的高度（最多屏幕高度的 3/5）
     */
    public void scrollImage(View root, Holder holder) {
        // A page without a move_image handle gets no drag behaviour.
        final ImageView moveImage = (ImageView) root.findViewById(R.id.move_image);
        if (moveImage == null) {
            return;
        }
        // Looks up the stem view if the subclass has not filled it into the holder yet.
        if (holder.tv_question_content == null) {
            holder.tv_question_content = (HtmlTextView) root.findViewById(R.id.tv_question_content);
        }
        final View stemArea = findStemArea(holder.tv_question_content);
        if (stemArea == null) {
            return;
        }
        moveImage.setOnTouchListener(new View.OnTouchListener() {
            int lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Uses raw screen coordinates, so the offset is not skewed by the handle
                        // moving along with the area it resizes.
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The height changes by the finger movement since the last event, clamped
                        // between 0 and 3/5 of the screen height. Example: a 2000 px screen gives
                        // a max of 1200; an area 1150 px high dragged down 100 px ends at 1200.
                        int dy = (int) event.getRawY() - lastY;
                        int max = DensityUtil.getScreenHeight(context) * 3 / 5;
                        ViewGroup.LayoutParams params = stemArea.getLayoutParams();
                        int height = stemArea.getHeight() + dy;
                        if (height < 0) {
                            height = 0;
                        }
                        if (height > max) {
                            height = max;
                        }
                        params.height = height;
                        stemArea.setLayoutParams(params);
                        // lastY moves on with each event, so dy is the step since the last event,
                        // not since touch-down.
                        lastY = (int) event.getRawY();
                        break;
                    default:
                        break;
                }
                // Returning true for every action keeps the MOVE events coming after DOWN.
                return true;
            }
        });
    }

    /** 题干所在的滚动区域（没有则为题干本身） */
    private View findStemArea(View stem) {
        // Walks up the parents to the nearest ScrollView or NestedScrollView, so the whole
        // scrolling stem region is resized. With no such parent, the stem view itself is resized.
        if (stem == null) {
            return null;
        }
        ViewParent parent = stem.getParent();
        while (parent instanceof View) {
            if (parent instanceof ScrollView || parent instanceof android.support.v4.widget.NestedScrollView) {
                return (View) parent;
            }
            parent = parent.getParent();
        }
        return stem;
    }

    /**
     * 加载题目图片
     */
    public void addQuestionImages(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // An empty url hides the view, and a non-empty one makes it visible again, since pages are
        // bound more than once. The url is loaded as given, with no base prefix.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 题目页面上的控件
     */
    public class Holder {
        /**
         * scrollImage looks up this stem view if it is still null; the other fields are left for
         * subclasses to fill.
         */
        public HtmlTextView tv_question_content;
        public ImageView iv_image;
        public RecyclerView rlv_kaoshi_options;
        public RelativeLayout rl_new_jiexi;
        public ImageView iv_commit;
        public ViewPager vp_sub_question;
        public TextView tv_my_answer;
        public LinearLayout container_my_answer;
        public TextView tv_right_answer1;
        public TextView tv_time_use1;
        public TextView tv_orrect_rate1;
        public RecyclerView rlv_jiexi;
    }
}
