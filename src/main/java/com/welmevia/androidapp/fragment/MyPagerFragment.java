/*
 * Shows the personal-center page. onCreateView inflates the layout once and reuses it on later
 * calls. onResume switches between a logged-in header (avatar, nickname, VIP badge) and a login
 * prompt, based on TGConfig. onViewClicked opens the screen for each tapped row, and the order and
 * reread rows fall back to LoginActivity when the user is not logged in. Views are bound through
 * ButterKnife, and the Unbinder kept by initView is released in onDestroy. The context,
 * mRequestOptions and intent fields carry state between these callbacks.
 */
package com.welmevia.androidapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ApplyRereadListActivity;
import com.welmevia.androidapp.activity.DownloadCacheActivity;
import com.welmevia.androidapp.activity.DingdanListActivity;
import com.welmevia.androidapp.activity.FeedbackActivity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.MyAgreementActivity;
import com.welmevia.androidapp.activity.MyMockPageActivity;
import com.welmevia.androidapp.activity.MyRedPacketActivity;
import com.welmevia.androidapp.activity.PersonalCenterActivity;
import com.welmevia.androidapp.activity.ProvinceQuestionActivity;
import com.welmevia.androidapp.activity.RecommendActivity;
import com.welmevia.androidapp.activity.SettingActivity;
import com.welmevia.androidapp.activity.StudentServiceActivity;
import com.welmevia.androidapp.customView.CircleImageView;
import com.welmevia.androidapp.customView.CustomerServicePopupWindow;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.utils.StatisticsUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

/**
 * 个人中心
 */
public class MyPagerFragment extends Fragment {
    /**
     * Not assigned by newInstance, which returns a new fragment for each host activity.
     */
    private static MyPagerFragment mMyPagerFragment = null;

    /**
     * ButterKnife fills these from mView during binding, and unbind sets each one back to null.
     */
    @BindView(R.id.iv_my_red_packet)
    ImageView ivMyRedPacket;
    @BindView(R.id.tv_my_red_packet)
    TextView tvMyRedPacket;
    @BindView(R.id.iv_my_order_form)
    ImageView myOrderForGoods;
    @BindView(R.id.tv_my_order_from)
    TextView myOrderFrom;
    @BindView(R.id.item_my_order_form)
    RelativeLayout itemDingdan;
    @BindView(R.id.iv_my_class)
    ImageView myCurriculum;
    @BindView(R.id.tv_my_class)
    TextView itemKecheng;
    @BindView(R.id.item_my_class)
    RelativeLayout itemWodekecheng;
    @BindView(R.id.iv_cache_download)
    ImageView cache;
    @BindView(R.id.tv_cache_download)
    TextView itemJiangyiHuancun;
    @BindView(R.id.item_cache_download)
    RelativeLayout itemHuancun;
    @BindView(R.id.my_personal_center)
    RelativeLayout myPersonalCenter;
    @BindView(R.id.my_personal_center_two)
    RelativeLayout myPersonalCenterTwo;
    @BindView(R.id.my_personal_center_name_tv)
    TextView myPersonalCenterNameTv;
    @BindView(R.id.my_personal_center_name_iv)
    CircleImageView myPersonalCenterNameIv;
    @BindView(R.id.fragment_my_paper_vip_iv)
    ImageView fragmentMyPaperVipIv;

    /**
     * Refreshed on every onCreateView from getContext, then used for Glide loads and for every
     * Intent built in onViewClicked.
     */
    private Context context;
    /**
     * Opened in onCreateView with mode 0, which is Context.MODE_PRIVATE.
     */
    private SharedPreferences sp;
    /**
     * Set by initView; onDestroy calls unbind on it, so it relies on onCreateView having run
     * first.
     */
    Unbinder unbinder;
    /**
     * Kept across view recreation so that later onCreateView calls return the same view tree
     * instead of inflating a new one.
     */
    private View mView;
    /**
     * Rebuilt on each onCreateView: the head_portrait drawable is shown while the avatar loads and
     * also if the load fails.
     */
    private RequestOptions mRequestOptions;
    /**
     * Shared by every branch of onViewClicked; each branch overwrites it before starting its
     * activity.
     */
    private Intent intent;

    /**
     * Every call returns a new fragment, so each host activity gets its own instance and views.
     */
    public static synchronized MyPagerFragment newInstance() {
        return new MyPagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when mView is null keeps the same view tree, and any state it holds, for
        // the life of this fragment object.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mypager, null);
        }
        // A reused mView can still be attached to the previous container. A view may have only one
        // parent, so it is detached here before the framework adds it again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        context = this.getContext();
        sp = getActivity().getSharedPreferences("success", 0);
        initView();
        mRequestOptions = new RequestOptions();
        mRequestOptions.placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        unbinder = ButterKnife.bind(this, mView);//绑定fragment
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login flag picks one of two headers. When logged in, myPersonalCenter is shown and
        // myPersonalCenterTwo hidden; otherwise the reverse.
        if (TGConfig.getIsLogin()) {
            // The avatar URL is used as is when it starts with "http"; otherwise TGConsts.Imgs_URL
            // is put in front. For example, "/a.png" becomes Imgs_URL + "/a.png".
            if (myPersonalCenterNameIv != null)
                Glide.with(context)
                        .load(TGConfig.getImgUrl().startsWith("http") ?
                                TGConfig.getImgUrl() :
                                TGConsts.Imgs_URL + TGConfig.getImgUrl())
                        .apply(mRequestOptions)
                        .into(myPersonalCenterNameIv);
            // Only the exact string "0" hides the VIP badge; any other value, such as "1", shows
            // it.
            if(TGConfig.getIsVIP().equals("0")){
               fragmentMyPaperVipIv.setVisibility(View.GONE);
            }else{
                fragmentMyPaperVipIv.setVisibility(View.VISIBLE);
            }
            myPersonalCenter.setVisibility(View.VISIBLE);
            myPersonalCenter.setVisibility(View.VISIBLE);
            myPersonalCenterNameTv.setText(TGConfig.getNickName());


            myPersonalCenterTwo.setVisibility(View.GONE);
            myPersonalCenterTwo.setVisibility(View.GONE);
        } else {
            myPersonalCenter.setVisibility(View.GONE);
            myPersonalCenter.setVisibility(View.GONE);

            myPersonalCenterTwo.setVisibility(View.VISIBLE);
            myPersonalCenterTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again (hidden is false). It sets the status
        // bar colour to white and then calls StatusBarLightMode on the host activity.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics entry for this fragment, keyed by its simple class name,
        // "MyPagerFragment".
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every @BindView field and removes the click listeners. The binding
        // throws IllegalStateException on a second unbind, so this must stay the only call.
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The bound click listeners call this method for all fifteen listed ids, and each id has its
     * own case below.
     */
    @OnClick({R.id.my_personal_center, R.id.my_personal_center_two, R.id.item_my_order_form, R.id.item_my_class,
            R.id.item_cache_download, R.id.item_my_mock_exam, R.id.btn_setting, R.id.item_feedback,
            R.id.item_customer_service, R.id.item_my_red_packet, R.id.item_student_services,
            R.id.item_recommend, R.id.item_stage_test, R.id.item_my_agreement, R.id.item_apply_reread})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //个人中心登录后
            case R.id.my_personal_center:
                intent = new Intent(context, PersonalCenterActivity.class);
                startActivity(intent);
                break;
            //登录页
            case R.id.my_personal_center_two:
                // All three login redirects in this method send the same extra, goToPageType 0,
                // and all start LoginActivity through the host activity.
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                getActivity().startActivity(intent);
                break;
            //我的订单
            case R.id.item_my_order_form:
                // The order and reread rows check login at tap time; the other rows open their
                // screens without a login check.
                if (TGConfig.getIsLogin()) {
                    intent = new Intent(context, DingdanListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    getActivity().startActivity(intent);
                }
                break;
            //我的课程
            case R.id.item_my_class:
                // Opens MainActivity with the extra PARAS_Position set to 3, which MainActivity
                // reads.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("PARAS_Position", 3);
                startActivity(intent);
                break;
            //我的模考
            case R.id.item_my_mock_exam:
                intent = new Intent(context, MyMockPageActivity.class);
                startActivity(intent);
                break;
            //阶段测评
            case R.id.item_stage_test:
                // Stage tests use ProvinceQuestionActivity with fixed extras: PROVINCESORT 0 as an
                // int, the page title, and SubjectID "-20" and PaperType "5" passed as strings,
                // not numbers.
                intent = new Intent(context, ProvinceQuestionActivity.class);
                intent.putExtra("PROVINCESORT", 0);
                intent.putExtra("special_name", "阶段测评");
                intent.putExtra("SubjectID", "-20");
                intent.putExtra("PaperType", "5");
                startActivity(intent);
                break;
            //缓存下载
            case R.id.item_cache_download:
                intent = new Intent(getContext(), DownloadCacheActivity.class);
                startActivity(intent);
                break;
            //我的红包
            case R.id.item_my_red_packet:
                intent = new Intent(context, MyRedPacketActivity.class);
                startActivity(intent);
                break;
            //设置
            case R.id.btn_setting:
                intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                break;

            //意见反馈
            case R.id.item_feedback:
                intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);
                break;

            //学员服务
            case R.id.item_student_services:
                intent = new Intent(context, StudentServiceActivity.class);
                startActivity(intent);
                break;
            //教务意见
            case R.id.item_customer_service:
                // A new popup is built on every tap, and no reference to it is kept after show().
                CustomerServicePopupWindow mEducationalAdvice = new CustomerServicePopupWindow(context);
                mEducationalAdvice.show();
                break;

            //推荐给好友
            case R.id.item_recommend:
                intent = new Intent(context, RecommendActivity.class);
                startActivity(intent);
                break;
            //我的协议
            case R.id.item_my_agreement:
                // MyAgreementActivity.go starts the screen itself, so the shared intent field is
                // not changed in this case.
                MyAgreementActivity.go(context);
                break;
            //申请重修
            case R.id.item_apply_reread:
                if (TGConfig.getIsLogin()) {
                    intent = new Intent(context, ApplyRereadListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

}
