/*
 * Gives list fragments a lazy first load. The layout id comes from setContentView(). onViewCreated
 * binds the ButterKnife views and runs initView(). tryLazyLoad() then calls lazyLoadDate() once
 * the view exists and the user-visible hint is true. Both onViewCreated and setUserVisibleHint
 * call tryLazyLoad, so the two events may arrive in either order. onDestroyView clears both flags,
 * so a recreated view loads again.
 */
package com.welmevia.androidapp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 列表页 Fragment 基类：布局由 setContentView() 给出，视图建好后绑定 ButterKnife 并调用 initView()；
 * 第一次对用户可见时调用一次 lazyLoadDate()。不注册 EventBus。
 */
public abstract class BaseMyClassFragment extends Fragment {

    protected Context context;
    private Unbinder unbinder;
    private boolean isViewCreated;
    private boolean isLoaded;

    public abstract int setContentView();

    protected abstract void initView();

    protected abstract void lazyLoadDate();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        isViewCreated = true;
        initView();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    /**
     * Runs lazyLoadDate at most once per view. isLoaded is set before the call, so a visibility
     * change made while loading cannot start a second load.
     */
    private void tryLazyLoad() {
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoadDate();
        }
    }

    @Override
    public void onDestroyView() {
        // Resetting isLoaded here means a recreated view loads its data again the next time it
        // becomes visible.
        isViewCreated = false;
        isLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
