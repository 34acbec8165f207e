/*
 * An ImageView whose constructor hands all zoom, drag and tap handling to a PhotoViewAttacher.
 * This class only forwards calls to the attacher and re-fits the image whenever a new drawable is
 * set.
 */
package com.welmevia.androidapp.customView.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 查看大图用的 ImageView：居中适应显示，可 zoomTo 放大，放大后可拖动，单击图片有回调。
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
        // The attacher switches the scale type to MATRIX and takes over this view's touch and
        // layout-change events.
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时也会调用这里，那时 attacher 还没有创建
        if (attacher != null) {
            attacher.update();
        }
    }

    /**
     * 以 (focalX, focalY) 为中心缩放到 scale 倍（相对于居中适应的大小）
     */
    public void zoomTo(float scale, float focalX, float focalY) {
        attacher.zoomTo(scale, focalX, focalY);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }
}
