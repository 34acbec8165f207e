/*
 * Collects a nickname before entering a live room. The trimmed name is saved to TGConfig and the
 * live permissions are checked. The extras this page was started with are then copied to
 * LiveNewActivity together with the name under NickName, and this page closes.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.TGConfig;

/**
 * 进入直播前设置直播间昵称：保存后带着同样的直播参数进入直播间。
 */
public class NickNameSettingActivity extends PlainPageActivity {

    private EditText etNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage(R.layout.activity_nick_name, "设置昵称");
        etNickName = (EditText) findViewById(R.id.et_nick_name);
        TextView btnSave = (TextView) findViewById(R.id.btn_save);
        btnSave.setText("进入直播");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showShortoastBottom(NickNameSettingActivity.this, "请输入昵称");
                    return;
                }
                // The nickname is saved before the permission check, so it is kept even when entry
                // is blocked.
                TGConfig.setNickName(nickName);
                // The page moves on only when showPermissions returns true. Otherwise it stays
                // open and the user can tap again.
                if (PermissionUtils.showPermissions(NickNameSettingActivity.this,
                        "录音、摄像头(如果不允许，您将无法正常使用直播内语音视频等服务)", PermissionUtils.LIVE_NECESSARY)) {
                    Intent intent = new Intent(NickNameSettingActivity.this, LiveNewActivity.class);
                    // Extras are forwarded as a whole, so the live page gets the same parameters
                    // this page received. A start with no extras passes only the nickname.
                    if (getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                    intent.putExtra("NickName", nickName);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
