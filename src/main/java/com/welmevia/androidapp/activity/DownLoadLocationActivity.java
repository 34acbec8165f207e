/*
 * Lets the user pick where downloads are saved, phone storage or a memory card, and set a separate
 * special-path flag. initView reads the saved flag and builds the storage radio buttons at run
 * time, showing the card option only when a card path exists. On submit, onClick maps the checked
 * button's position in the radio group to the external-storage setting, saves the special-path
 * flag and closes the screen. Sizes come from TGCommonUtils and are shown in megabytes, or in
 * gigabytes once they reach 1024.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.customView.TgRadioButton;
import com.welmevia.androidapp.utils.DensityUtil;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

public class DownLoadLocationActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.teshucunchubutton)
    RadioButton teshucunchuButton;

    private Context context;
    /**
     * Mirrors the checked state of teshucunchuButton; onClick flips it on each tap.
     */
    boolean isTeShuCunChu = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_location);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("下载位置管理");

        // Loaded from the saved setting so the screen opens showing the current choice.
        isTeShuCunChu = TGConfig.getTeShuCunChuLuJing();
        teshucunchuButton.setChecked(isTeShuCunChu);
        initRadioButton();

    }

    /**
     * 初始化 RadioButton
     */
    private void initRadioButton() {

        // Always added first, so it is child 0 of the radio group, which onClick relies on.
        RadioButton btn = new TgRadioButton(context);
        btn.setText("手机存储：" + getStorageSize());
        radioGroup.addView(btn);

        // With no card path, the phone option is the only choice and is checked.
        if (TextUtils.isEmpty(TGCommonUtils.getSDCardPath())) {
            //如果存储卡不存在

            btn.setChecked(true);

        } else {
            // The divider takes child index 1, which puts the card button at index 2, the position
            // that onClick compares against.
            View line = new View(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context,0.5f));
            line.setLayoutParams(params);
            line.setBackgroundColor(getResources().getColor(R.color.color_dcdee2));
            radioGroup.addView(line);

            RadioButton btn2 = new TgRadioButton(context);
            btn2.setText("存储卡：" + getSDcardStorageSize());
            radioGroup.addView(btn2);

            // Restores the saved choice between phone and card.
            if(TGConfig.getExternalStorage()){
                btn2.setChecked(true);
            }else {
                btn.setChecked(true);
            }

        }
    }

    @OnClick({R.id.btn_back, R.id.btn_submit, R.id.teshucunchubutton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:

                // Buttons are created without fixed ids, so the checked id is matched against the
                // ids of the children at the known positions 0 and 2.
                if(radioGroup.getCheckedRadioButtonId()==radioGroup.getChildAt(0).getId()){
                    //手机默认储存
                    TGConfig.setExternalStorage(false);

                }else if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(2).getId()) {
                    //存储卡
                    TGConfig.setExternalStorage(true);

                }
                // Saved on every submit, whichever storage option is checked.
                TGConfig.setTeShuCunChuLuJing(teshucunchuButton.isChecked());
                finish();
                break;

            case R.id.teshucunchubutton:
                // A tap on a checked RadioButton would leave it checked. Flipping the flag and
                // writing it back lets a second tap clear it.
                isTeShuCunChu = !isTeShuCunChu;
                teshucunchuButton.setChecked(isTeShuCunChu);
                break;
        }
    }

    /**
     * 手机存储信息
     */
    private String getStorageSize() {

        long size = TGCommonUtils.getSDcardSize();
        long availableSize = TGCommonUtils.getSDcardAvailaleSize();

        // Values are treated as megabytes. For example, 1536 gives 1536/1024 = 1, above 0, so it
        // shows "1.5G"; 800 gives 0 and shows "800M".
        return String.format("总共%s，可用%s",
                (size / 1024) > 0 ? String.format("%.1fG", (size / 1024f)) : size + "M",
                (availableSize / 1024) > 0 ? String.format("%.1fG", (availableSize / 1024f)) : availableSize + "M");
    }

    /**
     * SDcard 存储信息
     */
    private String getSDcardStorageSize() {

        long size = TGCommonUtils.getExternalSize();
        long availableSize = TGCommonUtils.getExternalAvailaleSize();

        // A total size of 0 returns the bare string "0" without any labels.
        if (0 == size) {
            return "" + size;
        }

        // With no card path this also returns "0", whatever the size calls reported.
        if (TextUtils.isEmpty(TGCommonUtils.getSDCardPath())) {
            return "0";
        }

        return String.format("总共%s，可用%s",
                (size / 1024) > 0 ? String.format("%.1fG", (size / 1024f)) : size + "M",
                (availableSize / 1024) > 0 ? String.format("%.1fG", (availableSize / 1024f)) : availableSize + "M");
    }
}
