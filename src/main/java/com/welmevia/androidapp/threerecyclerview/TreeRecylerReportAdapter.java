/*
 * Shows a report as a collapsible list of up to three levels, where each ReportItemData row holds
 * a level, a name, four numbers, an expand flag and its children in getSubClass(). The
 * MultiItemTypeSupport passed to the base class maps the row's level to a view type, and then the
 * view type to a layout. convert then chooses a bind method from the holder's layout id. Level-one
 * and level-two rows add or remove their children in the adapter's list when their header is
 * clicked, and level-three rows only show text. The expand flags stored on the data are the state
 * that these toggles read and write.
 */
package com.welmevia.androidapp.threerecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.ReportItemData;

import java.util.List;

public class TreeRecylerReportAdapter extends MultiItemRecycleViewAdapter<ReportItemData> {

    public TreeRecylerReportAdapter(Context context, List<ReportItemData> mData) {
        super(context,  mData, new MultiItemTypeSupport<ReportItemData>(){
            @Override
            public int getLayoutId(int viewType) {
                int layoutId = 0;
                switch (viewType) {
                    case TYPE_ONE:
                        layoutId = R.layout.item_recycler_report_one;
                        break;
                    case TYPE_TWO:
                        layoutId = R.layout.item_recycler_report_two;
                        break;
                    case TYPE_THREE:
                        layoutId = R.layout.item_recycler_report_three;
                        break;
                }
                return layoutId;
            }

            @Override
            public int getItemViewType(int position, ReportItemData reportItemData) {
                // A level outside 1–3 keeps the initial 0 and is drawn with the level-one layout.
                // For example, a level of 4 gives view type 0 and item_recycler_report_one.
                int viewType = 0;
                int level = reportItemData.getLevel();
                switch (level) {
                    case 1:
                        viewType = TYPE_ONE;
                        break;
                    case 2:
                        viewType = TYPE_TWO;
                        break;
                    case 3:
                        viewType = TYPE_THREE;
                        break;
                }
                return viewType;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, ReportItemData reportItemData, int position) {
        // Dispatch uses the layout the holder was created with, not the item's level. It works
        // only because getLayoutId gives each view type its own layout.
        final int layoutId = viewHolderHelper.getLayoutId();
        switch (layoutId) {
            case R.layout.item_recycler_report_one:
                bindViewOne(viewHolderHelper, reportItemData, position);
                break;
            case R.layout.item_recycler_report_two:
                bindViewTwo(viewHolderHelper, reportItemData, position);
                break;
            case R.layout.item_recycler_report_three:
                bindViewThree(viewHolderHelper, reportItemData, position);
                break;
            default:
                break;
        }
    }


    /**
     * These only need to be distinct and to agree between getItemViewType and getLayoutId.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;

    private void bindViewThree(ViewHolderHelper viewHolderHelper, ReportItemData reportItemData, int position) {
        TextView firstTitle = viewHolderHelper.getView(R.id.first_title);
        TextView secondTitle = viewHolderHelper.getView(R.id.second_title);
        //获取数据
        String specialName = reportItemData.getSpecialName();
        int intTotal = reportItemData.getTotalNum();
        int intRight = reportItemData.getRightNum();
        int intPer = reportItemData.getRightPer();
        int useTime = reportItemData.getUseTime();
        // The arguments go in the order total, right count, percentage, time, and they must match
        // the order and kinds of placeholders in report_item_des. The same call appears in all
        // three bind methods.
        String formatDes = String.format(mContext.getResources().getString(R.string.report_item_des), intTotal, intRight, intPer, useTime);

        firstTitle.setText(specialName);
        secondTitle.setText(formatDes);
    }

    private void bindViewTwo(ViewHolderHelper viewHolderHelper, final ReportItemData mItemData, final int position) {
        //获取数据
        String specialName = mItemData.getSpecialName();
        int intTotal = mItemData.getTotalNum();
        int intRight = mItemData.getRightNum();
        int intPer = mItemData.getRightPer();
        int useTime = mItemData.getUseTime();

        TextView firstTitle = viewHolderHelper.getView(R.id.first_title);
        TextView secondTitle = viewHolderHelper.getView(R.id.second_title);

        String formatDes = String.format(mContext.getResources().getString(R.string.report_item_des), intTotal, intRight, intPer, useTime);

        firstTitle.setText(specialName);
        secondTitle.setText(formatDes);

        final ImageView iv_two = viewHolderHelper.getView(R.id.iv_two);
        // The icon is set from the stored flag on every bind, not only on click, because a
        // recycled holder may still show the previous row's icon.
        if(mItemData.isExpand()) {
            iv_two.setImageResource(R.drawable.open_two);
        } else {
            iv_two.setImageResource(R.drawable.close_two);
        }
        // The listener captures this row's data and its bind-time position. A row whose subClass
        // is null or empty does nothing on click, because neither branch matches it.
        viewHolderHelper.getView(R.id.rl_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This follows the same collapse order as bindViewOne below. Any child that
                // carries a true flag first has its own sub-list removed and its flag cleared.
                if(mItemData.getSubClass() != null && mItemData.getSubClass().size() != 0 && mItemData.isExpand()) {
                    //如果子集条目展开说明是三级目录条目，须删除最底级条目
                    List<ReportItemData> subClass = mItemData.getSubClass();
                    for (ReportItemData data : subClass) {
                        if(data.isExpand()) {//展开
                            List<ReportItemData> subClass1 = data.getSubClass();
                            removeAll(subClass1);
                            data.setExpand(false);
                        }
                    }
                    List<ReportItemData> items = mItemData.getSubClass();
                    removeAll(items);
                    mItemData.setExpand(false);
                    iv_two.setImageResource(R.drawable.close_two);
                } else if(mItemData.getSubClass() != null && mItemData.getSubClass().size() != 0 && !mItemData.isExpand()) {
                    //自身展开层级索引+1
                    List<ReportItemData> threeItems = mItemData.getSubClass();
                    // The children go directly below this row, at the position captured when the
                    // row was bound, plus one.
                    addAllAt(position+1, threeItems);
                    mItemData.setExpand(true);
                    iv_two.setImageResource(R.drawable.open_two);
                }
            }
        });
    }

    private void bindViewOne(ViewHolderHelper viewHolderHelper, final ReportItemData mItemData, final int position) {
        //获取数据
        String specialName = mItemData.getSpecialName();
        int intTotal = mItemData.getTotalNum();
        int intRight = mItemData.getRightNum();
        int intPer = mItemData.getRightPer();
        int useTime = mItemData.getUseTime();
        TextView firstTitle = viewHolderHelper.getView(R.id.first_title);
        TextView secondTitle = viewHolderHelper.getView(R.id.second_title);

        String formatDes = String.format(mContext.getResources().getString(R.string.report_item_des), intTotal, intRight, intPer, useTime);

        firstTitle.setText(specialName);
        secondTitle.setText(formatDes);

        final ImageView iv_first = viewHolderHelper.getView(R.id.iv_first);
        if(mItemData.isExpand()) {
            iv_first.setImageResource(R.drawable.open_one);
        } else {
            iv_first.setImageResource(R.drawable.close_one);
        }
        viewHolderHelper.getView(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Take rows A, B, B1, B2, C, with A expanded and B expanded. The loop removes B1
                // and B2 and clears B's flag. Then removeAll is given only B and C, and A's flag
                // is cleared, which leaves A alone. The grandchildren are handled first because
                // the second removal names only the direct children.
                if(mItemData.getSubClass() != null && mItemData.getSubClass().size() != 0 && mItemData.isExpand()) {
                    //如果子集条目展开说明是三级目录条目，须删除最底级条目
                    List<ReportItemData> subClass = mItemData.getSubClass();
                    for (ReportItemData data : subClass) {
                        if(data.isExpand()) {//展开
                            List<ReportItemData> subClass1 = data.getSubClass();
                            removeAll(subClass1);
                            data.setExpand(false);
                        }
                    }
                    List<ReportItemData> items = mItemData.getSubClass();
                    removeAll(items);
                    mItemData.setExpand(false);
                    iv_first.setImageResource(R.drawable.close_one);
                } else if(mItemData.getSubClass() != null && mItemData.getSubClass().size() != 0 && !mItemData.isExpand()) {
                    //自身展开层级索引+1
                    List<ReportItemData> threeItems = mItemData.getSubClass();
                    // Only the direct children are inserted. A child collapsed by an earlier
                    // toggle has its flag false, so its own children stay out of the list until it
                    // is clicked.
                    addAllAt(position+1, threeItems);
                    mItemData.setExpand(true);
                    iv_first.setImageResource(R.drawable.open_one);
                }
            }
        });
    }
}
