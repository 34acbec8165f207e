/*
 * Shows question explanations one per page in a ViewPager. The source is chosen by intent extras:
 * a report's full or wrong-only explanations, special or intelligent-brush reports, or the user's
 * collected questions. mList feeds both the pager and the answer-card grid. mCurrentItem tracks
 * the page shown and is what the collect and correction actions act on. The answer card overlays
 * the pager, lets the user jump to a question, and is closed by back before the page itself. A
 * collect request goes to the presenter, and on success the current question's flag is flipped
 * locally.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.expalinadapter.JieXiAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.contract.TGTiKuReportContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGTiKuReportPresenter;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题解析：报告的全部解析（explain_tag "explain_all"）或错题解析（"explain_no_all"），
 * 以及收藏的试题（tag "collection"，参数 "specialID"、"SpecialLevel"）。
 * 可翻页查看，答题卡跳题，收藏 / 取消收藏，纠错。
 */
public class TestExpalinActivity extends BaseActivity implements TGTiKuReportContract.IReportView {

    @BindView(R.id.ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.vp_jiexi_content)
    ViewPager mVpJiexiContent;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;
    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    @BindView(R.id.iv_correct)
    ImageView iv_correct;
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;

    protected Context mContext;
    protected TGCustomProgress mProgress;
    /**
     * The report ID that the report-based endpoints load by. mPaperID is the fallback paper for a
     * question that carries none.
     */
    protected String mReportID;
    protected int mPaperID;
    protected String mTag;
    /**
     * True only when "explain_tag" is exactly "explain_all". A missing or different value means
     * wrong-only explanations.
     */
    protected boolean mExplainAll;
    protected final List<TiKuJiXiBean.ListContainerBean> mList = new ArrayList<>();
    /**
     * Changed only by showCurrent. It can point past the end after a reload to a shorter list,
     * because showCurrent(0) returns early on an empty list. That is why readers check it against
     * mList.size().
     */
    protected int mCurrentItem;
    private TextView tv_soucang;
    private JieXiAdapter mAdapter;
    private CommonAdapter<TiKuJiXiBean.ListContainerBean> mCardAdapter;
    private TGTiKuReportPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_expalin);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mContext = this;
        mProgress = new TGCustomProgress(this);
        // Looked up directly rather than bound, and it may be null. showCollectState checks for
        // that before using it.
        tv_soucang = (TextView) findViewById(R.id.tv_soucang);

        Intent intent = getIntent();
        mReportID = intent.getStringExtra("reportID");
        mPaperID = intent.getIntExtra("PaperID", 0);
        mTag = intent.getStringExtra("tag");
        mExplainAll = "explain_all".equals(intent.getStringExtra("explain_tag"));

        // The timer and submit controls of the shared layout are hidden, since this page only
        // reviews answers.
        tv_total_time.setVisibility(View.GONE);
        tv_tijiao.setVisibility(View.GONE);
        mTvTitle.setText(getPageTitle());

        // The adapter starts with no data. showjiexiList supplies mList later.
        mAdapter = new JieXiAdapter(this, null);
        // Keeps one built page on each side of the current one.
        mVpJiexiContent.setOffscreenPageLimit(1);
        mVpJiexiContent.setAdapter(mAdapter);
        mVpJiexiContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent(position);
            }
        });
        initAnswerCard();
        loadData();
    }

    /**
     * The "collection" tag wins over explain_tag. Otherwise the title follows mExplainAll.
     */
    protected String getPageTitle() {
        if ("collection".equals(mTag)) {
            return "我的收藏";
        }
        return mExplainAll ? "全部解析" : "错题解析";
    }

    /**
     * 按来源加载解析
     */
    protected void loadData() {
        // The presenter is created on first load and reused afterwards. collectCurrent calls the
        // same instance.
        if (mPresenter == null) {
            mPresenter = new TGTiKuReportPresenter(this);
        }
        if ("collection".equals(mTag)) {
            mPresenter.getShouCang(getIntent().getStringExtra("specialID"), getIntent().getIntExtra("SpecialLevel", 0));
        } else if ("special".equals(mTag) || "intelligenBrush".equals(mTag)) {
            if (mExplainAll) {
                mPresenter.GetSpecialAllSubjectsExplain(mReportID);
            } else {
                mPresenter.GetSpecialWrongSubjectsExplain(mReportID);
            }
        } else {
            if (mExplainAll) {
                mPresenter.getAllWrongSubjectsExplain(mReportID);
            } else {
                mPresenter.getWrongSubjectsExplain(mReportID);
            }
        }
    }

    /**
     * 收藏 / 取消收藏当前题
     */
    protected void collectCurrent(TiKuJiXiBean.ListContainerBean bean) {
        // A question's own paper ID wins, and 0 means it has none. For example, a bean with paper
        // ID 0 and an intent "PaperID" of 12 sends 12.
        int paperId = bean.getPaperId() != 0 ? bean.getPaperId() : mPaperID;
        mPresenter.addCollect(paperId, String.valueOf(bean.getSbjId()));
    }

    private void initAnswerCard() {
        // Five numbered cells per row. Each cell's text is position + 1, so the first cell reads
        // 1.
        rlc_datika.setLayoutManager(new GridLayoutManager(this, 5));
        mCardAdapter = new CommonAdapter<TiKuJiXiBean.ListContainerBean>(this, R.layout.datika_item, mList) {
            @Override
            protected void convert(ViewHolder holder, TiKuJiXiBean.ListContainerBean item, int position) {
                TextView option = (TextView) holder.getView(R.id.tv_datika_option);
                option.setText(String.valueOf(position + 1));
                // Judge result 1 gets the right-answer style and 2 the wrong-answer style. Any
                // other value gets the neutral style.
                switch (item.getJudgeResult()) {
                    case 1:
                        option.setTextColor(getResources().getColor(R.color.color_white));
                        option.setBackgroundResource(R.drawable.round_right_shape);
                        break;
                    case 2:
                        option.setTextColor(getResources().getColor(R.color.color_white));
                        option.setBackgroundResource(R.drawable.round_wrong_shape);
                        break;
                    default:
                        option.setTextColor(getResources().getColor(R.color.color_666666));
                        option.setBackgroundResource(R.drawable.bg_option_shape);
                        break;
                }
            }
        };
        mCardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The card is hidden first, then the pager jumps to the question without
                // animation.
                hideAnswerCard();
                mVpJiexiContent.setCurrentItem(position, false);
                // Called directly because moving to the page already shown fires no
                // onPageSelected. Without it, the counters and collect state would not refresh.
                showCurrent(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlc_datika.setAdapter(mCardAdapter);
    }

    private void showCurrent(int position) {
        // Guards pager callbacks and the empty list. On an out-of-range position nothing changes,
        // not even mCurrentItem.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        mCurrentItem = position;
        TiKuJiXiBean.ListContainerBean bean = mList.get(position);
        mTvCurrentNum.setText(String.valueOf(position + 1));
        mTvTotalNum.setText("/" + mList.size());
        tv_special_titile.setText(bean.getSpecialName());
        // Only the string "1" means collected. Any other value, including null, shows as not
        // collected.
        showCollectState("1".equals(bean.getIsCollect()));
    }

    private void showCollectState(boolean collected) {
        iv_shoucang.setImageResource(collected ? R.drawable.soucang_press : R.drawable.soucang_normal);
        if (tv_soucang != null) {
            tv_soucang.setText(collected ? R.string.have_souchang : R.string.soucang);
        }
    }

    private void showAnswerCard() {
        layoutDatika.setVisibility(View.VISIBLE);
        ll_jiexi.setVisibility(View.GONE);
        mBtnBack.setImageResource(R.drawable.close_datika);
        // With 20 questions this shows "共20题". The grid is refreshed so its judge colours match
        // mList.
        tv_datika_des.setText("共" + mList.size() + "题");
        mCardAdapter.notifyDataSetChanged();
    }

    private void hideAnswerCard() {
        layoutDatika.setVisibility(View.GONE);
        ll_jiexi.setVisibility(View.VISIBLE);
        mBtnBack.setImageResource(R.drawable.ti_back);
    }

    @OnClick({R.id.iv_shoucang, R.id.iv_datika, R.id.btn_datika_back, R.id.iv_correct, R.id.tv_soucang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                onBackPressed();
                break;
            case R.id.iv_datika:
                // The card opens only when there are questions to show.
                if (!mList.isEmpty()) {
                    showAnswerCard();
                }
                break;
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                // A logged-out user is sent to login with goToPageType 0, and no collect request
                // is sent.
                if (!TGConfig.getIsLogin()) {
                    Intent login = new Intent(this, LoginActivity.class);
                    login.putExtra("goToPageType", 0);
                    startActivity(login);
                    return;
                }
                // Guards against a stale mCurrentItem left over from a reload.
                if (mCurrentItem < mList.size()) {
                    collectCurrent(mList.get(mCurrentItem));
                }
                break;
            case R.id.iv_correct:
                if (mCurrentItem < mList.size()) {
                    TiKuJiXiBean.ListContainerBean bean = mList.get(mCurrentItem);
                    Intent correct = new Intent(this, CorrectActivity.class);
                    // Both IDs are passed as strings.
                    correct.putExtra("SubjectID", String.valueOf(bean.getSbjId()));
                    correct.putExtra("SubjectType", String.valueOf(bean.getSbjType()));
                    startActivity(correct);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the answer card first. Only a second back leaves the page.
        if (layoutDatika.getVisibility() == View.VISIBLE) {
            hideAnswerCard();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showjiexiList(List<TiKuJiXiBean.ListContainerBean> list) {
        // Entries are copied into mList rather than keeping the given list, because both adapters
        // are tied to mList.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        if (mList.isEmpty()) {
            ToastUtil.showShortoastBottom(this, getString(R.string.no_data));
        }
        // Then the pager jumps to the first question, and showCurrent(0) is called directly for
        // the same reason as on a card click.
        mAdapter.setList(mList);
        mCardAdapter.notifyDataSetChanged();
        mVpJiexiContent.setCurrentItem(0, false);
        showCurrent(0);
    }

    @Override
    public void showAddCollect() {
        if (mCurrentItem < mList.size()) {
            TiKuJiXiBean.ListContainerBean bean = mList.get(mCurrentItem);
            // Flips the current question's flag instead of fetching again. For example, "1"
            // becomes "0" and the toast says "取消收藏". It acts on whichever page is current when the
            // reply arrives.
            boolean collected = !"1".equals(bean.getIsCollect());
            bean.setIsCollect(collected ? "1" : "0");
            showCollectState(collected);
            ToastUtil.showShortoastBottom(this, collected ? "收藏成功" : "取消收藏");
        }
    }

    @Override
    public void showInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            ToastUtil.showShortoastBottom(this, info);
        }
    }

    @Override
    public void exitLogin(String info) {
        TGConfig.exitToLogin(this, info, 0);
        finish();
    }

    @Override
    public void showProgress() {
        if (!isFinishing()) {
            mProgress.show(this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
