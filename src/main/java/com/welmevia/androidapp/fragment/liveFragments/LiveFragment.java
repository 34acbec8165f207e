/*
 * Reuses the open-class list, layout and click handling for the user's own live classes. initViews
 * adds a "我的课表" title only when hosted in MainActivity, and loadData swaps the open-class request
 * for the my-class request while feeding the same showList, so grouping, empty view and clicks
 * behave the same as in the parent.
 */
package com.welmevia.androidapp.fragment.liveFragments;

import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.been.MyClassResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播标签（"我的课表"模式）：我的直播课，显示方式与公开课相同。
 */
public class LiveFragment extends OpenClassFragment {

    /**
     * One request of up to 100 items on page 1; no further pages are fetched, since load-more is
     * off in the parent.
     */
    private static final int PAGE_SIZE = 100;

    public static LiveFragment newInsteance() {
        return new LiveFragment();
    }

    @Override
    public void initViews() {
        super.initViews();
        // 作为主界面的标签时显示自己的标题
        if (getActivity() instanceof MainActivity) {
            TextView title = (TextView) mView.findViewById(R.id.tv_title);
            title.setText("我的课表");
            title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // Results are delivered on the main thread, because showList touches views.
        TGRequest.getInstance().getTgApi().getMyClassList(TGConfig.getUserID(), PAGE_SIZE, 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<>(new TGOnHttpCallBack<MyClassResult>() {
                    @Override
                    public void onFaild(String errorMessage) {
                        showList(null);
                    }

                    @Override
                    public void onSuccessful(MyClassResult result) {
                        // Only a "001" message code shows the info; any other code, like a
                        // failure, goes to showList with null and shows the empty text.
                        showList("001".equals(result.getMsgCode()) ? result.getInfo() : null);
                    }
                }));
    }
}
