/*
 * Shows a database cursor of cached course videos as list rows, each with name, duration, size,
 * download progress and a live download speed. An edit mode lets rows be picked by their
 * server_id, and the picked ids stay in a list that the caller reads back. The caller toggles rows
 * with setSelectedItems, or all rows with selectAll. getItem does not hand out the cursor row; it
 * loads a TgCourseData record for that row's server_id through TgDataApi. Speed comes from
 * sampling state kept in each row's ViewHolder, compared between successive binds of the same
 * video.
 */
package com.welmevia.androidapp.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.DataCleanManager;
import com.welmevia.androidapp.utils.StringUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;

/**
 * 课程缓存列表适配器
 */

public class ClassCacheAdapter extends CursorAdapter {
    /**
     * When true, rows show a selection marker and setSelectedItems toggles rows; when false,
     * setSelectedItems does nothing.
     */
    private boolean compileState = false;//编辑选择状态
    /**
     * Holds values from the server_id column, not list positions.
     */
    private ArrayList<Integer> selectedItems = new ArrayList<>();//多个视频时存放选择的视频ID

    /**
     * Overwritten on every bindView call, so it only ever refers to the row bound last.
     */
    private ViewHolder holder;
    private Context mContext;

    public ClassCacheAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        this.mContext = context;
    }

    //编辑状态
    public void setCompileState(boolean edit) {
        // Entering edit mode starts from an empty selection, while leaving it keeps the list as it
        // was; the refresh redraws every row's marker.
        this.compileState = edit;
        if (edit) {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    //记录被选视频的ID
    public void setSelectedItems(int position) {
        if (compileState) {
            Cursor cursor = getCursor();
            if (cursor == null || cursor.isClosed()) {
                return;
            }
            // A second tap on the same row removes its id again. remove(Integer.valueOf(...))
            // removes by value, because remove(int) would treat the id as a list index.
            cursor.moveToPosition(position);
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            if (selectedItems.contains(serverId)) {
                selectedItems.remove(Integer.valueOf(serverId));
            } else {
                selectedItems.add(serverId);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * selected true为全选 false为取消
     */
    public void selectAll(boolean selected) {
        // Clearing first means false deselects everything, and true rebuilds from every row
        // without duplicating ids already present.
        selectedItems.clear();
        if (selected) {
            Cursor cursor = getCursor();
            // moveToFirst returns false on an empty cursor, so the selection stays empty.
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    selectedItems.add(serverId);
                }
            }
        }
        notifyDataSetChanged();
    }

    //判断列表是否全部被选中
    public boolean isSelectedAll() {
        // Compares only counts: with an empty cursor and nothing selected it returns true, since 0
        // == 0.
        return selectedItems.size() == getCount();
    }

    //返回被选中视频的视频ID，没被选中为空
    public ArrayList<Integer> getSelectItems() {
        // Returns the adapter's own list object, so later selection changes show up in it.
        return selectedItems;
    }

    //当前是否播放完成
    public boolean isPlayComplete(int position) {
        TgCourseData courseData = (TgCourseData) getItem(position);
        // A totalTime of 0 is treated as unknown and never counts as complete; playTime 120000
        // with totalTime 120000 returns true.
        if (courseData.playTime >= courseData.totalTime && courseData.totalTime != 0) {
            return true;
        }
        return false;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no usable cursor; otherwise it moves the shared cursor to the
        // row and looks the record up by server_id.
        Cursor cursor = getCursor();
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        cursor.moveToPosition(position);
        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
        return TgDataApi.getCursorData(mContext, serverId);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The ViewHolder stored as the view's tag is read back in bindView, so each recycled view
        // keeps its own sampling state.
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_cache, parent, false);
        holder.tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
        holder.ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
        holder.tvClassInfo = (TextView) view.findViewById(R.id.tv_class_info);
        holder.tvDownloadSpeed = (TextView) view.findViewById(R.id.tv_download_speed);
        holder.tvTotalSize = (TextView) view.findViewById(R.id.tv_total_size);
        holder.pb_download = (ProgressBar) view.findViewById(R.id.pb_download);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        holder = (ViewHolder) view.getTag();

        String name = cursor.getString(cursor.getColumnIndex("name"));
        long downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
        long totalTime = cursor.getLong(cursor.getColumnIndex("total_time"));
        long currentTime = System.currentTimeMillis();
        int status = cursor.getInt(cursor.getColumnIndex("download_status"));
        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
        // A recycled view now showing a different video gets its speed sampling reset, so speed is
        // never computed across two videos.
        if (holder.serverId != serverId) {
            holder.serverId = serverId;
            holder.starSize = 0;
            holder.startTime = 0;
            holder.speed = 0;
        }

        SpannableStringBuilder classDescription = new SpannableStringBuilder(name + "*");
        holder.tvClassName.setText(classDescription);

        String sizeStr;
        if (totalSize == 0) {
            sizeStr = "未知大小";
        } else {
            // A total_size of 0 shows an unknown-size label; otherwise the size is scaled by 0.788
            // before it is formatted.
            sizeStr = DataCleanManager.getFormatSize(totalSize * 0.788);
        }

        String timeStr;
        if (totalTime == 0) {
            timeStr = "未知";
        } else {
            // total_time is in milliseconds and is cut to whole seconds before it is formatted.
            timeStr = StringUtils.second2HD(totalTime / 1000L);
        }
        holder.tvTotalSize.setText(sizeStr);
        // Status 4 means finished: progress, speed and size views are hidden and the size moves
        // into the info line. Any other status shows them.
        if (status == 4) {//下载完成
            holder.pb_download.setVisibility(ProgressBar.GONE);
            holder.tvDownloadSpeed.setVisibility(View.GONE);
            holder.tvTotalSize.setVisibility(View.GONE);
            String info = String.format("%s 时长%s %s", "", timeStr, sizeStr);
            holder.tvClassInfo.setText(info);
        } else {
            String info = String.format("%s 时长%s", "", timeStr);
            holder.tvClassInfo.setText(info);
            holder.pb_download.setVisibility(ProgressBar.VISIBLE);
            holder.tvDownloadSpeed.setVisibility(View.VISIBLE);
            holder.tvTotalSize.setVisibility(View.VISIBLE);
            // The grey colour is reset on every bind, because a recycled view may still have the
            // red paused colour.
            holder.tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.color_999999));
            if (!TGCommonUtils.isNetworkConnected(mContext)) {//无网络
                holder.tvDownloadSpeed.setText("搜索网络...");
            } else if (TGCommonUtils.isWifiConnected(mContext) || TGConfig.get4gDawnload()) {//wifi|4g
                if (status == 1) {//下载中
                    // Speed is recomputed only when the downloaded size changed since the last
                    // bind, and the first sample gives 0. Example: 1,000,000 bytes, then 1,788,000
                    // bytes two seconds later gives 788000 / (2.0 × 0.788) = 500000.
                    if (holder.starSize != downloadSize) {
                        if (holder.startTime == 0 || holder.starSize == 0) {
                            holder.speed = 0;
                        } else {
                            holder.speed = (downloadSize - holder.starSize) / ((currentTime - holder.startTime) / 1000.0 * 0.788);
                        }
                        holder.startTime = currentTime;
                        holder.starSize = downloadSize;
                    }
                    holder.tvDownloadSpeed.setText(StringUtils.getFormatSpeed(holder.speed));
                } else if (status == 3) {//等待
                    holder.tvDownloadSpeed.setText("等待下载");
                } else if (status == 2) {//暂停
                    holder.tvDownloadSpeed.setText("已暂停");
                    holder.tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.color_f05b48));
                }
            } else {
                holder.tvDownloadSpeed.setText("运营商网络下暂停");
            }
        }
        // Multiplying by 100 before dividing keeps integer precision: 250 of 1000 gives 25. A
        // totalSize of 0 gives 0.
        int progress = (int) (totalSize == 0 ? 0 : (downloadSize * 100 / totalSize));
        // The row's server_id, matched against selectedItems.
        int rowServerId = cursor.getInt(cursor.getColumnIndex("server_id"));
        holder.pb_download.setProgress(progress);
        // In edit mode the marker is red or grey by selection; outside it a fixed play_waiting
        // icon is shown.
        if (compileState) {
            if (selectedItems.contains(rowServerId)) {
                holder.ivChoose.setImageResource(R.drawable.choose_red);
            } else {
                holder.ivChoose.setImageResource(R.drawable.choose_grey);
            }
        } else {
            holder.ivChoose.setImageResource(R.drawable.play_waiting);
        }
    }

    /**
     * Besides cached view references, it carries the per-view speed sample (last server_id, size,
     * time and speed) across binds.
     */
    private class ViewHolder {
        ProgressBar pb_download;

        TextView tvClassName;
        TextView tvClassInfo;
        TextView tvDownloadSpeed;
        TextView tvTotalSize;
        ImageView ivChoose;

        int serverId;
        long starSize = 0;
        long startTime = 0;
        double speed = 0;
    }
}
