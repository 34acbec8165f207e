/*
 * Connects a MyPagerFragment to its layout. The constructor looks up sixteen views into the
 * fragment's fields and gives fifteen clickable views a debouncing listener, each forwarding to
 * onViewClicked. Five of those clickable views are also fragment fields. The other ten are
 * referenced only here, so their listeners can be removed later. unbind reverses all of this
 * exactly once, nulling the fragment's fields and this object's view references, and throws if
 * called again.
 */
package com.welmevia.androidapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.CircleImageView;

public class MyPagerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses its null value to detect a second call.
     */
    private MyPagerFragment target;

    /**
     * One reference per clickable view so unbind can remove each listener. This is needed even for
     * the five views with fragment fields, because those fields are nulled before the listeners
     * are removed.
     */
    private View itemMyOrderFormView;
    private View itemMyClassView;
    private View itemCacheDownloadView;
    private View myPersonalCenterView;
    private View myPersonalCenterTwoView;
    private View itemMyMockExamView;
    private View btnSettingView;
    private View itemFeedbackView;
    private View itemCustomerServiceView;
    private View itemMyRedPacketView;
    private View itemStudentServicesView;
    private View itemRecommendView;
    private View itemStageTestView;
    private View itemMyAgreementView;
    private View itemApplyRereadView;

    @UiThread
    public MyPagerFragment_ViewBinding(final MyPagerFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException when the id is missing from source or the view is not the
        // requested class. The quoted text names the field in that message.
        target.ivMyRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_my_red_packet, "field 'ivMyRedPacket'", ImageView.class);
        target.tvMyRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_my_red_packet, "field 'tvMyRedPacket'", TextView.class);
        target.myOrderForGoods = Utils.findRequiredViewAsType(source, R.id.iv_my_order_form, "field 'myOrderForGoods'", ImageView.class);
        target.myOrderFrom = Utils.findRequiredViewAsType(source, R.id.tv_my_order_from, "field 'myOrderFrom'", TextView.class);
        // Views that are both a field and a click target are found once. castView checks their
        // type, and then the same view receives the listener.
        view = Utils.findRequiredView(source, R.id.item_my_order_form, "field 'itemDingdan' and method 'onViewClicked'");
        target.itemDingdan = Utils.castView(view, R.id.item_my_order_form, "field 'itemDingdan'", RelativeLayout.class);
        itemMyOrderFormView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances. A
        // click turns it off for every such listener until a runnable posted to the view turns it
        // back on, so two quick taps on different rows open only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.myCurriculum = Utils.findRequiredViewAsType(source, R.id.iv_my_class, "field 'myCurriculum'", ImageView.class);
        target.itemKecheng = Utils.findRequiredViewAsType(source, R.id.tv_my_class, "field 'itemKecheng'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_my_class, "field 'itemWodekecheng' and method 'onViewClicked'");
        target.itemWodekecheng = Utils.castView(view, R.id.item_my_class, "field 'itemWodekecheng'", RelativeLayout.class);
        itemMyClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cache = Utils.findRequiredViewAsType(source, R.id.iv_cache_download, "field 'cache'", ImageView.class);
        target.itemJiangyiHuancun = Utils.findRequiredViewAsType(source, R.id.tv_cache_download, "field 'itemJiangyiHuancun'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_cache_download, "field 'itemHuancun' and method 'onViewClicked'");
        target.itemHuancun = Utils.castView(view, R.id.item_cache_download, "field 'itemHuancun'", RelativeLayout.class);
        itemCacheDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_personal_center, "field 'myPersonalCenter' and method 'onViewClicked'");
        target.myPersonalCenter = Utils.castView(view, R.id.my_personal_center, "field 'myPersonalCenter'", RelativeLayout.class);
        myPersonalCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_personal_center_two, "field 'myPersonalCenterTwo' and method 'onViewClicked'");
        target.myPersonalCenterTwo = Utils.castView(view, R.id.my_personal_center_two, "field 'myPersonalCenterTwo'", RelativeLayout.class);
        myPersonalCenterTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myPersonalCenterNameTv = Utils.findRequiredViewAsType(source, R.id.my_personal_center_name_tv, "field 'myPersonalCenterNameTv'", TextView.class);
        // castView needs a CircleImageView, or a subclass of it, at this id; a plain ImageView
        // would fail the check.
        target.myPersonalCenterNameIv = Utils.findRequiredViewAsType(source, R.id.my_personal_center_name_iv, "field 'myPersonalCenterNameIv'", CircleImageView.class);
        target.fragmentMyPaperVipIv = Utils.findRequiredViewAsType(source, R.id.fragment_my_paper_vip_iv, "field 'fragmentMyPaperVipIv'", ImageView.class);
        // The remaining ten views are click targets only. No fragment field receives them, so
        // these references are the only ones this binding keeps.
        view = Utils.findRequiredView(source, R.id.item_my_mock_exam, "method 'onViewClicked'");
        itemMyMockExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
        btnSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onViewClicked'");
        itemFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_customer_service, "method 'onViewClicked'");
        itemCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_my_red_packet, "method 'onViewClicked'");
        itemMyRedPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_student_services, "method 'onViewClicked'");
        itemStudentServicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_recommend, "method 'onViewClicked'");
        itemRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_stage_test, "method 'onViewClicked'");
        itemStageTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_my_agreement, "method 'onViewClicked'");
        itemMyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_apply_reread, "method 'onViewClicked'");
        itemApplyRereadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPagerFragment target = this.target;
        // A second call finds target already null and throws, so the fragment must unbind at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that reads any bound field sees null instead of a view from
        // the old layout.
        target.ivMyRedPacket = null;
        target.tvMyRedPacket = null;
        target.myOrderForGoods = null;
        target.myOrderFrom = null;
        target.itemDingdan = null;
        target.myCurriculum = null;
        target.itemKecheng = null;
        target.itemWodekecheng = null;
        target.cache = null;
        target.itemJiangyiHuancun = null;
        target.itemHuancun = null;
        target.myPersonalCenter = null;
        target.myPersonalCenterTwo = null;
        target.myPersonalCenterNameTv = null;
        target.myPersonalCenterNameIv = null;
        target.fragmentMyPaperVipIv = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, and the
        // view reference held here is then released.
        itemMyOrderFormView.setOnClickListener(null);
        itemMyOrderFormView = null;
        itemMyClassView.setOnClickListener(null);
        itemMyClassView = null;
        itemCacheDownloadView.setOnClickListener(null);
        itemCacheDownloadView = null;
        myPersonalCenterView.setOnClickListener(null);
        myPersonalCenterView = null;
        myPersonalCenterTwoView.setOnClickListener(null);
        myPersonalCenterTwoView = null;
        itemMyMockExamView.setOnClickListener(null);
        itemMyMockExamView = null;
        btnSettingView.setOnClickListener(null);
        btnSettingView = null;
        itemFeedbackView.setOnClickListener(null);
        itemFeedbackView = null;
        itemCustomerServiceView.setOnClickListener(null);
        itemCustomerServiceView = null;
        itemMyRedPacketView.setOnClickListener(null);
        itemMyRedPacketView = null;
        itemStudentServicesView.setOnClickListener(null);
        itemStudentServicesView = null;
        itemRecommendView.setOnClickListener(null);
        itemRecommendView = null;
        itemStageTestView.setOnClickListener(null);
        itemStageTestView = null;
        itemMyAgreementView.setOnClickListener(null);
        itemMyAgreementView = null;
        itemApplyRereadView.setOnClickListener(null);
        itemApplyRereadView = null;

    }
}
