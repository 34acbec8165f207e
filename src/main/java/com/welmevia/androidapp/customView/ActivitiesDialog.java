/*
 * A dialog that shows one activity's picture. The constructor sets the layout and width, loads the
 * image and wires the two clicks. openActivity reports the click to an optional statistics
 * listener, opens ActivePageActivity when a link exists, and then dismisses. The listener is set
 * after construction, so only clicks made after setUserStaticticsInterface are counted.
 */
package com.welmevia.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ActivePageActivity;
import com.welmevia.androidapp.been.ActivitiesResult;
import com.welmevia.androidapp.http.TGConsts;

/**
 * 首页活动弹窗：显示活动图片，点击图片统计跳转量并打开活动页，点击“关闭”关闭弹窗。
 */
public class ActivitiesDialog extends Dialog {

    private final ActivitiesResult.InfoBean mInfoBean;
    private UserStaticticsInterface mUserStaticticsInterface;

    public ActivitiesDialog(Context context, ActivitiesResult.InfoBean infoBean) {
        super(context, R.style.Dialog);
        this.mInfoBean = infoBean;
        setContentView(R.layout.dialog_activities);
        CustomDialog.setDialogWidth(this, context);

        ImageView ivImage = findViewById(R.id.iv_activities_image);
        // With an empty image URL the image view shows no picture, but it still accepts clicks.
        String imgUrl = infoBean.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            // URLs that start with "http" load as they are; anything else is appended to
            // TGConsts.Imgs_URL, so "img/a.png" loads Imgs_URL + "img/a.png".
            Glide.with(context).load(imgUrl.startsWith("http") ? imgUrl : TGConsts.Imgs_URL + imgUrl)
                    .into(ivImage);
        }
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity();
            }
        });
        findViewById(R.id.tv_activities_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void openActivity() {
        // Counting happens before navigation, and only when a listener has been set.
        if (mUserStaticticsInterface != null) {
            mUserStaticticsInterface.addUserCount(mInfoBean.getId(), mInfoBean.getActivityType());
        }
        String linkUrl = mInfoBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            Intent intent = new Intent(getContext(), ActivePageActivity.class);
            intent.putExtra("3", linkUrl);
            // The activity ID goes out as a string here, while the statistics listener gets it as
            // an int.
            intent.putExtra("ActiveID", String.valueOf(mInfoBean.getId()));
            getContext().startActivity(intent);
        }
        // The dialog closes even when there is no link to open.
        dismiss();
    }

    public void setUserStaticticsInterface(UserStaticticsInterface userStaticticsInterface) {
        this.mUserStaticticsInterface = userStaticticsInterface;
    }

    /** 活动跳转统计 */
    public interface UserStaticticsInterface {
        void addUserCount(int Id, int type);
    }
}
