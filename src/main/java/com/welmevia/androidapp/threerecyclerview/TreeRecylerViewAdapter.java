/*
 * Shows a collapsible list of up to three levels of ItemData rows, each with a name, a done/total
 * progress bar and an operate status, and opens TiKuKaoShiActivity for the row that is tapped. The
 * type support given to the base class maps levels 1–3 to view types 0–2, and maps those to three
 * layouts. convert then dispatches on the holder's layout id. Level-one and level-two rows insert
 * or remove their children in the adapter's list when their arrow area is tapped. Each such change
 * is also sent to ThreeListManager's singleton, keyed by special ID, next to the expand flag kept
 * on the data. The optional bean from setBean adds an EXAM_ID extra to each launch.
 */
package com.welmevia.androidapp.threerecyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.TiKuKaoShiActivity;
import com.welmevia.androidapp.been.ItemData;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.utils.ThreeListManager;

import java.util.List;

public class TreeRecylerViewAdapter extends MultiItemRecycleViewAdapter<ItemData> {

    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    /**
     * This is set after construction through setBean, and while it is null the launches leave out
     * EXAM_ID. The listeners read it when a click happens, so setting it later also affects rows
     * that are already bound.
     */
    private LikeClassBean bean;

    public void setBean(LikeClassBean bean) {
        this.bean = bean;
    }

    public TreeRecylerViewAdapter(Context context, List<ItemData> mData) {
        super(context, mData, new MultiItemTypeSupport<ItemData>(){
            @Override
            public int getItemViewType(int position, ItemData itemData) {
                // A null item gets view type 0 and so the level-one layout. bindViewOne then
                // returns early, so such a row keeps whatever its recycled views last showed.
                if(itemData == null){//空数据
                    return 0;
                }

                // Levels outside 1–3 also fall back to 0 and are drawn as level-one rows.
                int viewType = 0;
                int level = itemData.getLevel();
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

            @Override
            public int getLayoutId(int viewType) {
                int layoutId = 0;
                switch (viewType) {
                    case TYPE_ONE:
                        layoutId = R.layout.item_recycler_one;
                        break;
                    case TYPE_TWO:
                        layoutId = R.layout.item_recycler_two;
                        break;
                    case TYPE_THREE:
                        layoutId = R.layout.item_recycler_three;
                        break;
                }
                return layoutId;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, ItemData itemData, int position) {
        // This dispatches on the holder's layout id, not the level, so it depends on the three
        // layouts in getLayoutId being distinct.
        final int layoutId = viewHolderHelper.getLayoutId();
        switch (layoutId) {
            case R.layout.item_recycler_one:
                bindViewOne(viewHolderHelper, itemData, position);
                break;
            case R.layout.item_recycler_two:
                bindViewTwo(viewHolderHelper, itemData, position);
                break;
            case R.layout.item_recycler_three:
                bindViewThree(viewHolderHelper, itemData, position);
                break;
            default:
                break;
        }
    }

    private void bindViewThree(ViewHolderHelper viewHolderHelper, final ItemData mItemData, final int position) {
        //获取数据
        int operateStatus = mItemData.getOperateStatus();
        int doneCount = mItemData.getDoneCount();// 已完成题目数
        int totalNum = mItemData.getTotalNum();//题目总数
        String specialName = mItemData.getSpecialName();

        //要操作的对象
        ProgressBar pb_three = viewHolderHelper.getView(R.id.pb_three_jindu);
        TextView tv_three_num = viewHolderHelper.getView(R.id.tv_three_num);
        TextView tv_three_start = viewHolderHelper.getView(R.id.tv_three_start);
        TextView tv_three_title = viewHolderHelper.getView(R.id.tv_three_title);

        tv_three_title.setText(specialName);
        // The label shows done over total. For example, 3 and 10 give "3/10".
        tv_three_num.setText(String.valueOf(doneCount) + "/" + String.valueOf(totalNum));
        // setMax must come before setProgress because ProgressBar clamps progress to its current
        // max. Suppose a recycled bar has max 5 and the new row is 8 of 20: setting progress first
        // would leave it stuck at 5.
        pb_three.setMax(totalNum);
        pb_three.setProgress(doneCount);

        // Only status 1 shows the continue label. Any other value sets the label GONE, which takes
        // no space and also clears a label left over from a recycled row.
        if(operateStatus == 1) {
            tv_three_start.setVisibility(View.VISIBLE);
            tv_three_start.setText(R.string.continue_special);
            tv_three_start.setTextColor(mContext.getResources().getColor(R.color.color_656565));
        } else {
            tv_three_start.setVisibility(View.GONE);
        }

        // Level-three rows have no toggle, so a tap anywhere on the row only starts the activity.
        viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status, ID and name are read again from the data at click time, so any
                // change to the item since binding is picked up.
                int operateStatus = mItemData.getOperateStatus();
                int specialID = mItemData.getSpecialID();
                String specialName = mItemData.getSpecialName();
                Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
                intent.putExtra("specialID", specialID);
                if(bean != null) {
                    intent.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                intent.putExtra("tag", "special");
                intent.putExtra("SpecialLevel", mItemData.getLevel());
                intent.putExtra("operateStatus", operateStatus);
                intent.putExtra("special_name", specialName);
                mContext.startActivity(intent);
            }
        });
    }

    private void bindViewTwo(ViewHolderHelper viewHolderHelper, final ItemData mItemData, final  int position) {
        //获取数据
        int specialID = mItemData.getSpecialID();
        int doneCount = mItemData.getDoneCount();
        int totalNum = mItemData.getTotalNum();
        int operateStatus = mItemData.getOperateStatus();
        String specialName = mItemData.getSpecialName();

        //要操作的II对象
        final ProgressBar pb_two = viewHolderHelper.getView(R.id.pb_two_jindu);
        TextView tv_two_num = viewHolderHelper.getView(R.id.tv_two_num);
        TextView tv_two_start = viewHolderHelper.getView(R.id.tv_two_start);
        final ImageView iv_two = viewHolderHelper.getView(R.id.iv_two_icon);
        TextView tv_two_title = viewHolderHelper.getView(R.id.tv_two_title);

        //赋值
        tv_two_title.setText(specialName);
        tv_two_num.setText(String.valueOf(doneCount) + "/" + String.valueOf(totalNum));
        pb_two.setMax(totalNum);
        pb_two.setProgress(doneCount);

        if(operateStatus == 1) {
            tv_two_start.setVisibility(View.VISIBLE);
            tv_two_start.setText(R.string.continue_special);
            tv_two_start.setTextColor(mContext.getResources().getColor(R.color.color_656565));
        } else {
            tv_two_start.setVisibility(View.GONE);
        }

        if(mItemData.isExpand()) {
            iv_two.setImageResource(R.drawable.open_two);
        } else {
            iv_two.setImageResource(R.drawable.close_two);
        }

        //二级条目中的向下展开图片
        viewHolderHelper.getView(R.id.rl_left_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collapse also deletes each expanded child's ID from ThreeListManager, and
                // then this row's own ID. This keeps the manager's records in step with the flags
                // being cleared.
                if(mItemData.getSubClass() != null && mItemData.getSubClass().size() != 0 && mItemData.isExpand()) {
                    //如果子集条目展开说明是三级目录条目，须删除最底级条目
                    List<ItemData> subClass = mItemData.getSubClass();
                    for (ItemData data : subClass) {
                        if(data.isExpand()) {//展开
                            List<ItemData> subClass1 = data.getSubClass();
                            removeAll(subClass1);
                            data.setExpand(false);
                            int delID = data.getSpecialID();
                            ThreeListManager.getSingleton().delete(delID);
                        }
                    }

                    List<ItemData> items = mItemData.getSubClass();
                    removeAll(items);
                    mItemData.setExpand(false);
                    //移除并将展开记录改为false
                    ThreeListManager.getSingleton().delete(specialID);

                    iv_two.setImageResource(R.drawable.close_two);
                } else if((mItemData.getSubClass() != null) && ((mItemData.getSubClass().size() != 0)
                        && (!mItemData.isExpand()))) {
                    //自身展开层级索引+1
                    List<ItemData> threeItems = mItemData.getSubClass();
                    int curSpecialID = mItemData.getSpecialID();
                    // The children are inserted just below this row, at the bind-time position
                    // plus one. This row's ID is then recorded in ThreeListManager as true,
                    // matching the flag set on the data.
                    addAllAt(position+1, threeItems);
                    mItemData.setExpand(true);
                    //点击展开更新数据
                    ThreeListManager.getSingleton().add(curSpecialID, true);
                    iv_two.setImageResource(R.drawable.open_two);
                }
            }
        });

        // The level-two launch carries the same extras as the other levels. SpecialLevel is read
        // from the data, so a level-two row sends 2.
        viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int operateStatus = mItemData.getOperateStatus();
                int specialID = mItemData.getSpecialID();
                String specialName = mItemData.getSpecialName();
                Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
                intent.putExtra("specialID", specialID);
                if(bean != null) {
                    intent.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                intent.putExtra("SpecialLevel", mItemData.getLevel());
                intent.putExtra("tag", "special");
                intent.putExtra("operateStatus", operateStatus);
                intent.putExtra("special_name", specialName);
                mContext.startActivity(intent);
            }
        });
    }

    private void bindViewOne(ViewHolderHelper viewHolderHelper, final ItemData mItemData, final int position) {
        // This pairs with getItemViewType returning 0 for a null item. Such a row arrives here and
        // is skipped, and no views or listeners are touched.
        if(mItemData == null) {
            return;
        }
        //get data
        int specialID = mItemData.getSpecialID();
        int doneCount = mItemData.getDoneCount();
        int totalNum = mItemData.getTotalNum();
        int operateStatus = mItemData.getOperateStatus();
        String specialName = mItemData.getSpecialName();

        //要操作的I对象
        final ProgressBar pb_first = viewHolderHelper.getView(R.id.pb_first_jindu);
        TextView tv_first_num = viewHolderHelper.getView(R.id.tv_first_num);
        TextView tv_first_start = viewHolderHelper.getView(R.id.tv_first_start);
        final ImageView iv_first = viewHolderHelper.getView(R.id.iv_first_icon);
        TextView tv_first_title = viewHolderHelper.getView(R.id.tv_first_title);

        //需要赋值的对象
        final View view_bottom = viewHolderHelper.getView(R.id.view_bottom);
        // view_bottom and the icon follow the stored flag on every bind because holders are recycled.
        if(mItemData.isExpand()) {
            // INVISIBLE keeps the view's space, so hiding the bottom view while the row is
            // expanded does not change the row's height.
            view_bottom.setVisibility(View.INVISIBLE);
            iv_first.setImageResource(R.drawable.open_one);
        } else {
            view_bottom.setVisibility(View.VISIBLE);
            iv_first.setImageResource(R.drawable.close_one);
        }
        tv_first_title.setText(specialName);
        tv_first_num.setText(String.valueOf(doneCount) + "/" + String.valueOf(totalNum));
        pb_first.setMax(totalNum);
        pb_first.setProgress(doneCount);

        if(operateStatus == 1) {
            tv_first_start.setVisibility(View.VISIBLE);
            tv_first_start.setText(R.string.continue_special);
            tv_first_start.setTextColor(mContext.getResources().getColor(R.color.color_656565));
        } else {
            tv_first_start.setVisibility(View.GONE);
        }

        //一级条目中的展开图片
        viewHolderHelper.getView(R.id.rl_left_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Take rows A, B, B1, B2, C, with A expanded and B expanded. The loop removes B1
                // and B2, clears B's flag and deletes B's ID from ThreeListManager. Then B and C
                // are removed, A's flag is cleared and A's ID is deleted, which leaves A alone.
                // The grandchildren must go first because the second removal names only the direct
                // children.
                if(mItemData.getSubClass() != null && mItemData.getSubClass().size() != 0 && mItemData.isExpand()) {
                    //如果子集条目展开说明是三级目录条目，须删除最底级条目
                    List<ItemData> subClass = mItemData.getSubClass();
                    for (ItemData data : subClass) {
                        if(data.isExpand()) {//展开
                            int delID = data.getSpecialID();//二级ID
                            List<ItemData> subClass1 = data.getSubClass();
                            //移除三级条目
                            removeAll(subClass1);
                            data.setExpand(false);
                            ThreeListManager.getSingleton().delete(delID);
                        }
                    }
                    // The bottom view comes back on collapse, and this matches what the next bind
                    // will set from the now-false flag.
                    view_bottom.setVisibility(View.VISIBLE);
                    List<ItemData> items = mItemData.getSubClass();
                    removeAll(items);
                    mItemData.setExpand(false);
                    //更新展开记录
                    ThreeListManager.getSingleton().delete(specialID);
                    iv_first.setImageResource(R.drawable.close_one);
                } else if((mItemData.getSubClass() != null) && ((mItemData.getSubClass().size() != 0)
                        && (!mItemData.isExpand()))) {
                    //自身展开层级索引+1
                    view_bottom.setVisibility(View.INVISIBLE);
                    List<ItemData> threeItems = mItemData.getSubClass();
                    int curSpecialID = mItemData.getSpecialID();
                    // A child that was collapsed earlier comes back in with its flag false, so its
                    // own children stay out of the list until its arrow is tapped.
                    addAllAt(position+1, threeItems);

                    //更新展开记录
                    ThreeListManager.getSingleton().add(curSpecialID, true);
                    mItemData.setExpand(true);
                    iv_first.setImageResource(R.drawable.open_one);
                }
            }
        });

        //setOnclickListener
        viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int operateStatus = mItemData.getOperateStatus();
                int specialID = mItemData.getSpecialID();
                String specialName = mItemData.getSpecialName();
                Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
                intent.putExtra("specialID", specialID);
                intent.putExtra("tag", "special");
                intent.putExtra("SpecialLevel", mItemData.getLevel());
                intent.putExtra("operateStatus", operateStatus);
                intent.putExtra("special_name", specialName);
                if(bean != null) {
                    intent.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                mContext.startActivity(intent);
            }
        });
    }
}
