/*
 * Lists the live classes of the last seven days for one exam ID passed in through go(). Each row
 * shows name, time, teacher and status text. Tapping a row dispatches on the live's status code:
 * enter the live room, open the H5 live page, play the replay, or book or unbook. Any other code
 * toasts its status text. After a booking change the list is fetched again, so rows show the
 * server's status. Lives and display rows are held in two index-aligned lists, so a tapped
 * position maps straight to its LiveBean.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welmevia.androidapp.base.PlainListActivity;
import com.welmevia.androidapp.been.LiveBean;
import com.welmevia.androidapp.contract.SevenDaysLiveContract;
import com.welmevia.androidapp.course.SevenDaysLivePresenter;
import com.welmevia.androidapp.utils.LiveUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 近七天的直播：列表显示直播名称、时间、老师和状态。
 * 点直播中的课进入直播间（H5 直播打开网页），点已结束的课看回放。
 */
public class SevenDaysLiveActivity extends PlainListActivity implements SevenDaysLiveContract.ISevenDaysLiveView {

    private static final String ARGS_EXAM_ID = "ARGS_EXAM_ID";

    private final List<LiveBean> mLives = new ArrayList<>();
    private final List<String> mRows = new ArrayList<>();

    /**
     * The exam ID must arrive through this extra. onCreate reads it with a default of 0 when it is
     * absent.
     */
    public static void go(Context context, int examId) {
        Intent intent = new Intent(context, SevenDaysLiveActivity.class);
        intent.putExtra(ARGS_EXAM_ID, examId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = initList("近期直播", mRows);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openLive(mLives.get(position));
            }
        });
        // The first load. A new presenter is made for each request, here and after booking.
        new SevenDaysLivePresenter(this).getUserLiveClassListFilterSevenDays(getIntent().getIntExtra(ARGS_EXAM_ID, 0));
    }

    private void openLive(LiveBean item) {
        // Status 1 enters the native live room, 5 opens the live URL in the H5 activity, and 3
        // plays the replay. Statuses 2 and 4 toggle a booking.
        switch (item.getStatue()) {
            case 1:
                LiveUtils.enterLive(this, item);
                break;
            case 5:
                LiveH5Activity.go(this, item.getZhiBoUrl(), item.getLiveName());
                break;
            case 3:
                LiveUtils.playReplay(this, item);
                break;
            case 2:
            case 4:
                // 预约（4 发 "1"）/ 取消预约（2 发 "0"），同最近直播一行；提示结果后重新拉取列表
                if (!LiveUtils.canAppoint(this)) {
                    return;
                }
                new com.welmevia.androidapp.course.CourseListModel().getOpenAppointment(TGConfig.getUserTableId(), item.getLiveId(),
                        item.getStatue() == 4 ? "1" : "0", new com.welmevia.androidapp.http.TGOnHttpCallBack<com.welmevia.androidapp.been.OpenAppointmentBean>() {
                            @Override
                            public void onFaild(String errorMessage) {
                                showInfo(errorMessage);
                            }

                            @Override
                            public void onSuccessful(com.welmevia.androidapp.been.OpenAppointmentBean result) {
                                // The message follows the returned status, not the sent one.
                                // Status 2 shows "取消预约", 4 shows "预约成功", and anything else gives
                                // an empty string that showInfo drops.
                                showInfo(result.getInfo().getStatue() == 2 ? "取消预约" : result.getInfo().getStatue() == 4 ? "预约成功" : "");
                                new SevenDaysLivePresenter(SevenDaysLiveActivity.this)
                                        .getUserLiveClassListFilterSevenDays(getIntent().getIntExtra(ARGS_EXAM_ID, 0));
                            }
                        });
                break;
            default:
                // Other status codes toast their status text, but only when there is one.
                if (!TextUtils.isEmpty(item.getStatueText())) {
                    ToastUtil.showShortoastBottom(this, item.getStatueText());
                }
                break;
        }
    }

    @Override
    public void showSevenDaysData(List<LiveBean> list) {
        mLives.clear();
        mRows.clear();
        if (list != null) {
            for (LiveBean live : list) {
                // A null entry is skipped in both lists together, so positions stay aligned.
                if (live == null) {
                    continue;
                }
                mLives.add(live);
                mRows.add(live.getLiveName() + "\n" + live.getLiveTime() + "  " + live.getTeacherName()
                        + (TextUtils.isEmpty(live.getStatueText()) ? "" : "  " + live.getStatueText()));
            }
        }
        // Passes the empty flag and the empty-list message to the base list page.
        showRows(mLives.isEmpty(), "近期没有直播");
    }

    @Override
    public void showInfo(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShortoastBottom(this, msg);
        }
    }

    @Override
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(this, msg, 0);
        finish();
    }
}
