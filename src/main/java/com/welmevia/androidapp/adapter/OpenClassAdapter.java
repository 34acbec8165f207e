/*
 * Renders a mixed list of section headers and open-class entries with the multi-type adapter from
 * the BaseRecyclerViewAdapterHelper library. The constructor maps each MyClassMultiItem type to a
 * layout, and convert branches on the holder's view type. Header rows get only a title. Class rows
 * get the name, time, teacher, follower count and a Glide-loaded teacher avatar. They also get a
 * right-hand label and icon chosen from the entry's numeric status.
 */
package com.welmevia.androidapp.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.OpenClassResult;

import java.util.List;

public class OpenClassAdapter extends BaseMultiItemQuickAdapter<MyClassMultiItem, BaseViewHolder> {

    public OpenClassAdapter(List<MyClassMultiItem> data) {
        super(data);
        // Every type the items report must be registered here with its layout so that convert can
        // recognise it.
        addItemType(MyClassMultiItem.TYPE_TITLE, R.layout.item_group_open_class);
        addItemType(MyClassMultiItem.TYPE_CLASS, R.layout.item_open_class);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyClassMultiItem item) {
        switch (helper.getItemViewType()) {
            case MyClassMultiItem.TYPE_CLASS: {
                OpenClassResult.InfoBean.LiveListsBean openClassBean = item.getOpenClassBean();
                TextView title = helper.getView(R.id.tv_title);
                TextView time = helper.getView(R.id.tv_time);
                TextView v_right = helper.getView(R.id.tv_right);
                TextView v_followers = helper.getView(R.id.tv_followers);
                TextView v_teacher_name = helper.getView(R.id.tv_teacher_name);
                ImageView i_right = helper.getView(R.id.iv_right);
                ImageView iv_teacher_head = (ImageView) helper.getView(R.id.iv_teacher_head);

                title.setText(openClassBean.getLiveName());
                time.setText(openClassBean.getLiveTime());
                v_teacher_name.setText(openClassBean.getTeacherName());

                // A follower count of 0 hides the label. The text is still set, so a count of 12
                // reads "12人关注".
                if (openClassBean.getPerson() == 0) {
                    v_followers.setVisibility(View.GONE);
                } else {
                    v_followers.setVisibility(View.VISIBLE);
                }
                v_followers.setText(openClassBean.getPerson() + "人关注");

                // With no image path, any pending Glide request on the view is cleared first, so a
                // load started for a recycled row cannot later replace the default avatar.
                if (TextUtils.isEmpty(openClassBean.getBigImagePath())) {
                    Glide.with(iv_teacher_head).clear(iv_teacher_head);
                    iv_teacher_head.setImageResource(R.drawable.head_portrait);
                } else {
                    // A new request is made unless the view's plain tag already equals the path.
                    // The keyed tag at R.id.indexTag is cleared before the request and set to the
                    // path after it.
                    Object tag = iv_teacher_head.getTag();
                    if (!openClassBean.getBigImagePath().equals(tag)) {
                        // The default avatar serves both while loading and on error; circleCrop
                        // gives a round result.
                        RequestOptions options = new RequestOptions();
                        options.error(R.drawable.head_portrait);
                        options.placeholder(R.drawable.head_portrait);
                        options.fitCenter();
                        options.circleCrop();
                        iv_teacher_head.setTag(R.id.indexTag, null);
                        Glide.with(iv_teacher_head).load(openClassBean.getBigImagePath())
                                .apply(options).into(iv_teacher_head);
                        iv_teacher_head.setTag(R.id.indexTag, openClassBean.getBigImagePath());
                    }
                }

                // Status 1 falls through to 5, so both show the live label with an animated icon.
                // Values 2, 3 and 4 each have their own label. Any other value leaves the label
                // and icon as they were in the recycled row.
                int statue = openClassBean.getStatue();
                switch (statue) {
                    case 1:
                        //直播中
                    case 5:
                        v_right.setText("直播中");
                        v_right.setTextColor(v_right.getResources().getColor(R.color.color_f05b48));
                        i_right.setImageResource(R.drawable.zhibo);
                        // The cast requires R.drawable.zhibo to be an AnimationDrawable; start()
                        // begins its frames.
                        AnimationDrawable animationDrawable = (AnimationDrawable) i_right.getDrawable();
                        animationDrawable.start();
                        break;
                    case 2:
                        //预约
                        v_right.setText("预约");
                        i_right.setImageResource(R.drawable.yuyue_hui);
                        v_right.setTextColor(v_right.getResources().getColor(R.color.color_999999));
                        break;
                    case 3:
                        //回放
                        v_right.setText("回放");
                        // For playback entries with no time, the time slot shows a prompt instead
                        // of staying blank.
                        if (TextUtils.isEmpty(openClassBean.getLiveTime())) {
                            time.setText("查看回放");
                        }
                        i_right.setImageResource(R.drawable.playback);
                        v_right.setTextColor(v_right.getResources().getColor(R.color.color_999999));
                        break;
                    case 4:
                        //已预约
                        v_right.setText("已预约");
                        i_right.setImageResource(R.drawable.yuyue_hong);
                        v_right.setTextColor(v_right.getResources().getColor(R.color.color_f05b48));
                        break;
                    default:
                        break;
                }

                break;
            }
            case MyClassMultiItem.TYPE_TITLE: {
                // Header rows use only the item's title.
                helper.setText(R.id.title, item.getTitle());
                break;
            }
            default:
                break;
        }
    }


}
