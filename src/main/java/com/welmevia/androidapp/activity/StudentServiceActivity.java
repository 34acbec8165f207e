/*
 * Shows a support message with the customer service hotline from the app config, and a button that
 * dials that number through a shared helper.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.utils.IntentUtils;

/**
 * 学员服务：联系客服
 */
public class StudentServiceActivity extends PlainPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage(R.layout.activity_plain_page, "学员服务");
        ((TextView) findViewById(R.id.tv_content)).setText("学习中遇到问题，可联系客服：\n" + TgConfigUtils.getKeFuReXian());
        Button action = (Button) findViewById(R.id.btn_action);
        action.setVisibility(View.VISIBLE);
        action.setText("联系客服");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared helper places the call, using this activity as context.
                IntentUtils.dialKFPhone(StudentServiceActivity.this);
            }
        });
    }

}
