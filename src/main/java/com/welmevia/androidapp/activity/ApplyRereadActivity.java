package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.been.ApplyRereadSubmitRequest;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.OfferedClassResult;
import com.welmevia.androidapp.been.RereadListResult;
import com.welmevia.androidapp.been.RereadStateResult;
import com.welmevia.androidapp.been.UploadPictureDataResult;
import com.welmevia.androidapp.contract.TGApplyRereadContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.presenter.TGApplyRereadPresenter;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.ZYPhotoUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 申请重修：上一次申请的状态（审核中时不能再申请，结果未确认时先“我知道了”），可重修的课程，
 * 考试成绩截图上传，提交申请。
 */
public class ApplyRereadActivity extends PlainPageActivity implements TGApplyRereadContract.IApplyRereadView {

    private TGApplyRereadPresenter mPresenter;
    private TGCustomProgress mProgress;
    private TextView mTvContent;
    private RadioGroup mRgClasses;
    /**
     * Rebuilt on each showRereadClass call. Its order matches the radio button ids, where id =
     * index + 1.
     */
    private List<OfferedClassResult.InfoBean> mClasses;
    /**
     * Server path of the uploaded screenshot. It stays null until an upload succeeds, which blocks
     * submit.
     */
    private String mScoreImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgress = new TGCustomProgress(this);
        mPresenter = new TGApplyRereadPresenter(this);
        initPage(R.layout.activity_apply_reread, "申请重修");
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mRgClasses = (RadioGroup) findViewById(R.id.rg_classes);
        findViewById(R.id.iv_exam_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZYPhotoUtils.PhotoExam(ApplyRereadActivity.this);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RadioGroup returns -1 when no button is checked.
                int checked = mRgClasses.getCheckedRadioButtonId();
                if (checked == -1) {
                    showInfo("请选择重修课程");
                } else if (mScoreImg == null) {
                    showInfo("请上传考试成绩截图");
                } else {
                    // Converts the button id back to a list index: with three classes, checking
                    // the second button gives id 2, which maps to mClasses.get(1).
                    OfferedClassResult.InfoBean chosen = mClasses.get(checked - 1);
                    mPresenter.applyCSubmit(new ApplyRereadSubmitRequest(TGConfig.getUserID(),
                            chosen.getPackageId(), chosen.getPackageName(), mScoreImg));
                }
            }
        });
        mPresenter.getRereadState(TGConfig.getUserID());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ZYPhotoUtils.PhotoExam answers on 188 with compression on, as the avatar pick does.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Only compressed results are uploaded; an item without a compress path is skipped
                // silently.
                if (!media.isCompressed()) {
                    continue;
                }
                File file = new File(media.getCompressPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Each selected file is sent as a multipart "file" part; the result arrives in
                // showUploadResult.
                mPresenter.uploadExamResult(TGConfig.getUserID(),
                        MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            }
        }
    }

    @Override
    public void showRereadState(RereadStateResult result) {
        // Code "100" sends the user back to login and closes this screen.
        if ("100".equals(result.getMsgCode())) {
            TGConfig.exitToLogin(this, result.getErrMsg(), 0);
            finish();
            return;
        }
        final RereadListResult.InfoBean last = result.getInfo();
        // With no earlier application, or one already acknowledged, the class list is loaded
        // straight away.
        if (last == null || last.isKnown()) {
            mPresenter.getRereadClass(TGConfig.getUserID());
            return;
        }
        mTvContent.setText(last.getPackageName() + "\n" + last.getStateName()
                + (last.getState() == 0 ? "\n审核通过前不能再次申请" : ""));
        View know = findViewById(R.id.btn_action);
        know.setVisibility(last.getState() == 0 ? View.GONE : View.VISIBLE);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.applyIKnow(last.getId());
            }
        });
    }

    @Override
    public void showIKnow(BaseResultNew result) {
        // "001" is the success code across these callbacks. Here it hides the acknowledge button
        // and moves on to loading classes.
        if ("001".equals(result.getMsgCode())) {
            findViewById(R.id.btn_action).setVisibility(View.GONE);
            mPresenter.getRereadClass(TGConfig.getUserID());
        } else {
            showInfo(result.getErrMsg());
        }
    }

    @Override
    public void showRereadClass(OfferedClassResult result) {
        mClasses = result.getInfo();
        // Old buttons are removed first so a repeat call does not duplicate them.
        mRgClasses.removeAllViews();
        if (mClasses == null || mClasses.isEmpty()) {
            mTvContent.setText("暂无可申请重修的课程");
            return;
        }
        // A button's id is its position in mClasses plus one.
        for (int i = 0; i < mClasses.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so that none equals the -1 no-selection value.
            button.setId(i + 1);
            button.setText(mClasses.get(i).getPackageName());
            mRgClasses.addView(button);
        }
        mTvContent.setText("");
        findViewById(R.id.ll_form).setVisibility(View.VISIBLE);
    }

    @Override
    public void showUploadResult(UploadPictureDataResult result) {
        if ("001".equals(result.getMsgCode())) {
            mScoreImg = result.getInfo();
            showInfo("上传成功");
            // A returned path that is not a full URL is prefixed with TGConsts.Imgs_URL before
            // loading the preview.
            Glide.with(this).load(mScoreImg.startsWith("http") ? mScoreImg : TGConsts.Imgs_URL + mScoreImg)
                    .into((ImageView) findViewById(R.id.iv_exam_result));
        } else {
            showInfo(result.getErrMsg());
        }
    }

    @Override
    public void showApplyCSubmit(BaseResultNew result) {
        if ("001".equals(result.getMsgCode())) {
            showInfo("申请已提交，请等待审核");
            finish();
        } else {
            showInfo(result.getErrMsg());
        }
    }

    @Override
    public void showProgress() {
        // Skips showing the dialog once the activity is finishing, for example after the login
        // redirect.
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
        ToastUtil.showShortToastCenter(this, msg);
    }
}
