/*
 * Searches questions by keyword and shows the results in a paged, pull-to-refresh list. Tapping
 * the search button stores the trimmed keyword and loads page 1. Pull-down, load-more, the
 * LoadingStatePage retry and a "refresh_search" event all reload through refreshData, which asks
 * SearchPresenter for pageSize items at pageIndex. Results come back through showSearchData or
 * showErrorMessage. Both use the shared pageIndex, direct and mPageCount fields to decide whether
 * to replace or append rows, which list animation to end and whether more pages may load. Opening
 * a result needs a logged-in user.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.SearchAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.contract.SearchActivityContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.presenter.SearchPresenter;
import com.welmevia.androidapp.utils.DensityUtil;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements SearchActivityContract.ISearchView {

    private Context mContext;
    @BindView(R.id.search_back)
    ImageView search_back;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.search_xrecyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.rl_default)
    RelativeLayout rl_default;
    private TGCustomProgress mProgress;
    private SearchPresenter mPresenter;
    private LoadingStatePage mLoadingStatePage;
    /**
     * 1-based page number of the latest request. Load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Last list gesture: PULL_UP or PULL_DOWN, or 0 before any gesture. The search button and the
     * event do not reset it.
     */
    private int direct;
    private String mKeyWord;
    /**
     * Total page count from the latest response; load-more stays enabled only while pageIndex is
     * below it.
     */
    private int mPageCount;

    private SearchAdapter mAdapter;
    private List<LstTExamSubjectInfo> datas;
    private static final int PULL_UP = 1;
    private static final int PULL_DOWN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String event) {
        // Reloads page 1 with the stored keyword. direct is left unchanged, so the completion call
        // in showSearchData follows the last gesture.
        if (event.equals("refresh_search")) {
            pageIndex = 1;
            refreshData(mKeyWord);
        }
    }

    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        mPresenter = new SearchPresenter(this);
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData(mKeyWord);
            }

            @Override
            public void toLogin() {

            }
        };
        fl_search.addView(mLoadingStatePage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_thin);
        //设置左右Inset的分割线Drawable
        InsetDrawable insetDivider = new InsetDrawable(drawable, DensityUtil.dip2px(mContext, 15.0F), 0, DensityUtil.dip2px(mContext, 15.0F), 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDivider));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        // loadingListener is a field initialized at construction, so it is already set when
        // onCreate reaches this line.
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        mAdapter = new SearchAdapter(datas, mContext);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a login, the tap opens LoginActivity instead of the question.
                if (!TGConfig.getIsLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 15);
                    startActivity(intent);
                } else {
                    // The tapped row's LstTExamSubjectInfo is passed whole as the Serializable
                    // "question" extra.
                    LstTExamSubjectInfo item = datas.get(position);
                    Bundle data = new Bundle();
                    data.putSerializable("question", item);
                    readyGo(SearchDetailActivity.class, data);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length checks use the trimmed text, so input made only of spaces keeps the
                // search button disabled.
                String input = s.toString().trim();
                if (!(input.length() > 0)) {
                    tv_search.setEnabled(false);
                } else {
                    tv_search.setEnabled(true);
                }
                // Over-length input is cut to the first 38 characters of the trimmed text. setText
                // runs this watcher again, and the second pass sees exactly 38 characters and
                // stops. Example: 40 typed characters become 38, and leading and trailing spaces
                // are dropped as well.
                int maxLimit = 38;
                if (input.length() > maxLimit) {//检索长度限制
                    ToastUtil.showShortToastCenter(mContext, "字数超过限制");
                    String substring = input.substring(0, maxLimit);
                    et_search.setText(substring);
                }
                // setText resets the cursor, so the cursor is moved to the end after every change.
                et_search.setSelection(et_search.getText().length());
            }
        });
    }

    private void refreshData(String mKeyWord) {
        // The request is made only when showNoLoginLayout() returns true; otherwise nothing is
        // loaded.
        if (mLoadingStatePage.showNoLoginLayout()) {
            String userId = TGConfig.getUserTableId();
            // An empty user id is sent as 0; a non-numeric one makes Integer.parseInt throw
            // NumberFormatException.
            int id = 0;
            if (!TextUtils.isEmpty(userId)) {
                id = Integer.parseInt(userId);
            }
            mPresenter.getSearchDate(pageSize, pageIndex, id, mKeyWord);
        }
    }

    @Override
    public void showProgress() {
        mProgress.showprogress();
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showSearchData(TiKuKaoShiBean bean) {
        // Only the first container's subject list is read; nothing found comes as no container.
        mPageCount = bean.getPageCount();
        List<LstTExamSubjectInfo> items = ListUtils.isEmpty(bean.getListContainer())
                ? new ArrayList<LstTExamSubjectInfo>() : bean.getListContainer().get(0).getLstTExamSubjects();
        // A pull-down replaces the list. Any other case, including a search-button query with
        // direct still 0, ends a load-more animation instead.
        if (direct == PULL_DOWN) {
            datas.clear();
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }
        // Page 1 is cleared here too, which covers requests that did not come from a pull-down,
        // such as the refresh_search event.
        if (pageIndex == 1) {
            datas.clear();
        }
        datas.addAll(items);
        // With no rows at all, the empty view is shown and the method returns before the load-more
        // switch and the adapter update.
        if (datas.size() == 0) {
            showEmptyView();
            return;
        }
        // Example: with mPageCount 3, loading page 3 gives pageIndex 3 >= 3, so load-more is
        // turned off; page 2 leaves it on.
        if (pageIndex >= mPageCount) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        mAdapter.setKeyWord(mKeyWord);
        mAdapter.notifyDataSetChanged();
        showNoEmptyView();
    }

    private void showEmptyView() {
        recyclerview.setVisibility(View.GONE);
        rl_default.setVisibility(View.VISIBLE);
    }

    private void showNoEmptyView() {
        recyclerview.setVisibility(View.VISIBLE);
        rl_default.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String msg) {
        hideProgress();
        if (direct == PULL_DOWN) {
            recyclerview.refreshComplete();
        } else if (direct == PULL_UP) {
            recyclerview.loadMoreComplete();
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Pull-down restarts at page 1; load-more requests the next page. Both use the stored keyword.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData(mKeyWord);
        }

        @Override
        public void onLoadMore() {
            direct = PULL_UP;
            pageIndex++;
            refreshData(mKeyWord);
        }
    };


    @OnClick({R.id.search_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.tv_search:
                // The keyword is stored here and reused by every later page, refresh and event,
                // even if the field text changes afterwards.
                mKeyWord = et_search.getText().toString().trim();
                pageIndex = 1;
                if (null != datas && datas.size() > 0) {
                    datas.clear();
                }
                refreshData(mKeyWord);
                break;
        }
    }

}
