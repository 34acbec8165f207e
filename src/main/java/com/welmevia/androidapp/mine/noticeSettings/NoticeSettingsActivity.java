/*
 * Shows one switch that mirrors the stored notice setting: the switch's starting state is read
 * from TGConfig, and each toggle writes the new value straight back, so the two stay in step
 * without a save step.
 */
package com.welmevia.androidapp.mine.noticeSettings;

import android.os.Bundle;

import butterknife.BindView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.utils.TGConfig;
import com.suke.widget.SwitchButton;

public class NoticeSettingsActivity extends BaseActivity {
    @BindView(R.id.switch_button_notice_settings)
    SwitchButton switchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_settings);
        initView();

    }

    /**
     * The checked state is set before the listener is attached, so restoring the stored value
     * cannot reach the listener and rewrite it.
     */
    private void initView(){
        switchButton.setChecked(TGConfig.getNoticeSettings());
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TGConfig.setNoticeSettings(isChecked);
            }
        });
    }

}
