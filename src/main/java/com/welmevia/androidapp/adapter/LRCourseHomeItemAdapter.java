/*
 * Feeds an expandable list with a two-level tree. Each group is one class bean shown by its exam
 * name. Its children are the class types at the same index in a second, parallel list. Tapping a
 * child's handout label reports the group and child positions, plus the group bean, to the
 * listener set by the caller. The setters only replace the list references, so the list redraws
 * only after the caller calls notifyDataSetChanged.
 */
package com.welmevia.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.LRChooseClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程首页的课程树：分组为科目（ExamName），子项为班型（ClassTypeName），子项带"讲义"入口。
 */
public class LRCourseHomeItemAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private ArrayList<LRChooseClass.ResultDataBean.ClassListBean> mGroupList;
    /**
     * Matched to mGroupList by index only, so entry i must hold the children of group i;
     * getChildrenCount treats a missing or null entry as no children.
     */
    private ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> mChildList;
    private OnDownListener mOnDownListener;

    public interface OnDownListener {
        /**
         * item is the group bean, not the child; the child is identified only by childPos within
         * that group.
         */
        void onDownload(int groupPos, int childPos, LRChooseClass.ResultDataBean.ClassListBean item);
    }

    public LRCourseHomeItemAdapter(Context context,
                                   ArrayList<LRChooseClass.ResultDataBean.ClassListBean> groupList,
                                   ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList) {
        mContext = context;
        // A null list is replaced by an empty one so that getGroupCount returns 0 instead of
        // throwing.
        mGroupList = groupList == null ? new ArrayList<LRChooseClass.ResultDataBean.ClassListBean>() : groupList;
        mChildList = childList == null ? new ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>>() : childList;
    }

    public void setGroupList(ArrayList<LRChooseClass.ResultDataBean.ClassListBean> groupList) {
        mGroupList = groupList == null ? new ArrayList<LRChooseClass.ResultDataBean.ClassListBean>() : groupList;
    }

    public void setChildList(ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList) {
        mChildList = childList == null ? new ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>>() : childList;
    }

    public void setOnDownListener(OnDownListener onDownListener) {
        mOnDownListener = onDownListener;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards a child list that is shorter than the group list, or has a null entry; for
        // example, with 3 groups and only 2 child lists, group 2 reports 0 children.
        if (groupPosition >= mChildList.size() || mChildList.get(groupPosition) == null) {
            return 0;
        }
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this has no guard, so it relies on the list asking only for
        // positions that were counted.
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; with hasStableIds false the list does not use them to track rows
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in, so every field below must
            // be set on every call or stale values from another group would show.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lr_course_group, parent, false);
        }
        LRChooseClass.ResultDataBean.ClassListBean group = mGroupList.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(group.getExamName());
        ImageView arrow = (ImageView) convertView.findViewById(R.id.iv_group_arrow);
        // INVISIBLE keeps the arrow's space, so group names stay aligned whether or not a group
        // has children.
        arrow.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.INVISIBLE);
        arrow.setImageResource(isExpanded ? R.drawable.icon_course_arrow_up : R.drawable.icon_course_arrow_down);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lr_course_child, parent, false);
        }
        LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean child = mChildList.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_child_name)).setText(child.getClassTypeName());
        // A new listener is attached on every bind, so a recycled row reports the final positions
        // it is showing now, not those from its earlier use.
        convertView.findViewById(R.id.tv_child_handout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the rows were bound still
                // receives the clicks.
                if (mOnDownListener != null) {
                    mOnDownListener.onDownload(groupPosition, childPosition, mGroupList.get(groupPosition));
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
