/*
 * Shows a paged list of question papers for the directory, province sort and exam passed in the
 * arguments, fetched through a presenter 15 rows at a time. initViews reads the arguments, builds
 * the presenter, loading page and adapter, then asks for page 1. Pull-to-refresh resets pageIndex
 * to 1, and load-more raises it by one. The presenter's callbacks read that same field to decide
 * whether to replace or append rows and which refresh indicator to finish. Row buttons start or
 * hand in a paper, or download and share its PDF through a shared download manager whose listener
 * records the saved path.
 */
package com.welmevia.androidapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.ProvinceQuestionSubjectActivity;
import com.welmevia.androidapp.activity.TestReportActivity;
import com.welmevia.androidapp.activity.TiKuKaoShiActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.adapter.ProvinceQuestionAdapter;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceQuestionSubjectFragment extends BaseFragment implements ProvinceQuestionsContract.IProvinceQuestionsView {
    private static final String TAG = "ProvinceQuestionSubjectFragment";
    private String pageType;
    private int modelType;
    private int directoryId, provinceSort, examId;
    private ProvinceQuestionsContract.IProvinceQuestionsPresenter mPresenter;
    /**
     * Page number sent with each request and read again by the response callbacks: 1 means the
     * list is rebuilt, any larger value means rows are appended.
     */
    private int pageIndex = 1;
    @BindView(R.id.x_recyclerview_question_set)
    RecyclerView rlv;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LoadingStatePage mLoadingStatePage;
    private ProvinceQuestionAdapter mAdapter;
    private TGCustomProgress mProgress;

    //导出PDF时使用的数据
    private PdfInfo mPdfInfo;//点击章节的下载pdf对象
    private PdfDownManager mPdfDownManager;
    /**
     * Only onStart, onComplete and onError act; onNext and progress updates are ignored.
     */
    private HttpPdfOnNextListener mListener = new HttpPdfOnNextListener() {
        @Override
        public void onStart() {
            showPdfProgress();
        }

        @Override
        public void onComplete(Object o) {
            // The finished download's info comes from the callback argument, not from the field,
            // so the recorded path is the one that completed even if a later export click replaced
            // the field.
            PdfInfo mPdfInfo = ((PdfInfo) o);
            // Stores the saved path under the paper id; onFinish later reads it back through
            // TGConfig.getPdf to share the file without downloading it again.
            TGConfig.setDownPdf(mPdfInfo.getId(), mPdfInfo.getSavePath());
            hidePdfProgress();
            // Redraws every row once the path has been recorded.
            mAdapter.notifyDataSetChanged();
            String pdfPath = mPdfInfo.getSavePath();
            // Opens the share chooser only while ProvinceQuestionSubjectActivity is in front.
            // Otherwise the file stays saved and recorded without a prompt.
            if (TGCommonUtils.isForeground(mContext, ProvinceQuestionSubjectActivity.class.getSimpleName())) {
                sendFileByApp(mContext, pdfPath);
                mPdfDownManager.stopDown();
            }

        }

        @Override
        public void onError(Throwable e) {
            DebugUtil.d(TAG, e.toString());
            // Both fields are set only by an export click, so an error before any export skips
            // stopDown.
            if (mPdfDownManager != null && mPdfInfo != null) {
                mPdfDownManager.stopDown();
            }
            ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
        }

        @Override
        public void onNext(Object o) {
        }

        @Override
        public void updateProgress(long totalSize, long currSize) {
        }
    };

    /**
     * These values travel in the arguments, so a fragment re-created through the empty constructor
     * reads them back in initViews; loadData uses them for every request.
     */
    public static ProvinceQuestionSubjectFragment getNewInstance(int directoryId, int provinceSort, String pageType, int modelType, int examId) {
        ProvinceQuestionSubjectFragment mProvinceQuestionSubjectFragment = new ProvinceQuestionSubjectFragment();
        Bundle args = new Bundle();
        args.putInt("directoryId", directoryId);
        args.putString("pageType", pageType);
        args.putInt("provinceSort", provinceSort);
        args.putInt("examId", examId);
        args.putInt("modelType", modelType);
        mProvinceQuestionSubjectFragment.setArguments(args);
        return mProvinceQuestionSubjectFragment;
    }

    /**
     * These setters only change fields: initViews overwrites all five from the arguments. Values
     * set before the view is built are lost, and values set afterwards take effect on the next
     * loadData.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setProvinceSort(int provinceSort) {
        this.provinceSort = provinceSort;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setDirectoryId(int directoryId) {
        this.directoryId = directoryId;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_province_question_subject;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        // Missing keys fall back to 0 for the ints; pageType is null if it was not supplied.
        directoryId = getArguments().getInt("directoryId", 0);
        pageType = getArguments().getString("pageType");
        provinceSort = getArguments().getInt("provinceSort", 0);
        examId = getArguments().getInt("examId", 0);
        modelType = getArguments().getInt("modelType", 0);
        mPresenter = new TGProvinceQuestionPresenter(this);
        // Retrying from this page restarts at page 1; the login screen is opened with goToPageType
        // 1.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                pageIndex = 1;
                loadData();
            }

            @Override
            public void toLogin() {
                Intent mLoginIntent = new Intent(mContext, LoginActivity.class);
                mLoginIntent.putExtra("goToPageType", 1);
                startActivity(mLoginIntent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        String loginNoticeContent = TGCommonUtils.getString(mContext, R.string.to_login_mess);
        mLoadingStatePage.setLogin_string(loginNoticeContent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rlv.setLayoutManager(layoutManager);
        mProgress = new TGCustomProgress(mContext);
        mAdapter = new ProvinceQuestionAdapter();
        rlv.setAdapter(mAdapter);
        // The first request always asks for page 1, even if the field was changed before the view
        // was built.
        pageIndex = 1;
        loadData();
        // Listeners are attached after the first request has been issued, so refresh and row
        // clicks only act from here on.
        setListeners();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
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
            public void onStartClick(View view, int position) {
                if (mAdapter == null) return;
                QuestionListBean.ListContainerBean item = mAdapter.getItem(position);
                // Statuses 0, 1 and 3 open the exam screen with the paper id, its status and the
                // exam id. Status 2 hands the paper in through the presenter, which answers in
                // showJiaoJuan. Any other status does nothing.
                int status = item.getOperateStatus();
                switch (status) {
                    case 0:
                    case 1:
                    case 3:
                        Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
                        intent.putExtra("PaperID", item.getPaperID());
                        intent.putExtra("operateStatus", item.getOperateStatus());
                        intent.putExtra("EXAM_ID", examId);
                        intent.putExtra("tag", "moni_linian");
                        startActivity(intent);
                        break;
                    case 2:
                        // The hand-in is sent only when show() returns true, the same gate that
                        // loadData uses.
                        if (mLoadingStatePage.show()) {
                            int paperID = item.getPaperID();
                            mPresenter.jiaojuan(String.valueOf(paperID));
                        }
                        break;
                }
            }

            @Override
            public void onExportClick(View view, int position) {
                // Network is checked before the row is read, so an offline click only shows the
                // toast.
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
                    return;
                }
                if (mAdapter == null) return;
                QuestionListBean.ListContainerBean item = mAdapter.getItem(position);

                int paperID = item.getPaperID();
                String paperName = item.getPaperName();
                String downUrl = item.getDownUrl();
                int isVip = item.getIsVip();

                // An isVip of 0 shows the VIP dialog instead of downloading; any other value
                // starts the download.
                if (isVip == 0) {  //免费用户
                    vipDialog(mContext);
                } else {
                    //创建下载路径地址
                    String pdfPath = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath)).getAbsolutePath();

                    // For example, a paper named "Mock" with id 42 is saved as "<pdf
                    // dir>/Mock42.pdf".
                    String mPdfSavePath = pdfPath + "/" + paperName + paperID + ".pdf";
                    //Pdf异步下载工具类
                    mPdfInfo = new PdfInfo();
                    mPdfInfo.setId(String.valueOf(paperID));
                    mPdfInfo.setDownUrl(downUrl);
                    mPdfInfo.setSavePath(mPdfSavePath);
                    mPdfInfo.setListener(mListener);
                    // The same manager reference is used later by onComplete, onError and
                    // onDestroyView to stop the download.
                    mPdfDownManager = PdfDownManager.getInstance();
                    mPdfDownManager.startDown(mPdfInfo);
                }
            }

            @Override
            public void onFinish(View view, int position) {
                if (mAdapter == null) return;
                QuestionListBean.ListContainerBean item = mAdapter.getItem(position);
                // Looks up the path that onComplete recorded for this paper id; if no file exists
                // there, sendFileByApp does nothing.
                String pdf = TGConfig.getPdf(String.valueOf(item.getPaperID()));
                int isVip = item.getIsVip();
                if (isVip == 0) {
                    vipDialog(mContext);
                } else {
                    sendFileByApp(mContext, pdf);
                }
            }

            @Override
            public void onPause(View view, int position) {
                DebugUtil.d(TAG, "下载PDF出现错误");
            }
        });
    }

    /**
     * 通过系统分享发送PDF文件
     */
    public void sendFileByApp(Context context, String mPdfPath) {
        File file = new File(mPdfPath);
        if (file.exists()) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.fromFile(file);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("application/pdf");
            try {
                context.startActivity(Intent.createChooser(share, "分享至"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        // rlv is cleared when the view is unbound, so events that arrive after the view is gone
        // are dropped.
        if (rlv == null) return;
        if (tag.equals("refresh_tag") || tag.equals("evenbus_tag_refresh")) {
            pageIndex = 1;
            loadData();
        }
    }

    /**
     * The page size of 15 passed here must match the 15 used in showQuestionsList and showInfo to
     * judge whether a page was full or had arrived.
     */
    protected void loadData() {
        if (mLoadingStatePage.show()) {
            mPresenter.getQuestionsListData(String.valueOf(directoryId), pageType, examId, 15, pageIndex, provinceSort);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops any running download when the view goes away. mProgress is set to null so that
        // late showProgress or hideProgress calls skip it until initViews creates a new one.
        super.onDestroyView();
        hidePdfProgress();
        if (mPdfDownManager != null)
            mPdfDownManager.stopDown();
        if (mProgress != null) {
            mProgress.hide();
            mProgress = null;
        }
    }

    @Override
    public void showProgress() {
        // Skipped when the host activity is gone, so the dialog is never shown on a destroyed
        // window.
        if (getActivity() == null || getActivity().isDestroyed()) return;
        if (mProgress != null)
            mProgress.show(this.getActivity(), getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        if (getActivity() == null || getActivity().isDestroyed()) return;
        if (mProgress != null)
            mProgress.hide();
        if (refreshLayout != null) {
            // pageIndex tells which gesture started the request: 1 ends the refresh indicator, and
            // any larger value ends load-more.
            if (pageIndex == 1)
                refreshLayout.finishRefresh();
            else refreshLayout.finishLoadMore();
        }
    }


    private void showPdfProgress() {
        if (ll_progress == null) return;
        ll_progress.setVisibility(View.VISIBLE);
    }

    private void hidePdfProgress() {
        if (ll_progress == null) return;
        ll_progress.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionsList(QuestionListBean bean) {
        if (rlv == null) return;
        // Page 1 replaces all rows and shows the blank layout if nothing came back; later pages
        // are appended.
        if (pageIndex == 1) {
            mAdapter.setNewData(bean.getListContainer());
            if (ListUtils.isEmpty(mAdapter.getData())) {
                showEmptyDataView();
            }
        } else {
            mAdapter.addData(bean.getListContainer());
        }
        // Load-more stays on only when a full page arrived. For example, 12 rows turn it off,
        // while 15 rows leave it on even if the next page turns out to be empty.
        boolean enableLoadMore = !(ListUtils.isEmpty(bean.getListContainer()) || bean.getListContainer().size() < 15);
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    private void showEmptyDataView() {
        if (mLoadingStatePage == null) return;
        mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
    }

    @Override
    public void showInfo(String msg) {
        // Any failure with no rows listed shows the blank layout.
        if (ListUtils.isEmpty(mAdapter.getData())) {
            showEmptyDataView();
        }
        // The page that did not arrive (its 15 rows are not listed) is requested again on the
        // next load-more; a failed hand-in leaves the paging alone.
        if (pageIndex > 1 && mAdapter.getData().size() <= (pageIndex - 1) * 15) {
            // For example, with pageIndex 3 and 30 rows listed, 30 <= 2 * 15, so the index drops
            // to 2 and the next load-more asks for page 3 again. With 45 rows, the index is kept.
            pageIndex--;
        }
    }

    @Override
    public void exitLogin(String msg) {
        // Hands the message to the loading page, whose login action opens LoginActivity.
        if (mLoadingStatePage == null) return;
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showJiaoJuan(TiKuResult tiKuResult) {
        Intent intent = new Intent(mContext, TestReportActivity.class);
        // The report id comes from the hand-in result's extra data, and the tag matches the one
        // used when starting a paper.
        intent.putExtra("reportID", tiKuResult.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }


}
