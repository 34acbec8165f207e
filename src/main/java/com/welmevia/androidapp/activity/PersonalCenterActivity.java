/*
 * Shows the signed-in user's profile (avatar, nickname, phone, exam type and an address prompt)
 * and lets the user change them. Nickname, address and exam rows open child screens through
 * readyGoForResult, and onActivityResult copies their returned values into the text views. Avatar
 * changes go through PhotoDialog to a camera or album picker; the returned file is wrapped as a
 * multipart "file" part and sent by TGUploadPicturePresenter. The presenter reports back through
 * the IUploadPictureView callbacks, which refresh the avatar, show toasts, drive the progress
 * dialog or handle a forced logout.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.UploadPictureDataResult;
import com.welmevia.androidapp.contract.TGUploadPictureContract;
import com.welmevia.androidapp.customView.CircleImageView;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.mine.userinfo.PhotoDialog;
import com.welmevia.androidapp.presenter.TGUploadPicturePresenter;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.ZYPhotoUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalCenterActivity extends BaseActivity implements TGUploadPictureContract.IUploadPictureView {
    @BindView(R.id.activity_personal_name_tv)
    TextView activityPersonalNameTv;
    @BindView(R.id.activity_personal_address_tv)
    TextView activityPersonalAddressTv;
    @BindView(R.id.activity_personal_phone_tv)
    TextView activityPersonalPhoneTv;
    @BindView(R.id.activity_personal_exam_tv)
    TextView activityPersonalExamTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_personal_head_iv)
    CircleImageView activityPersonalHeadIv;
    /**
     * Created in onCreate, so the showProgress and hideProgress callbacks depend on onCreate
     * having run first.
     */
    private TGCustomProgress mProgress;
    /**
     * Replaced, not appended to, by each picture-selector result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request codes for the three child screens. They are kept apart from REQUEST_CAMERA_CODE (1)
     * and 188, so the first switch in onActivityResult never handles an image result.
     */
    public static final int PERSONAL_ADDRESS=10001;
    public static final int PERSONAL_NAME=10002;
    public static final int PERSONAL_EXAM=10003;
    /**
     * A new presenter is built for each upload rather than once in onCreate.
     */
    private TGUploadPicturePresenter mTGUploadPicturePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        mProgress = new TGCustomProgress(this);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait);
        // A stored value that already starts with "http" is loaded as it is. Any other value is
        // appended to TGConsts.Imgs_URL, so "avatar/7.png" becomes Imgs_URL + "avatar/7.png". The
        // head_portrait drawable shows while loading and on failure.
        Glide.with(this).load(TGConfig.getImgUrl().startsWith("http")?TGConfig.getImgUrl():TGConsts.Imgs_URL+TGConfig.getImgUrl()).apply(options).into(activityPersonalHeadIv);
        activityPersonalNameTv.setText(TGConfig.getNickName());

        activityPersonalPhoneTv.setText(TGConfig.getTelephoneNum());

        // The address row always shows this fixed prompt; no saved address is read here and the
        // PERSONAL_ADDRESS result does not change it.
        activityPersonalAddressTv.setText("去设置");
        tvTitle.setText(R.string.personal_center);
        String examName = TGConfig.getExamName();
        // A null exam name leaves the text the layout defines.
        if (examName!=null){
            activityPersonalExamTv.setText(examName);
        }
        // Registers the Glide-based loader that ISNav uses to display images. It runs in onCreate,
        // before any click can open the ISNav camera screen.
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    /**
     * 选择头像
     */
    private void showPhotoDialog() {
        // Both choices check PermissionUtils.CAMERA_NECESSARY first. Without it, an explanatory
        // dialog is shown, and confirming it launches the same picker as the granted path.
        PhotoDialog.buildAndShow(this, new PhotoDialog.OnPhotoListener() {
            @Override
            public void onPhoto() {
                //拍照
                if (PermissionUtils.hasPermissions(PersonalCenterActivity.this, PermissionUtils.CAMERA_NECESSARY)) {
                    // The camera result comes back to onActivityResult under REQUEST_CAMERA_CODE,
                    // with the cropped image path in the "result" extra.
                    ISCameraConfig config = new ISCameraConfig.Builder()
                            //是否裁剪
                            .needCrop(true)
                            .cropSize(1, 1, 200, 200)
                            .build();
                    ISNav.getInstance().toCameraActivity(PersonalCenterActivity.this, config, REQUEST_CAMERA_CODE);
                } else {
                    // The OK button rebuilds an identical crop config and opens the camera; the
                    // dialog itself requests nothing.
                    CustomDialog.Builder builder2 = new CustomDialog.Builder(PersonalCenterActivity.this, 2);
                    builder2.setBody(getString(R.string.app_name) + "想访问您的存储、摄像头(如果不允许，您将无法正常上传头像等服务)");
                    builder2.setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ISCameraConfig config = new ISCameraConfig.Builder()
                                    .needCrop(true) // 裁剪
                                    .cropSize(1, 1, 200, 200)
                                    .build();
                            ISNav.getInstance().toCameraActivity(PersonalCenterActivity.this, config, REQUEST_CAMERA_CODE);
                        }
                    });
                    builder2.creatDialog().show();
                }
            }

            @Override
            public void onAlbum() {
                if (PermissionUtils.hasPermissions(PersonalCenterActivity.this, PermissionUtils.CAMERA_NECESSARY)) {
                    // Its result reaches onActivityResult; only the case-188 branch reads
                    // PictureSelector output there.
                    ZYPhotoUtils.Photo(PersonalCenterActivity.this);

                } else {
                    CustomDialog.Builder builder2 = new CustomDialog.Builder(PersonalCenterActivity.this, 2);
                    builder2.setBody(getString(R.string.app_name) + "想访问您的存储、摄像头(如果不允许，您将无法正常上传头像等服务)");
                    builder2.setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ZYPhotoUtils.Photo(PersonalCenterActivity.this);
                        }
                    });
                    builder2.creatDialog().show();
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.activity_personal_head_rl, R.id.activity_personal_name_rl, R.id.activity_personal_adress_rl, R.id.activity_personal_phone_rl, R.id.activity_personal_exam_rl})
    public void onClick(View view) {
        // A fresh bundle for each click, passed on by the nickname, address and exam rows.
        Bundle bundle=new Bundle();
        // Only the nickname, address and exam cases put anything in the bundle; back and avatar
        // ignore it.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.activity_personal_head_rl:
                showPhotoDialog();
                break;
            case R.id.activity_personal_name_rl:
                //修改昵称
                bundle.putString("name",activityPersonalNameTv.getText().toString().trim());
                // The current nickname is sent trimmed, and a RESULT_OK reply is read back from
                // the "name" extra.
                readyGoForResult(ModifyNickNameActivity.class,PERSONAL_NAME,bundle);

                break;
            case R.id.activity_personal_adress_rl:
                //收货地址

                bundle.putString("type","PersonalCenter");
                readyGoForResult(ReceivingAddressActivity.class,PERSONAL_ADDRESS,bundle);
                break;
            // Tapping the phone row does nothing.
            case R.id.activity_personal_phone_rl:

                break;
            case R.id.activity_personal_exam_rl:
                //修改考试类型
                bundle.putString("type","PersonalCenter");
                readyGoForResult(ChooseInterestActivity.class,PERSONAL_EXAM,bundle);
                break;
        }
    }

    /**
     * 请求状态码
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles replies from the three child screens whatever their result code; the image
        // results are handled by the switch below.
        switch (requestCode) {
            case PERSONAL_NAME:
                if (resultCode==RESULT_OK){
                    // Shows whatever the nickname screen returned under "name"; this screen does
                    // not save it.
                    activityPersonalNameTv.setText(data.getStringExtra("name"));
                }
                break;
            case PERSONAL_ADDRESS:
                // A cancelled address screen returns early. Any other result falls through to the
                // second switch, which has no case for this code, so the address row stays
                // unchanged.
                if (resultCode==RESULT_CANCELED){
                    return;
                }
                break;
            case PERSONAL_EXAM:
                if (resultCode==RESULT_OK){
                    // The exam screen returns its display text under "dir_name".
                    activityPersonalExamTv.setText(data.getStringExtra("dir_name"));
                }
                break;
        }
        // Image results are processed only on RESULT_OK, so a cancelled camera or picker uploads
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    if (data != null) {
                        // The "result" extra is the path of the captured and cropped image. The
                        // user id from TGConfig goes through Integer.parseInt, which throws
                        // NumberFormatException if the id is not numeric.
                        String path = data.getStringExtra("result");
                        File file = new File(path);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        mTGUploadPicturePresenter = new TGUploadPicturePresenter(this);
                        mTGUploadPicturePresenter.getUploadPicture(Integer.parseInt(TGConfig.getUserTableId()) , photo);
                    }
                    break;
                case 188://选择或拍照
                    // A null data Intent is not checked on this branch, unlike the camera branch
                    // above.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {

                        // Only entries with a compressed copy are uploaded, using that compressed
                        // path. Uncompressed picks are skipped, and each compressed entry starts
                        // its own upload request.
                        if (media.isCompressed()) {
                            String path = media.getCompressPath();
                            File file = new File(path);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                            mTGUploadPicturePresenter = new TGUploadPicturePresenter(this);
                            mTGUploadPicturePresenter.getUploadPicture(Integer.parseInt(TGConfig.getUserTableId()) , photo);
                        }

                    }

                    break;
            }
        }
    }



    @Override
    public void showUploadPictureData(UploadPictureDataResult uploadPictureDataResult) {
        // "001" is the success code. Any other code shows the server's error message and leaves
        // the avatar and the stored URL as they were.
        if(uploadPictureDataResult.getMsgCode().equals("001")){
            ToastUtil.showShortToastCenter(this,"修改成功");
            //图片预览器
            Glide.with(this).load(uploadPictureDataResult.getInfo().startsWith("http")?uploadPictureDataResult.getInfo():TGConsts.Imgs_URL+uploadPictureDataResult.getInfo()).apply(new RequestOptions().placeholder(R.drawable.head_portrait)).into(activityPersonalHeadIv);
            // setImgUrl adds the Imgs_URL prefix to a path without "http", as loaded above.
            TGConfig.setImgUrl(uploadPictureDataResult.getInfo());
        }else {
            // A failed upload only shows the server's message.
            ToastUtil.showShortToastCenter(this,uploadPictureDataResult.getErrMsg());
        }
    }

    @Override
    public void showInfo(String info) {
        ToastUtil.showShortToastCenter(this, info);
    }

    @Override
    public void exitLogin(String msg) {
        // While still marked as logged in, a dialog is offered: cancel closes this screen, and
        // confirm opens LoginActivity with goToPageType 0. The credentials are cleared at once;
        // the dialog is the only way to the login screen.
        if (TGConfig.getIsLogin()){
            CustomDialog.Builder dialog=new CustomDialog.Builder(this,2);
            dialog.setBody(msg);
            dialog.setCancleText("取消").setCancleOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setOKText("立即登录").setOkOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent=new Intent(PersonalCenterActivity.this, LoginActivity.class);
                    intent.putExtra("goToPageType",0);
                    PersonalCenterActivity.this.startActivity(intent);
                }
            });
            dialog.creatDialog().show();
        }
        TGConfig.exitToLogin();
    }

    @Override
    public void showProgress() {
        // Shown as cancellable with the "正在加载..." message; hideProgress dismisses it.
        mProgress.show(this, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
