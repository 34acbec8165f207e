/*
 * Loads the user's class adviser once on creation and shows the name in one text view, with the
 * phone number when present. The action button is relabelled for calling and is shown only when a
 * phone number exists; it then opens the dialer with a tel: URI. The presenter reports progress
 * and errors through the view callbacks.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.been.TeacherInfo;
import com.welmevia.androidapp.contract.TGClassAdviserContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGClassAdviserPresenter;

/**
 * 我的班主任：姓名和电话，可直接拨打。
 */
public class MyClassAdviserActivity extends PlainPageActivity implements TGClassAdviserContract.IClassAdviserView {

    private TextView mTvContent;
    private Button mBtnCall;
    private TGCustomProgress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgress = new TGCustomProgress(this);
        initPage(R.layout.activity_plain_page, "班主任");
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mBtnCall = (Button) findViewById(R.id.btn_action);
        mBtnCall.setText("联系班主任");
        new TGClassAdviserPresenter(this).getClassAdviser();
    }

    @Override
    public void showClassAdviser(final TeacherInfo info) {
        // Null info or a blank name counts as no adviser, and the call button is hidden.
        if (info == null || TextUtils.isEmpty(info.getTeacherName())) {
            mTvContent.setText("您还没有班主任");
            mBtnCall.setVisibility(View.GONE);
            return;
        }
        // For example, name X with phone 123 gives two lines, 班主任：X and 电话：123. With no phone,
        // only the first line is shown.
        mTvContent.setText("班主任：" + info.getTeacherName()
                + (TextUtils.isEmpty(info.getTelephone()) ? "" : "\n电话：" + info.getTelephone()));
        if (TextUtils.isEmpty(info.getTelephone())) {
            mBtnCall.setVisibility(View.GONE);
            return;
        }
        mBtnCall.setVisibility(View.VISIBLE);
        mBtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, and it needs no
                    // call permission. The catch turns a failure to start it, such as no app to
                    // handle it, into a toast.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getTelephone())));
                } catch (Exception e) {
                    ToastUtil.showShortoastBottom(MyClassAdviserActivity.this, "暂时不能使用");
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // No dialog is shown for an activity that is already finishing.
        if (!isFinishing()) {
            mProgress.show(this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showInfo(String msg) {
        // Errors replace the content text, falling back to the no-data string when the message is
        // empty.
        mTvContent.setText(TextUtils.isEmpty(msg) ? getString(R.string.no_data) : msg);
    }
}
