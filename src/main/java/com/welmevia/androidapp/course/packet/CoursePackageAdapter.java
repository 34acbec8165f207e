/*
 * Draws a three-level expandable course tree in one RecyclerView. convert branches on each item's
 * type, casts it to OneProvider, TwoProvider or ThreeProvider, and binds its CourseClassInfo;
 * group rows expand or collapse their children in place, while leaf rows pass clicks to the two
 * listeners the host sets. A level-two item acts as a group or as a leaf depending on its info's
 * Type. Click listeners are set again on every bind because holders are recycled between items.
 */
package com.welmevia.androidapp.course.packet;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.OnItemObjectClickListener;
import com.welmevia.androidapp.course.packet.provider.OneProvider;
import com.welmevia.androidapp.course.packet.provider.ThreeProvider;
import com.welmevia.androidapp.course.packet.provider.TwoProvider;

import java.util.List;

public class CoursePackageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * convert casts by these values, so each item must report the constant that matches its
     * provider class or the cast throws.
     */
    private final int ITEM_TYPE_ONE = 0;
    private final int ITEM_TYPE_TWO = 1;
    private final int ITEM_TYPE_THREE = 2;
    /**
     * Receives leaf-row clicks, while onDownClickListener receives taps on the download area.
     * Either may stay null, and then those clicks do nothing.
     */
    private OnItemObjectClickListener onClickListener;
    private OnItemObjectClickListener onDownClickListener;

    public void setOnClickListener(OnItemObjectClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnDownClickListener(OnItemObjectClickListener onDownClickListener) {
        this.onDownClickListener = onDownClickListener;
    }

    /**
     * Each type value is tied to its own row layout here; the list passed in becomes the adapter's
     * data.
     */
    public CoursePackageAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_TYPE_ONE, R.layout.recycler_item_provider_course_class_one);
        addItemType(ITEM_TYPE_TWO, R.layout.recycler_item_provider_course_class_two);
        addItemType(ITEM_TYPE_THREE, R.layout.recycler_item_provider_course_class_three);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case ITEM_TYPE_ONE:
                OneProvider oneProvider = (OneProvider) item;
                ImageView imgGroupArrow = helper.getView(R.id.img_one_arrow);
                // The arrow is set from the stored expanded state on every bind, so a recycled
                // holder does not keep another item's arrow.
                imgGroupArrow.setImageResource(oneProvider.isExpanded() ? R.drawable.icon_course_arrow_up : R.drawable.icon_course_arrow_down);
                helper.setText(R.id.txt_name, oneProvider.getInfo().getExamName());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at click time, since expanding or collapsing rows
                        // above shifts it after bind.
                        int position = helper.getAdapterPosition();

                        // expand inserts the group's sub items right after it and collapse removes
                        // them; the arrow is switched directly in the same click.
                        if (oneProvider.isExpanded()) {
                            collapse(position);
                            imgGroupArrow.setImageResource(R.drawable.icon_course_arrow_down);
                        } else {
                            expand(position);
                            imgGroupArrow.setImageResource(R.drawable.icon_course_arrow_up);
                        }
                    }
                });
                break;
            case ITEM_TYPE_TWO:
                ConstraintLayout containerTwo = helper.getView(R.id.container_level_two);
                ConstraintLayout containerThree = helper.getView(R.id.container_level_three);

                TwoProvider twoProvider = (TwoProvider) item;
                CourseClassInfo twoInfo = twoProvider.getInfo();
                // Type 1 turns a level-two item into a nested group with play icons; any other
                // Type makes it a clickable leaf with a download area.
                if (twoInfo.getType() == 1) {

                    ImageView imgTwoGroupArrow = helper.getView(R.id.img_one_arrow);
                    imgTwoGroupArrow.setImageResource(twoProvider.isExpanded() ? R.drawable.icon_course_play1 : R.drawable.icon_course_play2);
                    helper.setText(R.id.txt_name, twoInfo.getExamName());

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            int position = helper.getAdapterPosition();

                            if (twoProvider.isExpanded()) {
                                collapse(position);
                                imgTwoGroupArrow.setImageResource(R.drawable.icon_course_play2);
                            } else {
                                expand(position);
                                imgTwoGroupArrow.setImageResource(R.drawable.icon_course_play1);
                            }

                        }
                    });

                    // 设置显示
                    containerTwo.setVisibility(View.VISIBLE);
                    // Both containers are set each time because a recycled holder may still show
                    // the other one from its last item.
                    containerThree.setVisibility(View.GONE);
                } else {
                    // Leaf rows show ClassTypeName, while group rows show ExamName.
                    helper.setText(R.id.txt_name_three, twoInfo.getClassTypeName());

                    LinearLayout containerThreeDownload = helper.getView(R.id.ll_download_area);
                    if (twoInfo.getHaveJiangYi() == 1) {
                        containerThreeDownload.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the area's space in the layout.
                        containerThreeDownload.setVisibility(View.INVISIBLE);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Leaf clicks pass the provider itself, which the fragment unwraps to
                            // reach its info.
                            int position = helper.getAdapterPosition();

                            if (onClickListener != null) {
                                onClickListener.onItemClick(v, position, twoProvider);
                            }
                        }
                    });
                    // The download area has its own listener, so a tap there goes to
                    // onDownClickListener instead of the row's listener.
                    containerThreeDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            int position = helper.getAdapterPosition();

                            if (onDownClickListener != null) {
                                onDownClickListener.onItemClick(v, position, twoProvider);
                            }

                        }
                    });

                    // 设置显示
                    containerTwo.setVisibility(View.GONE);
                    containerThree.setVisibility(View.VISIBLE);
                }
                break;
            case ITEM_TYPE_THREE:
                // Level-three items are always leaves and are bound the same way as a non-group
                // level-two item.
                ThreeProvider threeProvider = (ThreeProvider) item;
                CourseClassInfo info = threeProvider.getInfo();
                helper.setText(R.id.txt_name, info.getClassTypeName());

                LinearLayout containerThreeDownload = helper.getView(R.id.ll_download_area);
                if (info.getHaveJiangYi() == 1) {
                    containerThreeDownload.setVisibility(View.VISIBLE);
                } else {
                    containerThreeDownload.setVisibility(View.INVISIBLE);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int position = helper.getAdapterPosition();

                        if (onClickListener != null) {
                            onClickListener.onItemClick(v, position, threeProvider);
                        }
                    }
                });
                containerThreeDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int position = helper.getAdapterPosition();

                        if (onDownClickListener != null) {
                            onDownClickListener.onItemClick(v, position, threeProvider);
                        }

                    }
                });
                break;
        }
    }
}
