/*
 * Loads the class tree of one course package and shows it in a pull-to-refresh list. initViews
 * builds the presenter and adapter and makes the first request; the presenter answers through
 * showClassByPackageIdData, showInfo or exitLogin, and each of these stops the refresh indicator.
 * Row and download clicks unwrap the provider's CourseClassInfo and open the lesson list, the live
 * list or the notes screen. packageID and classShowType live in fields set through newInstance, so
 * they are saved and restored by hand.
 */
package com.welmevia.androidapp.course.packet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ExportNotesActivity;
import com.welmevia.androidapp.activity.LRCourseListActivity;
import com.welmevia.androidapp.base.OnItemObjectClickListener;
import com.welmevia.androidapp.course.packet.provider.ThreeProvider;
import com.welmevia.androidapp.course.packet.provider.TwoProvider;
import com.welmevia.androidapp.course.packetLiveList.PacketLiveListActivity;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageFragment extends BaseFragment implements CoursePackageContract.ICourseRecordingView {
    /**
     * These are the two classShowType values the row-click switch handles; any other value makes
     * row clicks do nothing.
     */
    public static final int CLASS_RECORDING = 1; // 录播
    public static final int CLASS_LIVE = 2; // 实时直播
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private CoursePackageContract.ICourseRecordingPresenter presenter;
    private int packageID;
    private int classShowType;
    private CoursePackageAdapter mAdapter;

    /**
     * The ids come from setters, not the arguments bundle, so a fragment recreated by the system
     * would start at 0 without these saved keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currPackageID", packageID);
        outState.putInt("currClassShowType", classShowType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value is the fallback when a key is missing.
            packageID = savedInstanceState.getInt("currPackageID", packageID);
            classShowType = savedInstanceState.getInt("currClassShowType", classShowType);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Only a positive saved package id triggers a reload; with a saved id of 12 and show type
        // 2, requestData asks for package 12 with show type 2.
        if (savedInstanceState != null && savedInstanceState.getInt("currPackageID", 0) > 0) {
            // 恢复之前的数据
            packageID = savedInstanceState.getInt("currPackageID", 0);
            classShowType = savedInstanceState.getInt("currClassShowType", 0);
            requestData();
        }
    }


    public static CoursePackageFragment newInstance(int packageID, int classShowType) {
        CoursePackageFragment recordingFragment = new CoursePackageFragment();
        recordingFragment.setPackageID(packageID);
        recordingFragment.setClassShowType(classShowType);
        return recordingFragment;
    }

    public void setPackageID(int packageID) {
        this.packageID = packageID;
    }

    public void setClassShowType(int classShowType) {
        this.classShowType = classShowType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_recording;
    }

    /**
     * The presenter must exist before requestData, and the adapter before setListeners, which
     * registers on it; the list starts empty, so the no-data layout is shown until data arrives.
     */
    @Override
    public void initViews() {
        presenter = new CoursePackagePresenter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CoursePackageAdapter(new ArrayList<>());
        rvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.recycler_item_course_no_data, rvList);
        setListeners();
        requestData();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });

        mAdapter.setOnClickListener(new OnItemObjectClickListener<Object>() {
            @Override
            public void onItemClick(View view, int position, Object o) {

                // Only level-two and level-three providers carry an info to open; anything else
                // leaves info null and the click is ignored.
                CourseClassInfo info = null;
                if (o instanceof ThreeProvider) {
                    info = ((ThreeProvider) o).getInfo();
                } else if (o instanceof TwoProvider) {
                    info = ((TwoProvider) o).getInfo();
                }

                if (info == null) return;

                switch (classShowType) {
                    case CLASS_RECORDING:
                        LRCourseListActivity.go(mContext, info.getParentId(), info.getExamName(),
                                info.getClassType(), info.getType(), info.getClassTypeName()
                        );
                        break;
                    case CLASS_LIVE:
                        // The live list receives the whole info object, while the recorded list
                        // receives selected fields.
                        PacketLiveListActivity.go(mContext, info);
                        break;
                }
            }
        });

        mAdapter.setOnDownClickListener(new OnItemObjectClickListener<Object>() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // Download taps always open the notes screen, whatever the show type, and pass
                // classShowType along with the class ids.
                CourseClassInfo info = null;
                if (o instanceof ThreeProvider) {
                    info = ((ThreeProvider) o).getInfo();
                } else if (o instanceof TwoProvider) {
                    info = ((TwoProvider) o).getInfo();
                }

                if (info == null) return;

                // 跳入讲义页面
                ExportNotesActivity.go(mContext, info.getParentId(),
                        info.getClassType(), info.getType(), classShowType,
                        info.getClassID(), info.getClassTypeName());
            }
        });
    }

    @Override
    public void exitLogin(String msg) {
        super.exitLogin(msg);
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void showInfo(String msg) {
        super.showInfo(msg);
        // Stopping the indicator here keeps it from spinning when a message comes back instead of
        // data.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void showClassByPackageIdData(List<MultiItemEntity> list) {
        // A response can arrive while the activity is closing, so it is dropped then; setNewData
        // replaces the whole list.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing())
            return;
        refreshLayout.finishRefresh();
        mAdapter.setNewData(list);
    }

    /**
     * Used by the first load, pull-to-refresh and state restore, always with the current field
     * values.
     */
    private void requestData() {
        presenter.getClassByPackageId(packageID, classShowType);
    }
}
