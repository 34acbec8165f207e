/*
 * Sizes and shows images against the screen size. showDialog opens a full-screen dialog holding a
 * zoomable PhotoView of a bitmap, zooms it when the bitmap exceeds the screen, and closes the
 * dialog on a tap on the photo. scaleBitmap sets an ImageView's layout size from an image's width
 * and height, using the first of four rules that matches how the image compares with the screen.
 */
package com.welmevia.androidapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.photoview.PhotoView;
import com.welmevia.androidapp.customView.photoview.PhotoViewAttacher;

public class ImageUtils {
    public static void showDialog(Context mContext, Bitmap bitmap) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        final Dialog dialog = new Dialog(mContext, R.style.Dialog_Fullscreen);

        PhotoView photoView = new PhotoView(mContext);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        photoView.setLayoutParams(params);
        photoView.setImageBitmap(bitmap);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(mContext.getResources().getColor(R.color.color_222222));
        }
        dialog.setContentView(photoView);
        dialog.show();

        int screenWidth = DensityUtil.getScreenWeight(mContext);
        int screenHeight = DensityUtil.getScreenHeight(mContext);

        // The value passed is the overflow ratio, e.g. a 2160-wide bitmap on a 1080 screen gives
        // zoomTo(2.0) about the top-left corner; when both sides overflow, the height ratio is
        // applied last and is the one that stays.
        if (imageWidth > screenWidth) {   //当图片宽度过大时缩小
            photoView.zoomTo((float) imageWidth / screenWidth, 0, 0);
        }
        if (imageHeight > screenHeight) {  //当高度过大的时候也需要缩小
            photoView.zoomTo((float) imageHeight / screenHeight, 0, 0);
        }

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 按比缩放图片  宽  高  imageView(即将设置图片的ImageView对象)
     * 目相对于屏幕缩放比例
     */
    public static void scaleBitmap(Context mContext, double width, double height, ImageView imageView) {
        double screenWidth = DensityUtil.getScreenWeight(mContext);
        double screenHeight = DensityUtil.getScreenHeight(mContext);

        // Width over height; a zero height makes this ratio infinite, which collapses the
        // ratio-derived sides below.
        double radio = width / height;

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Branches are tried in order and the first match returns; an image exactly equal to a
        // screen side fails every strict test and falls to the default.
        if (width > screenWidth && height < screenHeight) {
            layoutParams.width = (int) screenWidth;
            // Height keeps the aspect ratio, e.g. screen 1080 and image 2160x400 gives 200.
            layoutParams.height = (int) (screenWidth / radio);
            imageView.setLayoutParams(layoutParams);
            return;
        }

        if (height > screenHeight && width < screenWidth) {
            // Width keeps the aspect ratio, so narrow tall images are scaled down proportionally.
            layoutParams.width = (int) (screenHeight * radio);
            layoutParams.height = (int) screenHeight;
            imageView.setLayoutParams(layoutParams);
            return;
        }

        // A small image more than twice as tall as it is wide keeps its own pixel size, e.g.
        // 200x500 on a 1080x1920 screen.
        if (height < screenHeight && width < screenWidth && height > (2 * width)) {
            layoutParams.width = (int) width;
            layoutParams.height = (int) height;
            imageView.setLayoutParams(layoutParams);
            return;
        }

        // Default: four fifths of the screen width, with the height from the ratio, e.g. screen
        // 1080 and image 800x600 give 864x648.
        layoutParams.width = (int) (screenWidth * 4 / 5);
        layoutParams.height = (int) ((screenWidth * 4 / 5) / radio);
        imageView.setLayoutParams(layoutParams);
    }
}
