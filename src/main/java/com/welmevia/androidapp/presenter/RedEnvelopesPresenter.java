/*
 * Loads one page of red-envelope entries of a given type for the current user through
 * RedEnvelopesModel. The user id is read from TGConfig at call time. The reply's message code
 * decides between handing the list to the view and showing the reply's error message, and each
 * outcome is logged under TAG.
 */
package com.welmevia.androidapp.presenter;

import android.text.TextUtils;

import com.welmevia.androidapp.been.RedEnvelopesBean;
import com.welmevia.androidapp.contract.RedEnvelopesContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.RedEnvelopesModel;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.List;

public class RedEnvelopesPresenter implements RedEnvelopesContract.IRedEnvelopesPresenter {

    private static final String TAG = "RedEnvelopesPresenter";
    private final RedEnvelopesContract.IRedEnvelopesModel mModel;
    private RedEnvelopesContract.IRedEnvelopesView view;


    public RedEnvelopesPresenter(RedEnvelopesContract.IRedEnvelopesView view) {
        this.view = view;
        mModel = new RedEnvelopesModel();
    }

    @Override
    public void getRedEnvelopesList(final int type, int pageIndex, int pageSize) {
        view.showProgress();
        String userTableId = TGConfig.getUserTableId();
        int userId = 0;
        // A null or empty stored id leaves userId at 0, so the request is still sent, with id 0.
        if (userTableId != null && !TextUtils.isEmpty(userTableId)) {
            userId = Integer.parseInt(userTableId);
        }
        mModel.getRedEnvelopesList(type, userId, pageIndex, pageSize, new TGOnHttpCallBack<RedEnvelopesBean>() {
            @Override
            public void onSuccessful(RedEnvelopesBean redEnvelopesBean) {
                view.hideProgress();
                if (redEnvelopesBean.getMsgCode().equals("001")) {
                    DebugUtil.e(TAG, "获取红包列表" + type + "成功");
                    List<RedEnvelopesBean.InfoBean> info = redEnvelopesBean.getInfo();
                    // Only code "001" reaches this branch; the list and the reply's total count
                    // are passed to the view together.
                    view.showdata(info, redEnvelopesBean.getTotalCount());
                } else {
                    DebugUtil.e(TAG, "获取红包列表" + type + "失败：" + redEnvelopesBean.getErrMsg());
                    view.showInfo(redEnvelopesBean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String message) {
                // A transport failure only hides progress and logs; the view shows no message.
                view.hideProgress();
                DebugUtil.e(TAG, "获取红包列表" + type + "失败：" + message.toString());
            }
        });
    }
}
