/*
 * Base fragment that inflates the subclass layout, binds its views and runs a lazy load once the
 * view exists and the fragment is visible. onCreateView and setUserVisibleHint both call
 * isCanLoadData, which runs lazyLoad on the first visible moment and stopLoad when a loaded page
 * is hidden. onDestroyView resets the flags so that a recreated view loads again. The LRCommonView
 * calls are answered with a progress dialog, toasts and a login redirect.
 */
package com.welmevia.androidapp.fragment.revision;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.http.LRCommonView;
import com.welmevia.androidapp.utils.TGConfig;

public abstract class BaseImmerseFragment extends ImmersionFragment implements LRCommonView {
    /**
     * 是否可见状态
     */
    protected boolean isVisible;
    /**
     * 是否加载完成
     * 当执行完onCreatView方法后即为true
     */
    protected boolean isInit = false;
    /**
     * True once lazyLoad has run for the current view, and it stays true until onDestroyView,
     * which keeps lazyLoad to a single call per view.
     */
    protected boolean isLoad = false;
    protected Context mContext;
    /**
     * Created in onCreateView, so showProgress and hideProgress must not be called before the view
     * exists.
     */
    private TGCustomProgress mCustomProgress;
    protected Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        mCustomProgress = new TGCustomProgress(mContext);
        // isInit must be set before isCanLoadData below, which returns early while it is false;
        // initViews also runs first so lazyLoad can use the bound views.
        isInit = true;
        initViews(view);
        /**
         * 初始化的时候去加载数据
         * */
        isCanLoadData();
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    @Override
    public void initImmersionBar() {
        // Picks colours by device support: with dark status font and dark navigation icons, both
        // bars are white; with only dark status font, the navigation bar is left unstyled;
        // otherwise the status bar uses text_gray_3.
        if (ImmersionBar.isSupportStatusBarDarkFont() && ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else if (ImmersionBar.isSupportStatusBarDarkFont() && !ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.text_gray_3)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onCreateView, as with pager pages; isCanLoadData then does
        // nothing and onVisibleChange is skipped until isInit is true.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
        if (isInit) {
            onVisibleChange(isVisibleToUser);
        }
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            if (!isLoad) {
                lazyLoad();
                isLoad = true;
                isVisible = true;
            }
        } else {
            // stopLoad only fires for a page that has already loaded, so hiding a page that never
            // loaded calls nothing.
            if (isLoad) {
                stopLoad();
            }
            isVisible = false;
        }
    }

    protected void lazyLoad() {
    }

    protected void stopLoad() {
    }

    protected void onVisibleChange(boolean isVisible) {
    }

    @Override
    public void exitLogin(String errString) {
        TGConfig.exitToLogin(mContext, errString, 0);
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(mContext, getString(R.string.progress_sending), false, null);

    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();

    }

    @Override
    public void showInfo(String mess) {
        // TextUtils.isEmpty covers both null and empty, so no blank toast is shown.
        if (!TextUtils.isEmpty(mess)) {
            ToastUtil.showShortoastBottom(mContext, mess);
        }
    }


    @Override
    public void onDestroyView() {
        // Clearing both flags means a view created again later reloads through lazyLoad; unbind
        // relies on the unbinder set in onCreateView.
        isInit = false;
        isLoad = false;
        unbinder.unbind();
        super.onDestroyView();
    }
}
