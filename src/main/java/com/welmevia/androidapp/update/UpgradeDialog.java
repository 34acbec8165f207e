/*
 * Shows an upgrade prompt built from a VersionBeen, downloads the APK through the shared
 * HttpDownManager and installs it after verification. The constructor fills the views and prepares
 * a DownInfo that saves into the current selected directory. Clicking upgrade installs an existing
 * file or starts a download, and the progress listener relabels the button and calls installApk on
 * completion. A NetworkWatcher registered with NetworkChange pauses the download on states 0 and
 * -1 and updates the error text; it is added in the constructor or onStart and removed in onStop.
 */
package com.welmevia.androidapp.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.been.NetworkChange;
import com.welmevia.androidapp.been.NetworkWatcher;
import com.welmevia.androidapp.been.VersionBeen;
import com.welmevia.androidapp.http.downlaod.DownInfo;
import com.welmevia.androidapp.http.downlaod.DownLoadListener.HttpProgressOnNextListener;
import com.welmevia.androidapp.http.downlaod.DownState;
import com.welmevia.androidapp.http.downlaod.HttpDownManager;
import com.welmevia.androidapp.utils.NetUtil;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.Observable;

public class UpgradeDialog extends Dialog implements View.OnClickListener {
    private FragmentActivity mContext;
    private TextView tvContent;
    private TextView btn_Upgrade;
    private ImageView ivClose;
    private TextView tvVersion;
    /**
     * Last network state seen; 0 shows the no-wifi message, -1 the no-network message, and 1
     * restores the resume label during a download.
     */
    private int netWorkState;
    private String version;
    private String content;
    private String fileSize;
    private TextView tvError;
    private String url;
    /**
     * Value 1 marks a forced upgrade: the close icon is hidden and Back finishes the host
     * activity.
     */
    private int upgradeType;
    private String apkName;
    private String outPath;
    private HttpDownManager httpDownManager;
    /**
     * Stays null when no output directory exists; httpDownManager is null in the same case, and
     * onClick checks for that.
     */
    private DownInfo apkApi;
    private String md5Sign;
    /**
     * Set once a download has been started from the button; the watcher only pauses or relabels
     * while it is true.
     */
    private boolean isDown = false;
    /**
     * Request code sent with the unknown-sources settings screen.
     */
    private static final int START_INSTALL_PERMISSION_CODE = 39169;

    public UpgradeDialog(@NonNull FragmentActivity context, VersionBeen versionBeen) {
        super(context, R.style.Dialog);
        mContext = context;
        // trim() requires getEdition and getFileSize to be non-null, otherwise the constructor
        // throws NullPointerException.
        version = versionBeen.getEdition().trim();
        content = versionBeen.getContents();
        fileSize = versionBeen.getFileSize().trim();
        url = versionBeen.getDownloadUrl();
        upgradeType = versionBeen.getMandatoryupdating();
        md5Sign = versionBeen.getFileMD5();
        // Views are built before the watcher is registered, so a network notification never
        // touches null views.
        initView();
        initDowmIfon();
        if (!mIsAddObserver) {
            NetworkChange.getInstance().addObserver(watcher);
            mIsAddObserver = true;
        }
    }

    /**
     * True while watcher is registered with the NetworkChange singleton; it keeps the constructor
     * and onStart from both adding it.
     */
    private boolean mIsAddObserver;
    private NetworkWatcher watcher = new NetworkWatcher() {
        @Override
        public void update(Observable observable, Object o) {
            super.update(observable, o);
            // The notification argument is unboxed as an int; a non-Integer argument throws
            // ClassCastException.
            int netState = (int) o;
            if (netState == 1) {
                if (isDown) {
                    tvError.setText("");
                    // The size part is kept from "(" onward: the initial label with "(12MB)"
                    // yields "(12MB)", and a progress label "(1.5/15.0MB)" is kept whole.
                    String btnval = (String) btn_Upgrade.getText();
                    String fileSize = null;
                    if (!TextUtils.isEmpty(btnval)) {
                        int index = btnval.indexOf("(");
                        if (index >= 0) {
                            fileSize = btnval.substring(index);
                        }
                    }
                    if (fileSize != null) {
                        btn_Upgrade.setText("继续下载" + fileSize);
                    }
                }
            } else if (netState == 0) {
                tvError.setText(R.string.no_wifi_upgrade);
                if (isDown) {
                    // The shared manager pauses this DownInfo, and the button gets the resume
                    // label with the same size part; state -1 below only pauses and leaves the
                    // label.
                    httpDownManager.pause(apkApi);
                    String btnval = (String) btn_Upgrade.getText();
                    int index = btnval.indexOf("(");
                    if (index >= 0) {
                        String fileSize = btnval.substring(index);
                        btn_Upgrade.setText("继续下载" + fileSize);
                    }
                }
            } else if (netState == -1) {
                tvError.setText(R.string.no_network_upgrade);
                if (isDown) {
                    httpDownManager.pause(apkApi);
                }
            }
            // Stored after the branches, so states other than 1, 0 and -1 are recorded without
            // changing the UI.
            netWorkState = netState;
        }
    };

    private void initView() {
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_upgrade, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        addContentView(view, params);
        Window window = getWindow();
        WindowManager windowManager = mContext.getWindowManager();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // 宽度为屏幕宽度的80%
        double round = 0.80 * defaultDisplay.getWidth();
        // The dialog is 80% of the display width; for example, a 1080-pixel display gives 864
        // pixels.
        attributes.width = (int) round;
        window.setAttributes(attributes);
        setContentView(view);
        // This is the same view later held in tvContent; making it scrollable lets long release
        // notes fit the dialog.
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        ivClose = ButterKnife.findById(view, R.id.iv_close);
        tvVersion = ButterKnife.findById(view, R.id.tv_version);
        tvContent = ButterKnife.findById(view, R.id.tv_content);
        tvError = ButterKnife.findById(view, R.id.tv_error);
        btn_Upgrade = ButterKnife.findById(view, R.id.btn_upgrade);
        ivClose.setOnClickListener(this);
        btn_Upgrade.setOnClickListener(this);
        tvVersion.setText("V" + version);
        tvContent.setText(content);
        btn_Upgrade.setText("立即更新(" + fileSize + ")");
        // 强制升级
        if (upgradeType == 1) {
            ivClose.setVisibility(View.GONE);
            // The first Back event dismisses the dialog and finishes the activity; returning true
            // consumes every key, so a forced dialog cannot be cancelled any other way.
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                        dialog.dismiss();
                        mContext.finish();
                    }
                    return true;
                }
            });
        }
        // The starting state picks the warning shown before any watcher notification; other states
        // leave tvError as the layout sets it.
        netWorkState = NetUtil.getNetWorkState(mContext);
        if (netWorkState == 0) {
            tvError.setText(R.string.no_wifi_upgrade);
        } else if (netWorkState == -1) {
            tvError.setText(R.string.no_network_upgrade);
        }
    }


    private void initDowmIfon() {
        // The name joins the package name and version, so package "a.b" and version "2.1" give
        // "a.b_2.1.apk"; installApk, onClick and deleDeleteApkFile rebuild the same path from
        // outPath and apkName.
        apkName = getContext().getApplicationContext().getPackageName() + "_" + version + ".apk";
        outPath = TGCommonUtils.getCurrSelectPath();
        // Returning here leaves apkApi and httpDownManager null, which makes the upgrade button do
        // nothing.
        if (TextUtils.isEmpty(outPath)) {
            return;
        }
        File out = new File(outPath, apkName);
        apkApi = new  DownInfo(url);
        apkApi.setSavePath(out.getAbsolutePath());
        apkApi.setListener(httpProgressOnNextListener);
        httpDownManager = HttpDownManager.getInstance();
    }

    HttpProgressOnNextListener<DownInfo> httpProgressOnNextListener = new HttpProgressOnNextListener<DownInfo>() {

        @Override
        public void onNext(DownInfo downInfo) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {
            // On completion the label switches to install, and installApk verifies and launches at
            // once.
            btn_Upgrade.setText("立即安装");
            installApk();
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            // The label shows megabytes from getFormatMemory; 1572864 of 15728640 bytes gives
            // "(1.5/15.0MB)".
            String sb = "(" +
                    getFormatMemory(readLength) +
                    "/" +
                    getFormatMemory(countLength) +
                    "MB)";
            btn_Upgrade.setText(sb);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }


        @Override
        public void onPuase() {
            super.onPuase();
        }

        @Override
        public void onStop() {
            super.onStop();
        }
    };


    private void installApk() {

        // Checks run in order: package name and signatures first, then MD5. Either failure deletes
        // the file so the next click downloads again, and release closes the dialog.
        try {
            File out = new File(outPath, apkName);
            if (!UpdateHelper.comparePackage(mContext, out)) {
                ToastUtil.showShortoastBottom(mContext
                        , "安装包错误，您可能遭到DNS劫持，请稍后再重新升级");
                if (out.isFile() && out.exists()) {
                    out.delete();
                }
                release();
                return;
            }
            if (!UpdateHelper.compareMd5(out, md5Sign)) {
                ToastUtil.showShortoastBottom(mContext
                        , "安装报错误，请重新升级");
                if (out.isFile() && out.exists()) {
                    out.delete();
                }
                release();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android N a file Uri cannot be handed to another app, so a FileProvider content
            // Uri with read permission is used; its authority must match a provider declared in
            // the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(mContext
                        , "com.welmevia.androidapp.fileprovider"
                        , out);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // From Android O the app needs permission to install packages; without it the
                // settings screen opens and the method returns, so installation waits for a later
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean isGranted = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!isGranted) {
                        ToastUtil.showShortoastBottom(mContext, "请允许安装应用");
                        startInstallPermissionSettingActivity(mContext);
                        return;
                    }
                }
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(out), "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as a path the FileProvider configuration does not cover, ends
            // here with a toast and leaves the dialog open.
            e.printStackTrace();
            ToastUtil.showShortoastBottom(mContext
                    , "安装失败，请检查文件是否正确下载");
        }
    }

    public String getFormatMemory(long length) {
        // Dividing twice by 1024 gives megabytes; going through Double.toString makes half-up
        // rounding apply to the printed digits, so 1101005 bytes (about 1.0500002) becomes "1.1".
        String mb = Double.toString((double) length / 1024 / 1024);
        BigDecimal decimal = new BigDecimal(mb);
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upgrade:
                // A null manager means initDowmIfon found no output path.
                if (httpDownManager == null) {
                    break;
                }
                if (PermissionUtils.hasPermissions(getContext()
                        , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A file already at the target path is installed directly, with no download.
                    // Otherwise a download starts, and isDown lets the watcher pause it.
                    File file = new File(outPath, apkName);
                    if (file.exists()) {
                        installApk();
                    } else {
                        deleDeleteApkFile();
                        isDown = true;
                        httpDownManager.startDown(apkApi);
                    }

                } else {
                    // 权限检查
                    RxPermissions rxPermissions = new RxPermissions(mContext);
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // After permission is granted, a finished download is
                                        // installed; otherwise any leftover file is removed
                                        // before a fresh download.
                                        if (apkApi.getState() == DownState.FINISH) {
                                            installApk();
                                        } else {
                                            deleDeleteApkFile();
                                            httpDownManager.startDown(apkApi);
                                        }
                                        isDown = true;
                                    } else {
                                        // When the user refuses, a dialog offers the app's
                                        // settings page for granting storage access by hand.
                                        openAppDetails();
                                    }
                                }
                            });
                }

                break;
            case R.id.iv_close:
                // Closing stops the download rather than pausing it, then dismisses; the close
                // icon exists only for non-forced upgrades.
                if (httpDownManager != null) {
                    httpDownManager.stopDown(apkApi);
                }
                dismiss();
                break;
        }
    }

    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("部分功能需要您的“存储权限”，请到 “应用信息 -> 权限” 中授予！");
        // The button opens this app's system details page through a package: Uri; NO_HISTORY drops
        // that screen from the back stack once the user leaves it.
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(FragmentActivity activity) {
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                , packageURI);
        // The result goes to the host activity's onActivityResult under
        // START_INSTALL_PERMISSION_CODE, not to this dialog.
        activity.startActivityForResult(intent, START_INSTALL_PERMISSION_CODE);
    }


    private void deleDeleteApkFile() {
        try {
            File apkFile = new File(outPath
                    , apkName);
            if (apkFile.exists()) {
                apkFile.delete();
            }
        } catch (Exception e) {
            // A deletion failure is reported by toast and swallowed, so the caller still goes on
            // to start the download.
            e.printStackTrace();
            ToastUtil.showShortoastBottom(mContext
                    , "安装失败，请检查安装路径是否有错误文件");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers the watcher when the dialog is shown again after onStop removed it.
        if (!mIsAddObserver) {
            NetworkChange.getInstance().addObserver(watcher);
            mIsAddObserver = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here stops a hidden or dismissed dialog from pausing downloads or touching
        // its views.
        NetworkChange.getInstance().deleteObserver(watcher);
        mIsAddObserver = false;
    }

    public void release() {
        // Dismisses only while showing, so release can be called after the dialog has already
        // closed.
        if (UpgradeDialog.this.isShowing()) {
            UpgradeDialog.this.dismiss();
        }
    }
}
