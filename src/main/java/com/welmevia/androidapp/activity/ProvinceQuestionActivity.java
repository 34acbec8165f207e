/*
 * Shows a paged list of exam papers, 15 per page, fetched through a presenter, and lets the user
 * open, hand in, download or share each paper. onCreate reads the Intent extras, builds the
 * loading page, list and adapter, wires the refresh and row-click listeners, then asks for page 1.
 * The presenter answers through showQuestionsList, showInfo, exitLogin and showJiaoJuan. The
 * shared pageIndex decides whether a reply replaces or extends the list and which spinner is
 * finished, and it is stepped back when a later page does not arrive. PDF exports go through the
 * PdfDownManager singleton, whose listener shows a progress strip, stores the saved path in
 * TGConfig and opens the share chooser.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.ProvinceQuestionAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.QuestionListBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.contract.ProvinceQuestionsContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.http.PdfDownload.HttpPdfOnNextListener;
import com.welmevia.androidapp.http.PdfDownload.PdfDownManager;
import com.welmevia.androidapp.http.PdfDownload.PdfInfo;
import com.welmevia.androidapp.presenter.TGProvinceQuestionPresenter;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：[省市真题]
 */
public class ProvinceQuestionActivity extends BaseActivity implements ProvinceQuestionsContract.IProvinceQuestionsView {
    private static final String TAG = ProvinceQuestionActivity.class.getSimpleName();
    private ProvinceQuestionAdapter mAdapter;
    private ProvinceQuestionsContract.IProvinceQuestionsPresenter mPresenter;
    /**
     * The latest export request; each export click replaces it, and onError only checks it for
     * null.
     */
    private PdfInfo mPdfInfo;//PDF基本信息
    private PdfDownManager mPdfDownManager;//
    /**
     * One-based page number sent to the presenter: 1 replaces the list, a higher page appends to
     * it. Create, refresh, retry and refresh events all reset it to 1.
     */
    private int pageIndex = 1;//当前页码
    private Context mContext;
    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress mProgress;

    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.x_recyclerview_question_set)
    RecyclerView rlv;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;//刷新加载
    private int examID;//考试类别对应ID
    private String mSubjectId;//科目Id
    private String mPagerType;//试卷类别
    private int mModeType;//模式类型
    private int mProvincesort;//省市分类
    private String mSpecial_name;

    //下载监听
    private HttpPdfOnNextListener mListener = new HttpPdfOnNextListener() {
        @Override
        public void onStart() {
            showPdfProgress();
        }

        @Override
        public void onError(Throwable e) {

            DebugUtil.d(TAG, e.toString());
            // Both fields are set together in onExportClick, so this check only skips the stop
            // when no export was started from this screen.
            if (mPdfDownManager != null && mPdfInfo != null) {
                mPdfDownManager.stopDown();
            }
            ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
        }

        @Override
        public void onComplete(Object object) {
            PdfInfo pdf = (PdfInfo) object;
            // Maps the paper id to the saved file so onFinish can later find it through
            // TGConfig.getPdf.
            TGConfig.setDownPdf(pdf.getId(), pdf.getSavePath());//存储数据
            //下载完成更新 进度
            hidePdfProgress();
            //通知列表刷新按钮
            mAdapter.notifyDataSetChanged();
            final String path = pdf.getSavePath();
            // The share chooser opens only when TGCommonUtils.isForeground reports this class
            // name. Otherwise the path is only stored and the list refreshed.
            boolean isForegroundActivity = TGCommonUtils.isForeground(mContext, ProvinceQuestionActivity.class.getSimpleName());
            if (isForegroundActivity) {
                sendFileByApp(mContext, path);
                mPdfDownManager.stopDown();
            }
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
        }

        @Override
        public void onNext(Object o) {

        }
    };

    //加载更多监听
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onLoadMore() {
            pageIndex++;
            loadData();
        }

        @Override
        public void onRefresh() {
        }
    };

    /**
     * @param context
     * @param filePath 分享文件本地链接
     *                 根据链接查找文件分享
     */
    public void sendFileByApp(Context context, String filePath) {
        // A path with no file on disk does nothing. Otherwise an ACTION_SEND intent carrying a
        // file Uri and the PDF MIME type is wrapped in a chooser.
        File file = new File(filePath);
        if (file.exists()) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.fromFile(file);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("application/pdf");//此处可发送多种文件
            // If the chooser cannot be started, the exception is printed, not thrown.
            try {
                context.startActivity(Intent.createChooser(share, "分享至"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_questions);
        // The activity itself serves as the Context for every listener and helper below.
        mContext = ProvinceQuestionActivity.this;
        StatusBarCompat.setStatusBarColor(ProvinceQuestionActivity.this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(ProvinceQuestionActivity.this);//黑色字体
        // Order matters: setListeners registers on mAdapter, which initView creates, and loadData
        // needs mLoadingStatePage and mPresenter from initView.
        initView();
        setListeners();
        pageIndex = 1;
        loadData();
    }

    private void initView() {
        mPresenter = new TGProvinceQuestionPresenter(this);
        //接收参数
        examID = getIntent().getIntExtra("EXAM_ID", 0);
        // A missing string extra stays null and a missing int extra becomes 0; either is passed on
        // to the presenter unchanged.
        mSubjectId = getIntent().getStringExtra("SubjectID");
        mPagerType = getIntent().getStringExtra("PaperType");
        mModeType = getIntent().getIntExtra("ModeType", 0);
        mProvincesort = getIntent().getIntExtra("PROVINCESORT", 0);
        mSpecial_name = getIntent().getStringExtra("special_name");
        mTvTitle.setText(mSpecial_name);

        //nodataVeiw  正在加载  未登录

        mLoadingStatePage = new LoadingStatePage(mContext) {
            // Retry from the loading page always restarts at page 1.
            @Override
            public void refresh() {
                pageIndex = 1;
                loadData();
            }
            @Override
            public void toLogin() {
                // goToPageType 1 is passed on to LoginActivity unchanged.
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };
        // The loading page sits inside fl_content. Its show() return value decides whether
        // loadData and the hand-in send a request.
        fl_content.addView(mLoadingStatePage);

        String login_str = TGCommonUtils.getString(mContext, R.string.to_login_mess);
        mLoadingStatePage.setLogin_string(login_str);

        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(manager);

        //请求菊花
        mProgress = new TGCustomProgress(this);
        //初始化 adapter
        mAdapter = new ProvinceQuestionAdapter();
        rlv.setAdapter(mAdapter);
    }

    /**
     * 其他监听
     */
    private void setListeners() {
        // Load-more advances pageIndex before loading, and refresh resets it to 1. hideProgress
        // later reads the same value to finish the matching gesture.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex += 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new ProvinceQuestionAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onStartClick(View v, int position) {
                if (mAdapter == null) {
                    return;
                }
                QuestionListBean.ListContainerBean bean = mAdapter.getItem(position);
                int operateStatus = bean.getOperateStatus();
                //0、1、3 进入答题 2 交卷
                // Status 0, 1 and 3 open the paper and 2 submits it. Other values do nothing.
                switch (operateStatus) {
                    case 0:
                    case 1:
                    case 3:
                        Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
                        intent.putExtra("PaperID", bean.getPaperID());
                        intent.putExtra("operateStatus", bean.getOperateStatus());
                        intent.putExtra("EXAM_ID", examID);
                        intent.putExtra("tag", "moni_linian");
                        startActivity(intent);
                        break;
                    case 2:
                        // Same gate as loadData: the hand-in request goes out only when show()
                        // returns true, and the presenter replies through showJiaoJuan.
                        if (mLoadingStatePage.show()) {
                            int paperID = bean.getPaperID();//试卷ID
                            mPresenter.jiaojuan(String.valueOf(paperID));
                        }
                        break;
                }
            }

            @Override
            public void onExportClick(View v, int position) {
                //确保有网络链接
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
                    return;
                }
                if (mAdapter == null) {
                    return;
                }
                QuestionListBean.ListContainerBean bean = mAdapter.getItem(position);
                int paperID = bean.getPaperID();//试卷ID
                String paperName = bean.getPaperName();//试卷名字
                //获取下载的url
                String downUrl = bean.getDownUrl();//试卷下载连接
                //先判断是否是VIP
                int isVip = bean.getIsVip();//0非VIP1vip
                // isVip 0 opens the VIP dialog instead of downloading. Any other value starts the
                // download.
                if (isVip == 0) {
                    //vip弹框
                    vipDialog(mContext);
                } else {
                    //获取存储地址
                    File createDir = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath));
                    // The file name is the paper name followed by its id. For example, name "A"
                    // and id 12 give ".../A12.pdf", so papers with the same name still get
                    // separate files.
                    String savePath = createDir.getAbsolutePath() + "/" + paperName + paperID + ".pdf";
                    //开始下载
                    mPdfInfo = new PdfInfo();
                    mPdfInfo.setId(String.valueOf(paperID));
                    mPdfInfo.setDownUrl(downUrl);
                    mPdfInfo.setSavePath(savePath);
                    mPdfInfo.setListener(mListener);
                    //使用单例创建
                    mPdfDownManager = PdfDownManager.getInstance();
                    mPdfDownManager.startDown(mPdfInfo);
                }
            }

            @Override
            public void onFinish(View v, int position) {
                if (mAdapter == null) {
                    return;
                }
                final QuestionListBean.ListContainerBean bean = mAdapter.getItem(position);
                // Looks up the path that onComplete stored for this paper id. The lookup runs
                // before the VIP check, but only VIP rows use the path.
                String pdf = TGConfig.getPdf(String.valueOf(bean.getPaperID()));
                //先判断是否是VIP
                int isVip = bean.getIsVip();//0非VIP1vip
                if (isVip == 0) {
                    //vip弹框
                    vipDialog(mContext);
                } else {
                    sendFileByApp(mContext, pdf);
                }
            }

            @Override
            public void onPause(View v, int position) {
                // A paused download is only logged, and no UI changes.
                DebugUtil.d(TAG, "下载PDF出现错误");
            }
        });
    }

    /**
     * 获取数据
     */
    void loadData() {
        // 15 is the page size. showQuestionsList uses the same 15 to spot the last page, and
        // showInfo uses it to spot a page that never arrived.
        if (mLoadingStatePage.show()) {
            mPresenter.getQuestionsListData(mSubjectId, mPagerType, examID, 15, pageIndex, mProvincesort);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hidePdfProgress();
        // Leaving the screen stops the singleton's current download. mProgress is then nulled, so
        // any later showProgress or hideProgress skips it.
        if (null != mPdfDownManager) {
            //退出停止下载
            mPdfDownManager.stopDown();
        }
        if (mProgress != null) {
            // 取消显示进度条
            mProgress.hide();
            mProgress = null;
        }
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                //点击返回
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {
        if (mProgress != null) {
            mProgress.show(this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
        if (refreshLayout != null) {
            // A page of 1 ends a pull-to-refresh, and any other page ends a load-more, so the
            // spinner matching the gesture is finished.
            if (pageIndex == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    //显示PDF进度条
    private void showPdfProgress() {
        if (ll_progress != null) ll_progress.setVisibility(View.VISIBLE);
    }

    //隐藏PDF进度条
    private void hidePdfProgress() {
        if (ll_progress != null) ll_progress.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionsList(QuestionListBean questionsListBean) {
        // rlv is null when the views are not bound, and a reply arriving then is dropped.
        if (rlv == null) {
            return;
        }
        // Page 1 replaces the rows and shows the blank layout when the reply is empty. A later
        // page appends to the rows already shown.
        if (pageIndex == 1) {
            mAdapter.setNewData(questionsListBean.getListContainer());
            if (ListUtils.isEmpty(questionsListBean.getListContainer())) {
                showEmptyDataView();
            }
        } else {
            mAdapter.addData(questionsListBean.getListContainer());
        }
        // Fewer than 15 rows marks the last page and turns load-more off; for example, 7 rows on
        // page 3 disables it. Exactly 15 rows leave it on, and the next page, if empty, then turns
        // it off.
        if (ListUtils.isEmpty(questionsListBean.getListContainer())
                || questionsListBean.getListContainer().size() < 15) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    private void showEmptyDataView() {
        if (mLoadingStatePage != null) {
            mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
        }
    }

    @Override
    public void showInfo(String message) {
        // A failure with no rows shown falls back to the blank layout.
        if (ListUtils.isEmpty(mAdapter.getData())) {
            //空值显示
            showEmptyDataView();
        }
        // The page that did not arrive (its 15 rows are not listed) is requested again on the
        // next load-more; a failed hand-in leaves the paging alone.
        if (pageIndex > 1 && mAdapter.getData().size() <= (pageIndex - 1) * 15) {
            pageIndex--;
        }
    }

    @Override
    public void exitLogin(String message) {
        //重新登录
        if (mLoadingStatePage != null) {
            // Swaps the loading page to its logged-out layout, from which toLogin opens
            // LoginActivity.
            mLoadingStatePage.showExitLoginLayout(message);
        }
    }

    @Override
    public void showJiaoJuan(TiKuResult tiKuResult) {
        Intent intent = new Intent(mContext, TestReportActivity.class);
        // The hand-in reply's extData is passed to TestReportActivity as the report id.
        intent.putExtra("reportID", tiKuResult.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        if (rlv == null) {
            return;
        }
        // Either refresh tag reloads page 1 and scrolls back to the top. Any other string is
        // ignored.
        if (tag.equals("refresh_tag") || tag.equals("evenbus_tag_refresh")) {
            //刷新页面
            pageIndex = 1;
            loadData();
            rlv.scrollToPosition(0);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
