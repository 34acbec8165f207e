/*
 * The main screen: it stacks seven tab fragments in one container and shows one at a time, chosen
 * by the bottom bar. Each bar index maps to a feature number (1 to 4) through
 * TgConfigUtils.getInitListMenu(), and a configuration flag then picks which of two fragments
 * serves that feature. onCreate must run initView, then initFragments, then startTab, because tab
 * switching needs both the bar items and the fragment fields. The presenter is given this activity
 * as its view and answers through the overridden show methods. A download-done broadcast is handed
 * through a Handler to a report call, a scroll-hint request repeats every ten minutes, and
 * onDestroy undoes what onCreate set up.
 */
package com.welmevia.androidapp.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.ActivitiesResult;
import com.welmevia.androidapp.been.LanMuData;
import com.welmevia.androidapp.been.ScrollBarInfo;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.been.VersionBeen;
import com.welmevia.androidapp.contract.TGMianActivityContract;
import com.welmevia.androidapp.course.CourseHomeFragment;
import com.welmevia.androidapp.customView.ActivitiesDialog;
import com.welmevia.androidapp.customView.BottomBar;
import com.welmevia.androidapp.customView.BottomBarTab;
import com.welmevia.androidapp.customView.nicedialog.NiceDialog;
import com.welmevia.androidapp.event.LoginEvent;
import com.welmevia.androidapp.fragment.LineTestFragment;
import com.welmevia.androidapp.fragment.MyPagerFragment;
import com.welmevia.androidapp.fragment.RecentLiveFragment;
import com.welmevia.androidapp.fragment.backFragment.BackHandlerHelper;
import com.welmevia.androidapp.fragment.liveFragments.LiveFragment;
import com.welmevia.androidapp.fragment.revision.LRCourseHomeFragment;
import com.welmevia.androidapp.mediaPlayer.VideoReportUtils;
import com.welmevia.androidapp.mine.noticeSettings.NoticeSettingsHelper;
import com.welmevia.androidapp.presenter.TGMianActivityPresenter;
import com.welmevia.androidapp.questionBank.QuestionBankFragment;
import com.welmevia.androidapp.update.UpgradeDialog;
import com.welmevia.androidapp.utils.CrashHandler;
import com.welmevia.androidapp.utils.DownLoadManger;
import com.welmevia.androidapp.utils.StatisticsUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.TGPreferences;
import com.welmevia.androidapp.utils.ThreeListManager;
import com.welmevia.androidapp.widget.AutoScrollTextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * app启动后的主界面
 */
public class MainActivity extends BaseActivity implements TGMianActivityContract.IMianActivityView {

    @BindView(R.id.container_app_index_hint)
    ConstraintLayout container_app_index_hint;
    @BindView(R.id.txt_app_index_hint)
    AutoScrollTextView txt_app_index_hint;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Time of the last back press that showed the exit toast. Its start value of 0 lies far more
     * than EXIT_TIME behind the current clock, so the first press can never exit.
     */
    private long firstExitTime = 0;
    private QuestionBankFragment questionsFragment;
    public LRCourseHomeFragment mLRCourseHomeFragment;
    private TGMianActivityPresenter presenter;
    //是否在前台
    public static boolean isForeground = false;
    private RecentLiveFragment recentLiveFragment;
    private LiveFragment liveFragment;
    private CourseHomeFragment courseHomeFragment;
    public MyPagerFragment myPagerFragment;
    private ActivitiesResult.InfoBean mInfoBean;
    private ActivitiesDialog mDialog;
    private Context mContext;
    private static final int EXIT_TIME = 2000;//退出应用的第二次点击等待时间: 2秒

    /**
     * Maps feature number (1 to 4) to its tab. Tabs are added to the bar in menu-list order, so
     * bar index i belongs to feature getInitListMenu().get(i).
     */
    private HashMap<Integer, BottomBarTab> mapTabBar = new HashMap<Integer, BottomBarTab>();

    /**
     * Non-null only between registerBroadcastReceiver and unregisterBroadcastReceiver.
     */
    private LRDataChangeBroadCastReceiver mReceiver;

    private LineTestFragment lineTestFragment;

    /**
     * Turns each download-done broadcast into message 0x1101 for the handler below, which makes
     * the report call.
     */
    private class LRDataChangeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("com.welmevia.androidapp.service.downloading_done".equals(action)) {
                Message msg = new Message();
                // The status is boxed into an Integer and cast back in handleMessage; it is 0 when
                // the extra is absent.
                msg.obj = intent.getIntExtra("ARGS_DOWN_STATUS", 0);
                msg.what = 0x1101;
                handler.sendMessage(msg);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other what value is ignored. The reported end time is the moment the message is
            // handled, not the moment the broadcast arrived.
            if (msg.what == 0x1101) {
                /**
                 * 下载完成后上报到服务器
                 */
                VideoReportUtils.reportDownEnd((Integer) msg.obj, System.currentTimeMillis());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        // The service bound here is released in onDestroy.
        DownLoadManger.getSingleton().bindService();
        mContext = this;
        //软键盘始终隐藏
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Gives TGConfig the absolute path of this app's internal files directory.
        TGConfig.setinnerStorage(getFilesDir().getAbsolutePath());

        initView();

        initFragments(savedInstanceState);

        // Feature number of the first menu entry, used when there is no intent. Example: with menu
        // [3,1,4] and no PARAS_Position extra, position is 3, and startTab(3) selects bar index 0.
        final int lastLayoutPosition = TgConfigUtils.getInitListMenu().get(0);//默认第一个
        int position = getIntent() != null ? getIntent().getIntExtra("PARAS_Position", TgConfigUtils.getInitListMenu().get(0)) : lastLayoutPosition;
        // startTab takes a feature number, not a bar index.
        startTab(position);

        // The same list is cleared again in onDestroy.
        ThreeListManager.getSingleton().deleteAll();

        CrashHandler.getGlobalpath();

        // An expired app opens the auth dialog on top of the normal screen; startup itself
        // continues.
        if (TgConfigUtils.isAppGuoQi()) {
            //过期了
            showAuthDialog();
        }

        registerBroadcastReceiver();
    }

    /**
     * 初始化底部的view
     */
    private void initView() {
        // Feature numbers in bar order; each one is used as a key into mapTabBar.
        List<Integer> list = TgConfigUtils.getInitListMenu();
        // Starts from an empty map so the tabs are built fresh on every call.
        mapTabBar.clear();
        mapTabBar.put(1, new BottomBarTab(this, R.drawable.selector_tab_questions, "题库", false));
        mapTabBar.put(2, new BottomBarTab(this, R.drawable.selector_tab_live, "直播", false));
        mapTabBar.put(3, new BottomBarTab(this, R.drawable.selector_tab_kecheng, "课程", false));
        mapTabBar.put(4, new BottomBarTab(this, R.drawable.selector_tab_my, "我的", false));
        // Example: a menu of [2,4] gives index 0 to live and index 1 to mine, and tabs 1 and 3 are
        // never added.
        for (Integer integer : list) {
            BottomBarTab tab = mapTabBar.get(integer);
            bottomBar.addItem(tab);
        }
        //点击事件监听
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, int prePosition) {
                changeFragment(position);
                return true;
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        /**
         * 网络请求
         */
        presenter = new TGMianActivityPresenter(this, "1.3.4");
        //栏目及科目信息
        presenter.getDrawerLeftData();
        //首页活动
        presenter.getActivities();
        //app版本，升级信息
        presenter.getVersions();
        // The presenter was given this activity as its view; its answers arrive through the
        // overridden show methods further down.
        presenter.doGetFreePlayCount();

        //用户是否同意了协议
        presenter.getHaveXieYi();

        //请求词条
        presenter.doGetScrollBarPeiZhi();

        // The same dialog is offered again after each login in onEvent(LoginEvent).
        NoticeSettingsHelper.showDialog(this);

        VideoReportUtils.reportLocalData();

        CrashHandler.uploadErrorServer();
    }

    /**
     * 初始化并添加Fragment
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        // On a fresh start all seven fragments are created. After recreation each one is fetched
        // from the bundle under its simple class name, the key onSaveInstanceState writes; a key
        // that is absent there leaves its field null.
        if (savedInstanceState == null) {
            recentLiveFragment = RecentLiveFragment.newInstance();
            liveFragment = LiveFragment.newInsteance();
            courseHomeFragment = CourseHomeFragment.newInstance();
            mLRCourseHomeFragment = LRCourseHomeFragment.newInsteance();
            questionsFragment = QuestionBankFragment.newInstance();
            myPagerFragment = MyPagerFragment.newInstance();
            lineTestFragment = LineTestFragment.newInstance();
        } else {
            recentLiveFragment = (RecentLiveFragment) fm.getFragment(savedInstanceState, RecentLiveFragment.class.getSimpleName());
            liveFragment = (LiveFragment) fm.getFragment(savedInstanceState, LiveFragment.class.getSimpleName());
            courseHomeFragment = (CourseHomeFragment) fm.getFragment(savedInstanceState, CourseHomeFragment.class.getSimpleName());
            mLRCourseHomeFragment = (LRCourseHomeFragment) fm.getFragment(savedInstanceState, LRCourseHomeFragment.class.getSimpleName());
            questionsFragment = (QuestionBankFragment) fm.getFragment(savedInstanceState, QuestionBankFragment.class.getSimpleName());
            myPagerFragment = (MyPagerFragment) fm.getFragment(savedInstanceState, MyPagerFragment.class.getSimpleName());
            lineTestFragment = (LineTestFragment) fm.getFragment(savedInstanceState, LineTestFragment.class.getSimpleName());
        }
        // Only fragments not yet attached are added, because a restored fragment is already in the
        // manager and adding it again throws IllegalStateException. All seven are added visible,
        // and only the showFragment call from startTab leaves one shown.
        if (recentLiveFragment != null && !recentLiveFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, recentLiveFragment, RecentLiveFragment.class.getSimpleName()).commit();
        }
        if (liveFragment != null && !liveFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, liveFragment, LiveFragment.class.getSimpleName()).commit();
        }
        if (questionsFragment != null && !questionsFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, questionsFragment, QuestionBankFragment.class.getSimpleName()).commit();
        }
        if (lineTestFragment != null && !lineTestFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, lineTestFragment, LineTestFragment.class.getSimpleName()).commit();
        }
        if (courseHomeFragment != null && !courseHomeFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, courseHomeFragment, CourseHomeFragment.class.getSimpleName()).commit();
        }
        if (mLRCourseHomeFragment != null && !mLRCourseHomeFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, mLRCourseHomeFragment, LRCourseHomeFragment.class.getSimpleName()).commit();
        }
        if (myPagerFragment != null && !myPagerFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, myPagerFragment, MyPagerFragment.class.getSimpleName()).commit();
        }

    }


    /**
     * 显示相应的Fragment
     *
     * @param fragment
     */
    public void showFragment(Fragment fragment) {
        // The argument only selects a branch: the matching field is shown and the other six are
        // hidden in one transaction. Branches are tested in the order written, and the first
        // instanceof match wins.
        if (fragment == null) return;
        FragmentManager fm = getSupportFragmentManager();
        if (fragment instanceof RecentLiveFragment) {
            fm.beginTransaction()
                    .show(recentLiveFragment)
                    .hide(liveFragment)
                    .hide(questionsFragment)
                    .hide(lineTestFragment)
                    .hide(courseHomeFragment)
                    .hide(mLRCourseHomeFragment)
                    .hide(myPagerFragment)
                    .commit();
        } else if (fragment instanceof LiveFragment) {
            fm.beginTransaction()
                    .show(liveFragment)
                    .hide(recentLiveFragment)
                    .hide(questionsFragment)
                    .hide(lineTestFragment)
                    .hide(courseHomeFragment)
                    .hide(mLRCourseHomeFragment)
                    .hide(myPagerFragment)
                    .commit();
        } else if (fragment instanceof QuestionBankFragment) {
            fm.beginTransaction()
                    .show(questionsFragment)
                    .hide(lineTestFragment)
                    .hide(courseHomeFragment)
                    .hide(mLRCourseHomeFragment)
                    .hide(recentLiveFragment)
                    .hide(liveFragment)
                    .hide(myPagerFragment)
                    .commit();
        } else if (fragment instanceof LineTestFragment) {
            fm.beginTransaction()
                    .show(lineTestFragment)
                    .hide(questionsFragment)
                    .hide(courseHomeFragment)
                    .hide(mLRCourseHomeFragment)
                    .hide(recentLiveFragment)
                    .hide(liveFragment)
                    .hide(myPagerFragment)
                    .commit();
        } else if (fragment instanceof LRCourseHomeFragment) {
            fm.beginTransaction()
                    .show(mLRCourseHomeFragment)
                    .hide(recentLiveFragment)
                    .hide(liveFragment)
                    .hide(courseHomeFragment)
                    .hide(questionsFragment)
                    .hide(lineTestFragment)
                    .hide(myPagerFragment)
                    .commit();
        } else if (fragment instanceof CourseHomeFragment) {
            fm.beginTransaction()
                    .show(courseHomeFragment)
                    .hide(recentLiveFragment)
                    .hide(liveFragment)
                    .hide(mLRCourseHomeFragment)
                    .hide(questionsFragment)
                    .hide(lineTestFragment)
                    .hide(myPagerFragment)
                    .commit();
        } else if (fragment instanceof MyPagerFragment) {
            fm.beginTransaction()
                    .show(myPagerFragment)
                    .hide(recentLiveFragment)
                    .hide(liveFragment)
                    .hide(questionsFragment)
                    .hide(lineTestFragment)
                    .hide(courseHomeFragment)
                    .hide(mLRCourseHomeFragment)
                    .commit();
        }
    }


    /**
     * 切换主页Fragment
     */
    public void changeFragment(int position) {
        //当前用户的功能列表
        int num = TgConfigUtils.getInitListMenu().get(position);
        // num is the feature number at bar index position, so position must be a valid index into
        // the menu list. Example: with menu [1,3,4] and position 1, num is 3, and
        // isAppShowClassMode picks courseHomeFragment or mLRCourseHomeFragment.
        switch (num) {
            case 1: {
                //题库
                if (TgConfigUtils.isAppTiKuMode()) {
                    showFragment(questionsFragment);
                } else {
                    showFragment(lineTestFragment);
                }
                break;
            }
            case 2: {
                //直播
                if (!TgConfigUtils.isAppShowLiveClassWoDeKeBiao()) {
                    //不显示直播课表
                    showFragment(recentLiveFragment);
                } else {
                    //显示直播课表
                    showFragment(liveFragment);
                }
                break;
            }
            case 3: {
                //课程
                if (TgConfigUtils.isAppShowClassMode()) {
                    showFragment(courseHomeFragment);
                } else {
                    showFragment(mLRCourseHomeFragment);
                }
                break;
            }
            case 4: {
                //我的
                showFragment(myPagerFragment);
                break;
            }
        }
        // Runs even when num matches no case; the bar then moves while the visible fragment stays
        // the same.
        bottomBar.setCurrentItem(position);
    }

    /**
     * 到期提示框
     */
    private void showAuthDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_auth).setOutCancel(false).show(getSupportFragmentManager());
    }

    @Override
    protected void onResume() {
        // The flag is set before super and cleared in onPause, so it is true exactly between
        // resume and pause.
        MainActivity.isForeground = true;
        super.onResume();
        StatisticsUtils.startStatis4FragmentActivity(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent);
        if (intent != null) {
            // Here the default is feature 1, not the first menu entry as in onCreate. Without the
            // extra, the question tab opens only if 1 is in the menu; otherwise nothing changes.
            startTab(intent.getIntExtra("PARAS_Position", 1));
        }
    }

    @Override
    protected void onPause() {
        MainActivity.isForeground = false;
        super.onPause();
        StatisticsUtils.endStatis4FragmentActivity(this);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fm = getSupportFragmentManager();
        // Only attached fragments are saved, because putFragment throws IllegalStateException for
        // a fragment that is not in the manager. The keys match the ones read back in
        // initFragments.
        if (recentLiveFragment != null && recentLiveFragment.isAdded()) {
            fm.putFragment(outState, RecentLiveFragment.class.getSimpleName(), recentLiveFragment);
        }
        if (liveFragment != null && liveFragment.isAdded()) {
            fm.putFragment(outState, LiveFragment.class.getSimpleName(), liveFragment);
        }
        if (questionsFragment != null && questionsFragment.isAdded()) {
            fm.putFragment(outState, QuestionBankFragment.class.getSimpleName(), questionsFragment);
        }
        if (lineTestFragment != null && lineTestFragment.isAdded()) {
            fm.putFragment(outState, LineTestFragment.class.getSimpleName(), lineTestFragment);
        }
        if (courseHomeFragment != null && courseHomeFragment.isAdded()) {
            fm.putFragment(outState, CourseHomeFragment.class.getSimpleName(), courseHomeFragment);
        }
        if (mLRCourseHomeFragment != null && mLRCourseHomeFragment.isAdded()) {
            fm.putFragment(outState, LRCourseHomeFragment.class.getSimpleName(), mLRCourseHomeFragment);
        }
        if (myPagerFragment != null && myPagerFragment.isAdded()) {
            fm.putFragment(outState, MyPagerFragment.class.getSimpleName(), myPagerFragment);
        }
    }

    //科目信息
    @Override
    public void showDrawerLeftData(LanMuData lanMuData) {
        // Requires a non-empty list: the first entry supplies the directory ID, the name and the
        // exam list, which Gson stores as JSON.
        List<LanMuData.LanMuList> examList = lanMuData.getLanMuList();
        /**
         * 默认使用第一个栏目及其科目列表
         */
        TGConfig.setDirectoryID(examList.get(0).getDirectoryID());
        TGConfig.setDirectoryName(examList.get(0).getDirectoryName());
        TGConfig.setKeMuXinXi(new GsonBuilder().create().toJson(examList.get(0).getExamList()));
    }

    //错误信息
    @Override
    public void showInfo(String message) {
        ToastUtil.showShortoastBottom(this, message);
    }

    //版本信息
    @Override
    public void showVersions(VersionBeen version) {
        // TextUtils.isEmpty treats null as empty, so an update flag with no download URL shows
        // nothing.
        if (version.getIsUpdate() == 1 && !TextUtils.isEmpty(version.getDownloadUrl())) {
            //弹出升级框
            UpgradeDialog upgradeDialg = new UpgradeDialog(MainActivity.this, version);
            upgradeDialg.show();
        }
    }

    //活动信息
    @Override
    public void showActivities(ActivitiesResult result) {
        mInfoBean = result.getInfo();
        /**
         * 活动每天只弹出一次
         */
        Calendar calendar = Calendar.getInstance();
        // true means the dialog was already shown on this day of this year.
        boolean isShowAgain = false;
        // The day of the year is stored with its year beside it, so the same day of a later year
        // counts as a new day.
        if (TGConfig.getActivityShowDay() == calendar.get(Calendar.DAY_OF_YEAR)
                && TGPreferences.getIntegerValue("ActivityShowYear") == calendar.get(Calendar.YEAR)) {
            isShowAgain = true;
        } else {
            isShowAgain = false;
        }
        /**
         * 根据条件是否展示信息
         * 1）是否启用
         * 2）目标人群
         *  0、全体用户；
         *  1、登陆用户
         * 3）今天是否弹出过，
         */
        if (mInfoBean != null) {
            // Target 0 shows to everyone and target 1 only when logged in; any other target never
            // shows. The non-short-circuit | evaluates both sides, with no effect here.
            if (mInfoBean.getIsEnabled() == 1 &&
                    ((mInfoBean.getTargetUser() == 0) |
                            (mInfoBean.getTargetUser() == 1 && TGConfig.getIsLogin())) &&
                    !isShowAgain) {
                // The dialog cannot be cancelled, and its user statistics are passed on to
                // presenter.addActiveCount.
                mDialog = new ActivitiesDialog(mContext, mInfoBean);
                mDialog.setCancelable(false);
                mDialog.setUserStaticticsInterface(new ActivitiesDialog.UserStaticticsInterface() {
                    @Override
                    public void addUserCount(int Id, int type) {
                        presenter.addActiveCount(Id, type);
                    }
                });
                mDialog.show();
                // Day and year are stored only after a dialog is actually shown, so a disabled or
                // untargeted activity leaves the record unchanged.
                TGConfig.setActivityShowDay(calendar.get(Calendar.DAY_OF_YEAR));
                TGPreferences.setIntegerValue("ActivityShowYear", calendar.get(Calendar.YEAR));
            }
        }
    }

    @Override
    public void showHaveXieYi(int code) {
        // 1 means agreements wait to be signed, as in the login answer; 0, a failed request and a
        // guest open nothing.
        if (code == 1) {
            /**
             * 需要显示信息
             */
            MyAgreementActivity.go(this, false);
        }
    }

    @Override
    public void showScrollInfo(boolean isErrorData, ScrollBarInfo scrollBarInfo) {
        boolean isHint = false;
        // The do-while(false) acts as a block that any failed check leaves with break. The hint
        // shows only for non-null info with non-empty content and no error flag.
        do {
            if (scrollBarInfo == null) {
                break;
            }
            if (TextUtils.isEmpty(scrollBarInfo.getContent())) {
                break;
            }
            if (isErrorData) {
                break;
            }
            isHint = true;
        } while (false);
        // When isHint is true, scrollBarInfo is non-null, so the getContent call cannot fail.
        if (isHint) {
            txt_app_index_hint.setText(scrollBarInfo.getContent());
            txt_app_index_hint.setSelected(true);
            container_app_index_hint.setVisibility(View.VISIBLE);
        } else {
            container_app_index_hint.setVisibility(View.GONE);
        }
        //十分钟后重新请求词条（只留一个待执行的请求，onDestroy 时移除）
        TGApplication.getHandler().removeCallbacks(scrollHintPoll);
        // Every answer, including an error, schedules the next request 600000 ms later. Removing
        // the same Runnable first keeps at most one pending.
        TGApplication.getHandler().postDelayed(scrollHintPoll, 10 * 60 * 1000L);
    }

    /**
     * One fixed Runnable instance lets removeCallbacks find it. It runs on the application's
     * handler, which outlives this activity, so onDestroy must remove it.
     */
    private final Runnable scrollHintPoll = () -> {
        if (presenter != null) {
            presenter.doGetScrollBarPeiZhi();
        }
    };

    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets first chance at the press. Otherwise example: a press at 10000 ms
        // shows the toast, and a press at 11500 ms is 1500 < 2000 apart, so the activity finishes
        // and System.exit(0) ends the process.
        if (!BackHandlerHelper.handleBackPress(this)) {
            if (System.currentTimeMillis() - firstExitTime < EXIT_TIME) {
                finish();//finish掉该Activity
                System.exit(0);
            } else {
                firstExitTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次回到桌面", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 清除多线程任务完成所需要的资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate: the list cleared there is cleared again, the service bound there is
        // released, the receiver registered there is unregistered, and the scroll-hint poll stops.
        ThreeListManager.getSingleton().deleteAll();
        DownLoadManger.getSingleton().onDestroyService();
        unregisterBroadcastReceiver();
        TGApplication.getHandler().removeCallbacks(scrollHintPoll);
    }

    /**
     * eventBus 响应
     **/

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventMessage) {
        // Any other string is ignored; 3 is the course feature number, not a bar index.
        if ("ElectiveCourse".equals(eventMessage)) {
            //切换到课程
            startTab(3);
        }
    }

    /**
     * Turns a feature number into its bar index. Example: with menu [3,1,4], startTab(1) calls
     * changeFragment(1). A number that is not in the menu does nothing, and a duplicated number
     * switches once per match, so the last match wins.
     */
    private void startTab(int num) {
        /**
         * 切换到功能编号对应的tab
         */
        for (int i = 0; i < TgConfigUtils.getInitListMenu().size(); i++) {
            int bar = TgConfigUtils.getInitListMenu().get(i);
            if (bar == num) {
                changeFragment(i);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // After a login, the agreement check and the notice dialog run again for the new user.
        if (presenter != null) {
            presenter.getHaveXieYi();
        }
        NoticeSettingsHelper.showDialog(this);
    }

    private void registerBroadcastReceiver() {
        mReceiver = new LRDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // The same action string is matched in LRDataChangeBroadCastReceiver.onReceive.
        filter.addAction("com.welmevia.androidapp.service.downloading_done");
        registerReceiver(mReceiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        // Clearing the field makes a second call do nothing.
        if (mReceiver != null) {
            this.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

}
