/*
 * Builds a question-bank screen from three parts: an ad banner, a four-column grid of exam modules
 * and a tree-style list. It fills each part from a presenter that calls back through the view
 * contract. initViews creates the presenter, the loading page and both adapters. lazyLoad then
 * asks the presenter for banner, list, pop-up and module data using one directory id; it runs when
 * the fragment becomes visible, after login, or from the loading page's refresh. Each show
 * callback first checks that the host activity or the bound view still exists, because results can
 * arrive after the views are unbound. Banner taps and the pop-up tap share one link-type rule that
 * picks which activity to open.
 */
package com.welmevia.androidapp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ActivePageActivity;
import com.welmevia.androidapp.activity.ElectiveCourseActivity;
import com.welmevia.androidapp.activity.MockExamsActivity;
import com.welmevia.androidapp.activity.OpenClassListActivity;
import com.welmevia.androidapp.activity.SearchActivity;
import com.welmevia.androidapp.activity.TGHtmlActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.adapter.TiKuMoKuaiPeiZhiAdapter;
import com.welmevia.androidapp.been.AppBannerDataResult;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.ItemData;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.been.TiKuMoKuaiPeiZhiBean;
import com.welmevia.androidapp.contract.TGQuestionsFragmentContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.PopUpDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.event.LoginEvent;
import com.welmevia.androidapp.presenter.TGQuestiosFragmentPresenter;
import com.welmevia.androidapp.threerecyclerview.TreeRecylerViewAdapter;
import com.welmevia.androidapp.utils.DensityUtil;
import com.welmevia.androidapp.utils.StatisticsUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.ThreeListManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as both the presenter's view and the banner's click listener, so presenter results and
 * banner taps all arrive in this class.
 */
public class LineTestFragment extends BaseFragment implements TGQuestionsFragmentContract.IQuestionsFragmnetView, OnBannerListener {

    @BindView(R.id.rlv_xingce)
    RecyclerView mRlvXingce;
    @BindView(R.id.content_xingce)
    NestedScrollView content_xingce;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tiku_banner)
    Banner tiku_banner;
    @BindView(R.id.tv_search)
    ImageView tv_search;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.rv_exam_config)
    RecyclerView rvExamConfig;

    public static final String TAG = "LineTestFragment";
    /**
     * Created in initViews with this fragment as its view; every data request in lazyLoad and
     * onEvent goes through it.
     */
    private TGQuestiosFragmentPresenter mTGLineTestPresenter;
    private TGCustomProgress mCustomProgress;
    /**
     * Built over mList1 and refreshed by clearing and refilling that same list and then notifying,
     * so mList1 must not be replaced by a new list object.
     */
    private TreeRecylerViewAdapter mMAdapter;
    /**
     * Stays null when the no-argument factory is used; lazyLoad and onEvent then request with
     * directory id 0.
     */
    private LikeClassBean bean;
    private List<ItemData> mList1 = new ArrayList<>();
    /**
     * Kept in step with mImage: entry i here is the one whose image is mImage.get(i), which
     * OnBannerClick relies on when it indexes by banner position.
     */
    private List<AppBannerDataResult.InfoBean> mAdverBeans;
    // Pop-up data is kept apart from the banner data so that banner clicks use the banner entries
    private List<AppBannerDataResult.InfoBean> mPopUpBeans;
    private List<String> mImage = new ArrayList<>();
    /**
     * Limits the pop-up dialog to the first non-empty pop-up result for this fragment instance.
     */
    private boolean isFirstPopUpShow = true;
    private Context context;
    private LoadingStatePage mLoadingStatePage;
    private TiKuMoKuaiPeiZhiAdapter tiKuMoKuaiPeiZhiAdapter;
    private static LineTestFragment lineTestFragment;



    /**
     * The bean supplies the directory id and is handed to both adapters in initViews, so setBean
     * has to run before initViews for the adapters to see it.
     */
    public static LineTestFragment newInstance(LikeClassBean bean) {
        LineTestFragment fragment = new LineTestFragment();
        fragment.setBean(bean);
        return fragment;

    }

    public static LineTestFragment newInstance() {
        lineTestFragment = new LineTestFragment();
        return lineTestFragment;

    }

    public void setBean(LikeClassBean bean) {
        this.bean = bean;
    }


    @Override
    public void initViews() {
        // The activity context is used for the loading page, adapters, intents, toasts and the
        // pop-up dialog.
        context = getActivity();
        mCustomProgress = new TGCustomProgress(getContext());
        mTGLineTestPresenter = new TGQuestiosFragmentPresenter(this);
        // The loading page's refresh reruns lazyLoad, so a retry repeats all four requests;
        // toLogin does nothing here.
        mLoadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                lazyLoad();
            }

            @Override
            public void toLogin() {
            }
        };
        fl_content.addView(mLoadingStatePage);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mMAdapter = new TreeRecylerViewAdapter(context, mList1);
        mMAdapter.setBean(bean);
        mRlvXingce.setLayoutManager(manager);
        mRlvXingce.setAdapter(mMAdapter);

        // Four columns, with scrolling disabled in both directions so the module grid never
        // scrolls by itself.
        rvExamConfig.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        tiKuMoKuaiPeiZhiAdapter = new TiKuMoKuaiPeiZhiAdapter();
        tiKuMoKuaiPeiZhiAdapter.setBean(bean);
        rvExamConfig.setAdapter(tiKuMoKuaiPeiZhiAdapter);

        // In question-bank mode the header text is still set but the title is hidden.
        if (TgConfigUtils.isAppTiKuMode()) {
            tv_title.setText(TgConfigUtils.getHeader());
            tv_title.setVisibility(View.GONE);
        } else {
            // When the first entry of the init list menu equals 1, the configured header becomes
            // the title; any other value gives a fixed title.
            if (1 == TgConfigUtils.getInitListMenu().get(0)) {
                tv_title.setText(TgConfigUtils.getHeader());
            } else {
                tv_title.setText("题库");
            }

            tv_title.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onVisibleChange(boolean visible) {
        super.onVisibleChange(visible);
        if (visible) {
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics record under the class's simple name, which is "LineTestFragment".
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Returns when initViews has not yet created the loading page, because lazyLoad can be
        // reached before that.
        if (mLoadingStatePage == null) return;
        // The four requests go out only when showNoLoginLayout() returns true, and the two
        // directory-based requests share one id.
        if (mLoadingStatePage.showNoLoginLayout()) {
            int DirectoryId = bean == null ? 0 : bean.getDirectoryID();
            mTGLineTestPresenter.getAdvertisingData();
            mTGLineTestPresenter.getSpecialItemData(DirectoryId);
            mTGLineTestPresenter.getPopUpData();
            mTGLineTestPresenter.getTiKuMoKuaiPeiZhi(DirectoryId);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_test;
    }


    @Override
    public void showProgress() {
        if(mCustomProgress == null) return;
        // Shows the dialog only while it is not already showing and the fragment is visible and
        // added, because getString needs an attached fragment.
        if (!mCustomProgress.isShowing() && isVisible() && isAdded()) {
            mCustomProgress.show(context, getString(R.string.progress_loading),
                    true, null);
        }
    }

    @Override
    public void hideProgress() {
        if(mCustomProgress == null) return;
        mCustomProgress.hide();
    }

    @Override
    public void showSpecialItemData(ThreeBean mThreeBean) {
        // ThreeListManager turns the server tree into flat ItemData rows on an io thread, and the
        // rows are applied on the main thread.
        final List<ThreeBean.InfoBean> info = mThreeBean.getInfo();
        Observable.create(new Observable.OnSubscribe<List<ItemData>>() {
            @Override
            public void call(Subscriber<? super List<ItemData>> subscriber) {
                List<ItemData> mItemData = ThreeListManager.getSingleton().changeData(info);
                subscriber.onNext(mItemData);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ItemData>>() {
                    @Override
                    public void call(List<ItemData> mItemData) {
                        // Unbinding can null mRlvXingce while the conversion runs, and in that
                        // case the rows are dropped.
                        if(mRlvXingce == null) return;
                        mList1.clear();
                        mList1.addAll(mItemData);
                        mMAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void showAdvertisingData(AppBannerDataResult result) {
        if(getActivity() == null || getActivity().isDestroyed()) return;
        if(tiku_banner == null) return;
        // A null or empty result returns early and leaves the current banner unchanged.
        if (result == null || result.getInfo() == null || result.getInfo().size() <= 0
               ) return;
        // Each call starts a fresh entry list and clears mImage, so the banner shows only the
        // latest result.
        mAdverBeans = new ArrayList<>();
        if (mImage != null && mImage.size() != 0) {
            mImage.clear();
        }
        // Entries with an empty image are skipped in both lists. For example, with three entries
        // where the second has no image, both lists hold entries 0 and 2, and banner position 1
        // maps to the original third entry.
        for (int i = 0; i < result.getInfo().size(); i++) {
            String newImage = result.getInfo().get(i).getNewImage();
            if (!TextUtils.isEmpty(newImage)) {
                mImage.add(newImage);
                mAdverBeans.add(result.getInfo().get(i));
            }
        }

        // The banner shows each image for 3000 ms with autoplay and a centered circle indicator,
        // and reports taps to OnBannerClick.
        tiku_banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new MyLoader())
                .setImages(mImage)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void showInfo(String msg) {
        hideProgress();
        ToastUtil.showShortoastBottom(context, "亲，请检查网络");
    }

    /**
     * Loads the banner images with Glide.
     */
    private class MyLoader extends ImageLoader {
        @SuppressLint("CheckResult")
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Skips loading once the host activity is gone or destroyed.
            if(getActivity() == null || getActivity().isDestroyed()) return;
            imageView.setAdjustViewBounds(true);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default)
                    .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, 5)))
            ;
            // path is one of the strings that showAdvertisingData put in mImage.
            Glide.with(context).load(((String) path))
                    .apply(options)
                    .into(imageView);
        }
    }

    @Override
    public void showPopUpData(AppBannerDataResult result) {
        if(getActivity() == null || getActivity().isDestroyed()) return;
        if (result == null || result.getInfo() == null || result.getInfo().size() <= 0
               ) return;
        // Stored even when no dialog is shown, and the dialog's click reads this field at tap
        // time, so a later result changes which entry a tap opens.
        mPopUpBeans = result.getInfo();
        if (isFirstPopUpShow) {
            // The dialog image comes from the first entry only.
            PopUpDialog dialog = new PopUpDialog(context, result.getInfo().get(0).getNewImage());
            dialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                @Override
                public void onClick() {
                    // Uses the same link-type rule as OnBannerClick, applied to the first pop-up
                    // entry.
                    int linkType = mPopUpBeans.get(0).getLinkType();
                    String linkUrl = mPopUpBeans.get(0).getNewSrc();
                    Intent intent = new Intent();
                    if (linkType == 0 && !TextUtils.isEmpty(linkUrl)) {//跳转活动专题页
                        intent.setClass(context, ActivePageActivity.class);
                        intent.putExtra("3", mPopUpBeans.get(0).getNewSrc());
                        intent.putExtra("ACTIVE_ISSHARE", mPopUpBeans.get(0).getIsShare());
                        String toString = String.valueOf(mPopUpBeans.get(0).getActivityId());
                        intent.putExtra("ActiveID", toString);
                        startActivity(intent);
                    } else if (linkType == 1) {//跳转选修课列表
                        intent.setClass(context, ElectiveCourseActivity.class);
                        startActivity(intent);
                    } else if (linkType == 2) {//跳转公开课
                        intent.setClass(context, OpenClassListActivity.class);
                        startActivity(intent);
                    } else if (linkType == 4 && !TextUtils.isEmpty(linkUrl)) {//WebView
                        intent.setClass(context, TGHtmlActivity.class);
                        intent.putExtra("web_pid", mPopUpBeans.get(0).getNewSrc());
                        intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                        startActivity(intent);
                    } else if (linkType == 5) {//MockExamsActivity 模拟试卷
                        intent.setClass(context, MockExamsActivity.class);
                        startActivity(intent);
                    }

                }
            });
            dialog.show();
        }
        // Cleared after any non-empty result. An empty result returns earlier and leaves the flag
        // unchanged, so the next non-empty result still shows the dialog.
        isFirstPopUpShow = false;
    }

    @Override
    public void showAppConfig(AppConfig appConfig) {
        // tv_title is null after unbind, which is why the header is set only while the view is
        // bound.
        if(tv_title != null){
            tv_title.setText(TgConfigUtils.getHeader());
        }

    }

    @Override
    public void showTiKuMoKuaiPeiZhi(List<TiKuMoKuaiPeiZhiBean> list) {
        if(rvExamConfig == null) return;
        // Replaces the module grid's data with the new list, unless the view has been unbound.
        tiKuMoKuaiPeiZhiAdapter.setNewData(list);
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        // The only handled id is the search icon, which opens the search screen.
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void OnBannerClick(int position) {
        // position indexes mAdverBeans, which matches mImage. Types 0 and 4 act only when the link
        // is non-empty; types 1, 2 and 5 open their list screens; any other type, for example 3,
        // does nothing.
        int linkType = mAdverBeans.get(position).getLinkType();
        String linkUrl = mAdverBeans.get(position).getNewSrc();
        Intent intent = new Intent();
        if (linkType == 0 && !TextUtils.isEmpty(linkUrl)) {//跳转活动专题页
            intent.setClass(context, ActivePageActivity.class);
            // The activity page receives the link under key "3", the share flag, and the activity
            // id as a string.
            intent.putExtra("3", mAdverBeans.get(position).getNewSrc());
            intent.putExtra("ACTIVE_ISSHARE", mAdverBeans.get(position).getIsShare());
            String toString = String.valueOf(mAdverBeans.get(position).getActivityId());
            intent.putExtra("ActiveID", toString);
            startActivity(intent);
        } else if (linkType == 1) {//跳转选修课列表
            intent.setClass(context, ElectiveCourseActivity.class);
            startActivity(intent);
        } else if (linkType == 2) {//跳转公开课
            intent.setClass(context, OpenClassListActivity.class);
            startActivity(intent);
        } else if (linkType == 4 && !TextUtils.isEmpty(linkUrl)) {//WebView
            intent.setClass(context, TGHtmlActivity.class);
            // The web screen gets the link and the user table id, with an empty string in place of
            // a null id.
            intent.putExtra("web_pid", mAdverBeans.get(position).getNewSrc());
            intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
            startActivity(intent);
        } else if (linkType == 5) {//MockExamsActivity 模拟试卷
            intent.setClass(context, MockExamsActivity.class);
            startActivity(intent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (getActivity() == null || getActivity().isDestroyed()) return;
        // Events that arrive while the fragment is hidden are ignored; onVisibleChange reloads
        // when it becomes visible again.
        if (!isVisible) return;
        // Only "refresh_tag" is handled, and it reloads just the tree list, not the banner, pop-up
        // or modules.
        if ("refresh_tag".equals(msg)) {
            if(mLoadingStatePage == null) return;
            if(mLoadingStatePage.showNoLoginLayout()){
                int DirectoryId = bean == null ? 0 : bean.getDirectoryID();
                mTGLineTestPresenter.getSpecialItemData(DirectoryId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (getActivity() == null || getActivity().isDestroyed()) return;
        if (!isVisible) return;
        lazyLoad();
    }

}
