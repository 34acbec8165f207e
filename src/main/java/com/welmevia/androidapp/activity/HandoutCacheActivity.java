/*
 * Lists the files in the handout download directory and opens a tapped one as a PDF, with an edit
 * mode for choosing files to delete. loadFiles rebuilds mFiles from disk and switches between the
 * list and the empty placeholder. mSelected holds the chosen files and is cleared on every reload
 * and every mode switch. The adapter reads mFiles, mSelected and mEditMode directly, so each
 * change to them is followed by notifyDataSetChanged. Deleting passes each chosen file to
 * TGCommonUtils.deleteFile, leaves edit mode and re-reads the directory, so the list reflects what
 * is actually left on disk.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 讲义缓存：已下载到讲义目录的文件。点击打开；编辑模式下可全选、删除。
 */
public class HandoutCacheActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_compile)
    TextView btnCompile;
    @BindView(R.id.tv_storage_space_size)
    TextView tvStorageSpaceSize;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.item_clear)
    LinearLayout itemClear;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.layout_storage)
    LinearLayout layoutStorage;

    private Context mContext;
    private final List<File> mFiles = new ArrayList<>();
    /**
     * Holds File objects taken from mFiles. File equality is by path, so a file tapped twice is
     * found again and removed.
     */
    private final Set<File> mSelected = new HashSet<>();
    private boolean mEditMode;
    private HandoutAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handout_cache);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mContext = this;
        tvTitle.setText("讲义缓存");
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText("暂无缓存的讲义");
        tvDefaultMsg.setText("");
        mAdapter = new HandoutAdapter();
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                if (mEditMode) {
                    // remove returns false when the file was not chosen, so one tap toggles: a
                    // chosen file is dropped and any other is added.
                    if (!mSelected.remove(file)) {
                        mSelected.add(file);
                    }
                    updateSelectAllText();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Any exception while opening is reported as there being no app able to open
                    // the file.
                    try {
                        TGCommonUtils.openPdfFile(file.getAbsolutePath(), mContext);
                    } catch (Exception e) {
                        ToastUtil.showShortoastBottom(mContext, "没有可以打开该文件的应用");
                    }
                }
            }
        });
        loadFiles();
    }

    private void loadFiles() {
        mFiles.clear();
        mSelected.clear();
        // Without a current storage path, nothing is listed and the empty view shows.
        if (TGCommonUtils.getCurrSelectPath() != null) {
            File dir = TGCommonUtils.createPdfDir(this, getString(R.string.pdfDownLoadPath));
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only regular files are listed; subdirectories are skipped.
                    if (file.isFile()) {
                        mFiles.add(file);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        boolean empty = mFiles.isEmpty();
        findViewById(R.id.layout_default).setVisibility(empty ? View.VISIBLE : View.GONE);
        listview.setVisibility(empty ? View.GONE : View.VISIBLE);
        btnCompile.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Edit mode is left when nothing remains, since the edit button is hidden and could not be
        // used to leave it.
        if (empty && mEditMode) {
            changeEditMode();
        }
        // Shows the size text for external storage when TGConfig reports it in use, otherwise the
        // one for internal storage.
        tvStorageSpaceSize.setText(TGConfig.getExternalStorage() ? TGConfig.getSDcardStorageSize() : TGConfig.getStorageSize());
    }

    private void changeEditMode() {
        mEditMode = !mEditMode;
        // Switching mode in either direction drops any selection.
        mSelected.clear();
        btnCompile.setText(mEditMode ? "取消" : "编辑");
        itemClear.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        layoutStorage.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
        updateSelectAllText();
        mAdapter.notifyDataSetChanged();
    }

    private void updateSelectAllText() {
        // With no files, both sizes would be 0 and the list would read as fully selected, so a
        // non-empty list is required before offering deselect.
        tvAll.setText(!mFiles.isEmpty() && mSelected.size() == mFiles.size() ? "取消全选" : "全选");
    }

    @OnClick({R.id.btn_back, R.id.btn_compile, R.id.tv_all, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_compile:
                changeEditMode();
                break;
            case R.id.tv_all:
                // A full selection is cleared, and anything less, including a partial one, selects
                // every file. With an empty list, 0 equals 0, so it clears.
                if (mSelected.size() == mFiles.size()) {
                    mSelected.clear();
                } else {
                    mSelected.addAll(mFiles);
                }
                updateSelectAllText();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_clear:
                if (mSelected.isEmpty()) {
                    ToastUtil.showShortoastBottom(mContext, "请选择要删除的讲义");
                    return;
                }
                // mSelected is walked before changeEditMode runs, because that call clears it.
                for (File file : mSelected) {
                    TGCommonUtils.deleteFile(file.getAbsolutePath());
                }
                // Leaves edit mode first, then re-reads the directory, so any file still present
                // after deletion shows up again.
                changeEditMode();
                loadFiles();
                break;
            default:
                break;
        }
    }

    private class HandoutAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return mFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every field below is set on each call, including the checkbox
            // visibility, to avoid showing a recycled row's old state.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_handout_cache, parent, false);
            }
            File file = mFiles.get(position);
            ((TextView) convertView.findViewById(R.id.tv_handout_name)).setText(file.getName());
            ((TextView) convertView.findViewById(R.id.tv_handout_size)).setText(
                    String.format("%.2fM", file.length() / 1024f / 1024f));
            ImageView choose = (ImageView) convertView.findViewById(R.id.iv_handout_choose);
            choose.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            choose.setImageResource(mSelected.contains(file) ? R.drawable.choose_red : R.drawable.choose_grey);
            return convertView;
        }
    }
}
