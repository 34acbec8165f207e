/*
 * Shows the video-definition choices as a four-row list, highlights the stored choice, and saves a
 * new one when a row is tapped, then closes. The first row is shown as selected whenever TGConfig
 * reports manual selection. Otherwise TGConfig's definition value is used directly as the row
 * index, so a stored 2 highlights the third row. A tap writes the tapped position to both TGConfig
 * setters and finishes at once.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.VideoDefinitionAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.Arrays;
import java.util.List;

public class VideoDefinitionActivity extends BaseActivity {
    private RecyclerView recyclerView;

    private VideoDefinitionAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_definition);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("缓存清晰度");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row order matters: positions are what get stored and read back, so reordering this list
        // changes what saved values select.
        List<String> list = Arrays.asList("每次手动选择", "标清(480)", "高清(720)", "超清(1080)");
        mAdapter = new VideoDefinitionAdapter(list);
        recyclerView.setAdapter(mAdapter);

        if (TGConfig.getManualSelection()) {
            mAdapter.updatePosition(0);
        } else {
            mAdapter.updatePosition(TGConfig.getVideoDefinitionValue());
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.updatePosition(position);
                TGConfig.setManualSelection(position);
                TGConfig.setVideoDefinitionValue(position);
                finish();
            }
        });
    }
}
