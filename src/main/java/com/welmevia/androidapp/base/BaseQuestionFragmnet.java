/*
 * Base for fragments that show one question. Subclasses give the layout and initView(). showStem
 * and showStemSub put the stem text and its image on screen. changeCollection toggles the
 * favourite on the server. The fields question, sbjId, mCollectState and mInitCollection are not
 * set here, but changeCollection reads them. A successful reply flips mCollectState, writes it
 * back into question and asks mInitCollection to redraw. mCollecting blocks a second request while
 * one is pending.
 */
package com.welmevia.androidapp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.fragment.questionFragments.InitCollection;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGReportModel;

/**
 * 单题查看（搜索结果）的基类：题干、图片和收藏。
 */
public abstract class BaseQuestionFragmnet extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected LstTExamSubjectInfo question;
    /** 1 已收藏，0 未收藏 */
    protected int mCollectState;
    protected int sbjType;
    protected int sbjId;
    protected InitCollection mInitCollection;
    /** 在本页点过收藏（返回时通知搜索页刷新） */
    public boolean isCollectionClicked;
    private Unbinder mUnbinder;
    /**
     * True while an addCollect request is pending. changeCollection returns early while it is set,
     * and both callbacks clear it.
     */
    private boolean mCollecting;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Views are bound here, before onViewCreated, so initView() can use them. mUnbinder is
        // released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext stays null until the view exists. The collect callbacks check it for null
        // before showing a toast.
        mContext = getContext();
        mActivity = getActivity();
        initView();
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    /**
     * "1" 为已收藏
     */
    public int getCollectState(String isCollect) {
        return "1".equals(isCollect) ? 1 : 0;
    }

    /**
     * 题干（带题型）和第一张图片
     */
    public void showStem(TextView textView, ImageView imageView, int sbjType, String content, String imageSrc) {
        // The type name from question wins. The sbjType argument only gives a fallback when there
        // is no question or its name is empty, and a type other than 1, 2 or 3 gives no prefix.
        // Example: with no question and sbjType 2, the stem starts with 【多选题】.
        String typeName = question != null ? question.getSbjTypeName() : null;
        if (TextUtils.isEmpty(typeName)) {
            switch (sbjType) {
                case 1:
                    typeName = "单选题";
                    break;
                case 2:
                    typeName = "多选题";
                    break;
                case 3:
                    typeName = "判断题";
                    break;
                default:
                    typeName = null;
                    break;
            }
        }
        // A null content becomes empty, so only the bracketed prefix is shown.
        String stem = content == null ? "" : content;
        if (!TextUtils.isEmpty(typeName)) {
            stem = "【" + typeName + "】" + stem;
        }
        textView.setText(stem);
        showImage(imageView, imageSrc);
    }

    /**
     * 小题题干和第一张图片
     */
    public void showStemSub(TextView textView, ImageView imageView, String content, String imageSrc) {
        textView.setText(content == null ? "" : content);
        showImage(imageView, imageSrc);
    }

    private void showImage(ImageView imageView, String imageSrc) {
        // A layout without an image view is allowed; nothing is loaded.
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(imageSrc)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // A path that does not start with http, including https, gets TGConsts.Imgs_URL in front.
        // Example: img/a.png is loaded from Imgs_URL + img/a.png.
        String url = imageSrc.startsWith("http") ? imageSrc : TGConsts.Imgs_URL + imageSrc;
        Glide.with(this).load(url).into(imageView);
    }

    /**
     * 收藏 / 取消收藏（服务器切换状态）
     */
    public void changeCollection() {
        // A tap while a request is pending is dropped rather than queued, so two quick taps cannot
        // toggle twice.
        if (mCollecting) {
            return;
        }
        mCollecting = true;
        // Only sbjId identifies the question and no target state is sent, so a success reply is
        // taken to mean the state was flipped.
        new TGReportModel().addCollect(-1, String.valueOf(sbjId), new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onFaild(String errorMessage) {
                mCollecting = false;
                if (mContext != null && !TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showShortoastBottom(mContext, errorMessage);
                }
            }

            @Override
            public void onSuccessful(TiKuResult result) {
                mCollecting = false;
                // A null result, or any code other than "001", leaves the state unchanged. A toast
                // is shown only when the server sent a message.
                if (result == null || !"001".equals(result.getMsgCode())) {
                    if (mContext != null && result != null && !TextUtils.isEmpty(result.getMsgContent())) {
                        ToastUtil.showShortoastBottom(mContext, result.getMsgContent());
                    }
                    return;
                }
                isCollectionClicked = true;
                // Flips 1 to 0; any other value, 0 included, becomes 1.
                mCollectState = mCollectState == 1 ? 0 : 1;
                if (question != null) {
                    question.setIsCollect(String.valueOf(mCollectState));
                }
                // isAdded() skips the UI update when the reply arrives after the fragment has left
                // its activity. mCollectState and question are still updated above.
                if (mInitCollection != null && isAdded()) {
                    mInitCollection.initCollection(mCollectState);
                    if (mCollectState == 1) {
                        mInitCollection.showCollection();
                    } else {
                        mInitCollection.cancleCollection();
                    }
                }
            }
        });
    }
}
