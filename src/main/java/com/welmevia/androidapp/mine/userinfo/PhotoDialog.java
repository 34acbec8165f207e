/*
 * A bottom-anchored dialog with two choices, photo and album, plus a close icon. buildAndShow
 * creates it, attaches the OnPhotoListener and shows it through the activity's fragment manager.
 * BaseDialog supplies mWindow and calls setLayoutId and initView. Each choice dismisses the dialog
 * first and then calls the matching listener method.
 */
package com.welmevia.androidapp.mine.userinfo;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseDialog;

/***
 * 更新头像
 */
public class PhotoDialog extends BaseDialog {

    private OnPhotoListener onPhotoListener;
    public void setOnPhotoListener(OnPhotoListener onPhotoListener){
        this.onPhotoListener = onPhotoListener;
    }

    public static void buildAndShow(FragmentActivity mActivity,OnPhotoListener onPhotoListener){
        // Showing is skipped for a null or destroyed activity, so no fragment transaction is
        // started on a destroyed activity. The dialog's tag is "PhotoDialog".
        if (mActivity!=null && !mActivity.isDestroyed()) {
             PhotoDialog dialog = new PhotoDialog();
             dialog.setOnPhotoListener(onPhotoListener);
             dialog.show(mActivity.getSupportFragmentManager(),dialog.getClass().getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is done in onStart, once the window exists, so the dialog sits at the bottom and
        // uses the BottomDialog enter and exit animation.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_photo;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView txtPhoto = (TextView) getView().findViewById(R.id.txt_photo);
        TextView txtAlbum = (TextView) getView().findViewById(R.id.txt_album);
        ImageView imgClose = (ImageView) getView().findViewById(R.id.img_close);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss does not throw if the activity has already saved its
                // state.
                dismissAllowingStateLoss();
            }
        });

        txtAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                // With no listener set, tapping a choice only closes the dialog.
                if (onPhotoListener != null){
                    onPhotoListener.onAlbum();
                }
            }
        });

        txtPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (onPhotoListener != null){
                    onPhotoListener.onPhoto();
                }
            }
        });


    }

    public interface OnPhotoListener{
        void onPhoto();
        void onAlbum();
    }
}
