/*
 * Base for fragments that inflate getLayoutId, bind views with ButterKnife and, when
 * isRegisterEventBus returns true, join the event bus. It calls lazyLoad once per view lifetime:
 * the first time the view is set up and the fragment is marked visible. It calls stopLoad when the
 * fragment is hidden after loading, and isInit and isLoad hold that state. onViewCreated sets
 * isInit, runs initViews and then checks for loading; onDestroyView clears both flags. It also
 * gives default progress, toast and logout handling, plus VIP and permission-settings dialogs.
 */
package com.welmevia.androidapp.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.customView.ErrorProneDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.http.LRCommonView;
import com.welmevia.androidapp.utils.EventBusUtil;
import com.welmevia.androidapp.utils.IntentUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;

/**
 * 基类
 */
public abstract class BaseFragment extends Fragment implements LRCommonView {

    protected View mView;
    protected Unbinder unbinder;
    protected Context mContext;
    public TGCustomProgress mLoadingProgress;
    protected boolean isVisible; //当前Fragment是否显示状态
    protected boolean isInit = false;
    protected boolean isLoad = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view stored by onCreateView; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        mContext = getContext();
        if (isRegisterEventBus()) {
            // Checks first so a fragment that is already registered is not registered a second
            // time.
            if (EventBusUtil.isRegistered(this)) { //如果已经注册就不用注册了
            } else {
                EventBusUtil.register(this);
            }
        }
        mLoadingProgress = new TGCustomProgress(mContext);

        // isInit must be true before isCanLoadData runs; otherwise the visible check returns early
        // and lazyLoad would not run for this view.
        isInit = true;
        //初始化视图后判断是否加载数据
        initViews();
        isCanLoadData();
    }

    //保证在初始化后调用处理数据懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May be called before the view exists; isCanLoadData then only records isVisible, and
        // onViewCreated repeats the check once isInit is true.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();

        if (isInit) {
            onVisibleChange(isVisibleToUser);
        }
    }


    /**
     * 是否需要懒加载
     */
    private void isCanLoadData() {
        // Example: hint true before creation returns early; onViewCreated then runs lazyLoad and
        // sets isLoad. A later false hint calls stopLoad. A true hint after that runs no second
        // lazyLoad until onDestroyView resets isLoad.
        if (getUserVisibleHint()) {
            isVisible = true;
            if (!isInit) {
                return;
            }
            if (!isLoad) {
                lazyLoad();
                isLoad = true;
            }
        } else {
            isVisible = false;
            if (!isInit) {
                return;
            }
            if (isLoad) {
                // isLoad stays true after stopLoad, so stopLoad runs again on every later hide.
                stopLoad();
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    protected void lazyLoad() {
    }

    protected void stopLoad() {
    }


    /**
     * Runs only once the view is set up, on every setUserVisibleHint call, including repeated
     * identical values.
     */
    protected void onVisibleChange(boolean isVisible) {

    }

    @Override
    public void exitLogin(String desc) {
        TGConfig.exitToLogin(mContext, desc, 0);
    }

    @Override
    public void showProgress() {
        if (mLoadingProgress != null) {
            // Null until onViewCreated runs, so calls before then do nothing.
            mLoadingProgress.show(mContext, getString(R.string.progress_sending), false, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadingProgress != null) {
            mLoadingProgress.hide();
        }
    }

    @Override
    public void showInfo(String desc) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(desc)) {
            ToastUtil.showShortoastBottom(mContext, desc);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing both flags makes the next view creation load data again.
        isInit = false;
        isLoad = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isRegisterEventBus()) {
            if (EventBusUtil.isRegistered(this)) {
                EventBusUtil.unregister(this);
            }
        }
        super.onDestroyView();
    }

    /**
     * Subclasses return true to have registration and unregistration handled here.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    public void vipDialog(Context activity) {
        new ErrorProneDialog.Builder(activity)
                .setBody(TGCommonUtils.getString(activity, R.string.error_prone_des))
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setOKText("咨询学习规划师").setOkOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Skips dialing if the fragment is no longer attached when the button is pressed.
                if (getActivity() == null) {
                    return;
                }
                IntentUtils.dialKFPhone(getContext());
            }
        }).creatDialog().show();
    }

    protected void openAppDetailSettings() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("部分功能需要您的“存储权限”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();

                // Opens this app's own details page in system settings through a package: URI, in
                // a new task kept out of history and recents.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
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
}
