/*
 * Confirmation page shown after feedback is sent. It puts a thank-you message on the shared plain
 * page layout and shows a button whose only action is to close the page.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;


/**
 * 意见反馈提交成功
 */
public class FeedbackSucceedActivity extends PlainPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage(R.layout.activity_plain_page, "反馈意见");
        ((TextView) findViewById(R.id.tv_content)).setText("提交成功，感谢您的反馈！");
        Button action = (Button) findViewById(R.id.btn_action);
        // Set visible explicitly rather than relying on the layout's default state.
        action.setVisibility(View.VISIBLE);
        action.setText("返回");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
