/*
 * Shows the signed-in user's orders in a list, and swaps the list for a placeholder when there is
 * no network, no orders, or no login. onCreate builds the views, list and presenter in initView,
 * then calls refreshData. refreshData checks the network before asking the presenter for orders.
 * The presenter answers through the view callbacks: showDingDanList fills the list,
 * showCancelOrder reloads it after a cancel, exitLogin handles a lost session and showMiniInfo
 * stores data passed on to detail pages. The placeholder methods and onClick share
 * btnDefaultState, which decides what the placeholder button does.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.DingdanAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.DingDanInfo;
import com.welmevia.androidapp.contract.TGDingDanContract;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGDingDanPresenter;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.welmevia.androidapp.wxapi.MiniInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DingdanListActivity extends BaseActivity implements TGDingDanContract.IDingDanView{
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private TGDingDanPresenter presenter;
    /**
     * Stays null until the presenter delivers it through showMiniInfo; item clicks add it to the
     * intent only once it is set.
     */
    private MiniInfo miniInfo;
    /**
     * The adapter is given this same list instance, so showDingDanList must clear and refill it
     * rather than assign a new list, or the adapter would keep showing the old rows.
     */
    ArrayList<DingDanInfo.OrderList> datas = null;

    DingdanAdapter adapter = null;
    private Context context;

    //默认界面
    private View defaultView;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;

    private static final int DEFAULT_NO_NETWORK = 0;//没有网络页面
    private static final int DEFAULT_NULL_ORDER = 1;//没有订单页面
    private static final int DEFAULT_TO_LOGIN = 2;//没有登录页面
    /**
     * Each placeholder method sets this and hideDefaultLayout resets it to -1. The btn_default
     * branch of onClick reads it, and with -1 that branch does nothing.
     */
    private int btnDefaultState = -1;//按钮状态，默认为 -1


    /**
     * Used only by showProgress and hideProgress, which the presenter calls around its requests.
     */
    private TGCustomProgress progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan_list);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // Stored before initView, because initView and the listeners it registers use it to build
        // intents, dialogs and the divider.
        context = this;
        initView();
        // Must run after initView, which creates the presenter and finds defaultView; both are
        // used here.
        refreshData();
    }

    private void initView() {
        // The placeholder container is looked up by id here, while its child views are injected
        // through BindView.
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(R.string.title_my_dingdan);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        Drawable decoration = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(decoration));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        // The list's own paging and pull-to-refresh are turned off, so a pull on the
        // SmartRefreshLayout set up below is the only way to reload.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(false);

        datas = new ArrayList<>();
        adapter = new DingdanAdapter(context,datas);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new DingdanAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onPayClick(View v, int position) {
                // The adapter position is used directly as an index into datas, so the two must
                // stay in step.
                DingDanInfo.OrderList info = datas.get(position);
                Intent intent = new Intent(context, TGHtmlActivity.class);
                intent.putExtra("web_uid",TGConfig.getUserTableId());
                intent.putExtra("web_orderid",info.OrderId);
                intent.putExtra("web_status",info.State);
                if(miniInfo!=null){
                    intent.putExtra("ARGS_MINI_INFO", miniInfo);//小程序数据
                }
                // Only an order in state "0" gets pay_url added; for any other state the page
                // opens without it.
                switch (info.State){
                    case "0":
                        intent.putExtra("pay_url",info.PayUrl);
                        break;
                }
                startActivity(intent);
            }

            @Override
            public void onCancleClick(View v, int position) {
                DingDanInfo.OrderList info = datas.get(position);
                // A delivery status of 1 opens the web page with web_status "1" and the logistics
                // extra, and return skips the cancel dialog. For example, "1" parses to 1 and
                // opens that page, while "0" falls through to the confirmation dialog.
                if(1==Integer.parseInt(info.KuaiDiStatus)){
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    intent.putExtra("web_uid",TGConfig.getUserTableId());
                    intent.putExtra("web_orderid",info.OrderId);
                    intent.putExtra("web_status","1");
                    intent.putExtra("logistics",String.valueOf(info.KuaiDiStatus));
                    startActivity(intent);
                    return;
                }


                CustomDialog.Builder builder = new CustomDialog.Builder(context, 2);
                builder.setBody("确定取消订单");
                builder.setOKText("确定");
                builder.setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter's reply arrives in showCancelOrder, which reloads the list
                        // only on a "true" result.
                        presenter.cancelOrder(info.OrderId);
                        dialog.dismiss();
                    }
                });
                builder.setCancleText("取消");
                CustomDialog creatDialog = builder.creatDialog();
                creatDialog.show();

            }

            @Override
            public void onItemClick(View v, int position) {
                DingDanInfo.OrderList info = datas.get(position);
                Intent intent = new Intent(context,TGHtmlActivity.class);
                if(miniInfo!=null){
                    intent.putExtra("ARGS_MINI_INFO", miniInfo);//小程序数据
                }
                intent.putExtra("web_uid",TGConfig.getUserTableId());
                intent.putExtra("web_orderid",info.OrderId);
                intent.putExtra("web_status",info.State);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Created here, before onCreate calls refreshData, which relies on it being non-null.
        presenter = new TGDingDanPresenter(this);
        progress = new TGCustomProgress(this);

        // Requested once per screen. Until showMiniInfo runs, pay and item clicks open the web
        // page without ARGS_MINI_INFO.
        presenter.loadMiniInfo();
    }



    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default//刷新按钮
                    :
                switch (btnDefaultState) {
                    case DEFAULT_NO_NETWORK:
                        refreshData();
                        break;
                    case DEFAULT_NULL_ORDER:

                        break;
                    case DEFAULT_TO_LOGIN:
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("goToPageType", 0);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }

                break;
        }
    }

    @Override
    public void showProgress() {
        progress.show(context,getString(R.string.progress_loading),true,null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showDingDanList(DingDanInfo info) {
        // unbind sets refreshLayout to null, so a presenter callback that arrives after the
        // bindings are cleared is dropped here.
        if(refreshLayout == null){
            return;
        }
        // Ends the spinner started by a pull-to-refresh.
        refreshLayout.finishRefresh();

        datas.clear();
        datas.addAll(info.OrderList);

        // For an empty result the adapter is not notified. The list is hidden behind the no-orders
        // placeholder, so its stale rows are not seen.
        if(datas.size()==0){
            //显示无订单提示页面
            showEmptyDefaultLayout();
        }else{
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
            // Every placeholder method sets the list to GONE and hideDefaultLayout does not
            // restore it. This line is the only place the list becomes visible again.
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCancelOrder(BaseResult result) {
        // Only the exact string "true" counts as success, and TextUtils.equals also accepts a null
        // result. The reload calls the presenter directly, skipping refreshData's network check.
        if(TextUtils.equals("true",
                result.getResult())){
            presenter.getDingDanListeData();
        }
    }

    @Override
    public void showInfo(String mess) {
        Toast.makeText(context,mess,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String mess) {

        // While still flagged as logged in, the user is asked with a dialog. Otherwise the
        // logged-out placeholder is shown. The credentials are cleared in both cases; the dialog
        // or the placeholder leads to the login screen.
        if(TGConfig.getIsLogin()){
            CustomDialog.Builder builder = new CustomDialog.Builder(context, 2);
            builder.setBody(mess);
            builder.setCancleText("取消");
            builder.setCancleOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Choosing cancel closes the whole order screen, not just the dialog.
                    finish();
                }
            });
            builder.setOKText("立即登录");
            builder.setOkOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                }
            });
            CustomDialog creatDialog = builder.creatDialog();
            creatDialog.show();
        }else {
            showExitLoginDefaultLayout();
        }

        TGConfig.exitToLogin();
    }

    @Override
    public void showMiniInfo(MiniInfo mini) {
        miniInfo=mini;
    }
    /**
     * 刷新
     */
    @Override
    protected void refreshData() {
        // With no network the no-network placeholder is shown and no request is made. Otherwise
        // the placeholder is hidden and the presenter is asked for the orders.
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getDingDanListeData();

        }
    }

    /**
     * 显示无网络状态页面
     */
    private void showDefaultLayout() {
        // Both the message and the button are shown here, and with this state the button calls
        // refreshData again.
        btnDefaultState = DEFAULT_NO_NETWORK;
        defaultView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);//隐藏列表
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 显示无订单状态页面
     */
    private void showEmptyDefaultLayout(){
        btnDefaultState = DEFAULT_NULL_ORDER;
        defaultView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);//隐藏列表
        // Only the title is shown for an empty list. The message and the button are hidden.
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);

        tvDefaultTitle.setText(R.string.default_null_dingdan_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * 显示未登录状态页面
     */
    private void showExitLoginDefaultLayout(){
        btnDefaultState = DEFAULT_TO_LOGIN;
        defaultView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);//隐藏列表
        tvDefaultMsg.setVisibility(View.GONE);
        // The button stays visible and, with DEFAULT_TO_LOGIN set, opens LoginActivity. The
        // message line is hidden.
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }
    /**
     * 隐藏默认状态页面
     */
    private void hideDefaultLayout() {
        // Resetting to -1 makes a stale tap on btn_default do nothing. The list's visibility is
        // left as it was until showDingDanList shows it.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }
}
