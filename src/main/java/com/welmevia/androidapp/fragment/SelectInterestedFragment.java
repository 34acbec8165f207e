/*
 * Shows the exams of one category as a three-column grid and highlights the selected one.
 * getInstance stores the exam list as a Gson JSON string in the arguments together with the
 * selected id, and initViews parses them back before building the adapter. A tap does not change
 * the highlight directly: it posts a CourseSelectEvent, and onEvent in this page and in any other
 * page instance receiving the event sets the new id and redraws. The adapter reads mExamList and
 * mSelectId on every bind, so these two fields are the state everything shares.
 */
package com.welmevia.androidapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.LRGanXinQuCourse;
import com.welmevia.androidapp.event.CourseSelectEvent;
import com.welmevia.androidapp.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择感兴趣的课程：一个分类下的考试，三列；点选后发出 CourseSelectEvent，选中的一项标红。
 */
public class SelectInterestedFragment extends BaseFragment {

    private static final String ARGS_EXAM_LIST = "ARGS_EXAM_LIST";
    private static final String ARGS_SELECT_ID = "ARGS_SELECT_ID";

    private List<LRGanXinQuCourse.ResultDataBean.ExamListBean> mExamList = new ArrayList<>();
    private int mSelectId;
    private RecyclerView.Adapter<ItemHolder> mAdapter;

    public static SelectInterestedFragment getInstance(List<LRGanXinQuCourse.ResultDataBean.ExamListBean> examList, int selectId) {
        SelectInterestedFragment fragment = new SelectInterestedFragment();
        Bundle args = new Bundle();
        // A null list is stored as an empty JSON array, so parsing back in initViews always gets a
        // list.
        args.putString(ARGS_EXAM_LIST, new Gson().toJson(examList == null
                ? new ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean>() : examList));
        args.putInt(ARGS_SELECT_ID, selectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_interested;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            // If the arguments are missing or parse to null, the empty list set at field creation
            // stays in place, and the grid shows nothing.
            List<LRGanXinQuCourse.ResultDataBean.ExamListBean> list = new Gson().fromJson(args.getString(ARGS_EXAM_LIST),
                    new TypeToken<List<LRGanXinQuCourse.ResultDataBean.ExamListBean>>() {
                    }.getType());
            if (list != null) {
                mExamList = list;
            }
            // An absent id reads as 0, which highlights nothing unless an exam has id 0.
            mSelectId = args.getInt(ARGS_SELECT_ID);
        }
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rv_interested);
        // Three columns; nested scrolling is off so the grid scrolls with its parent instead of by
        // itself.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new RecyclerView.Adapter<ItemHolder>() {
            @Override
            public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_interested, parent, false));
            }

            @Override
            public void onBindViewHolder(ItemHolder holder, int position) {
                final LRGanXinQuCourse.ResultDataBean.ExamListBean exam = mExamList.get(position);
                holder.tvName.setText(exam.getDirectoryName());
                // Highlight is chosen by id on every bind, so notifyDataSetChanged is all it takes
                // to move it.
                boolean selected = exam.getDirectoryID() == mSelectId;
                holder.tvName.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
                holder.tvName.setBackgroundColor(selected ? Color.parseColor("#f05b48") : Color.parseColor("#f5f5f5"));
                holder.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only sends the event; the highlight changes when onEvent receives it,
                        // this page included.
                        EventBusUtil.sendEvent(new CourseSelectEvent(exam.getDirectoryID(), exam.getDirectoryName()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mExamList.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 任一分类中选了一项：更新本页的选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseSelectEvent event) {
        // Each receiving page takes the new id, so after picking id 15 in one category every page
        // marks only an exam with id 15 and others show none.
        mSelectId = event.getmId();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_interest_name);
        }
    }
}
