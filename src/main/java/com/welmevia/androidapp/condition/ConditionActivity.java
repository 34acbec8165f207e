/*
 * Hosts the picker screen for either a course or a question category, chosen by the skillTag
 * extra. onCreate sets the title and asks the presenter for the matching tree. The presenter then
 * calls back showProgress and hideProgress, and finally showCondition or onError. showCondition
 * places the first ConditionFragment, with a one-entry breadcrumb, into R.id.container; deeper
 * levels are handled by that fragment.
 */
package com.welmevia.androidapp.condition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.customView.TGCustomProgress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConditionActivity extends BaseActivity implements ConditionContract.IConditionView {

    @BindView(R.id.tv_title)
    TextView txtTitle;
    private ConditionContract.IConditionPresenter presenter;
    private TGCustomProgress mProgress;
    private int skillTag;

    /**
     * Starts the screen with its two extras; onCreate reads a missing extra as 0, which is
     * Problem_Course.
     */
    public static void go(Context context, int skillTag, int examId) {
        Intent intent = new Intent(context, ConditionActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("skillTag", skillTag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition);

        int examId = getIntent().getIntExtra("examId", 0);
        skillTag = getIntent().getIntExtra("skillTag", 0);

        // skillTag 1 or 3 gives the "问题分类" title and a category request for examId. Any other
        // value, such as 0 or 2, gives the course title and the course request.
        if (SKillTag.Problem_Problem_type != skillTag && SKillTag.Reply_Problem_type != skillTag) {
            txtTitle.setText("所属课程");
        } else {
            txtTitle.setText("问题分类");
        }

        // Both objects must exist before the request below, because the presenter calls
        // showProgress synchronously before the network call starts.
        presenter = new ConditionPresenter(this);
        mProgress = new TGCustomProgress(this);

        if (SKillTag.Problem_Problem_type != skillTag && SKillTag.Reply_Problem_type != skillTag) {
            //请求课程
            presenter.onGetDaYiExamListByTree();
        } else {
            //请求问题分类
            presenter.onGetDaYiWenTiLeiXingListByTree(examId);
        }
    }

    /**
     * Adds the root level without addToBackStack, so the back stack depth equals the number of
     * drilled levels. The breadcrumb starts with the single label "请选择" at index 0. Each call adds
     * another fragment rather than replacing one.
     */
    void updateUI(List<ConditionInfo> infos) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, ConditionFragment.newInstance(skillTag, new ArrayList<>(Arrays.asList("请选择")), infos))
                .commit();
    }

    @Override
    public void showProgress() {
        if (mProgress != null) {
            mProgress.show(this, "", true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void showInfo(String message) {
        // Empty or null messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShortoastBottom(this, message);
        }
    }

    @Override
    public void exitLogin(String message) {

    }

    @Override
    public void onError(String message) {
        // Same empty-message rule as showInfo; the presenter routes both request failures and a
        // null response here.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShortoastBottom(this, message);
        }
    }

    @Override
    public void showCondition(List<ConditionInfo> infos) {
        updateUI(infos);
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        finish();
    }
}
