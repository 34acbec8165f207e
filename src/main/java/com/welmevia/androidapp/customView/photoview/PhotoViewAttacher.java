/*
 * The displayed matrix is baseMatrix, which fits the drawable centred in the padded view, followed
 * by suppMatrix, which holds the user's zoom and pan. update() recomputes the base matrix when the
 * drawable or size changes, while zoomTo and scrolling change the supplement. Every change ends in
 * applyMatrix, which first shifts suppMatrix so the image stays in bounds and then sets the
 * combined matrix on the view. Touches reach the GestureDetector only while a drawable is present,
 * and single taps are reported as fractions of the displayed image.
 */
package com.welmevia.androidapp.customView.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放、拖动和单击：
 * 图片先按居中适应（fit center）显示，zoomTo 在此基础上放大，放大后可拖动查看，
 * 单击图片时回调 OnPhotoTapListener（坐标为点在图片上的相对位置 0~1）。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        /**
         * @param view 图片视图
         * @param x    点击处在图片宽度上的比例（0~1）
         * @param y    点击处在图片高度上的比例（0~1）
         */
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    /** 居中适应的基础变换 */
    private final Matrix baseMatrix = new Matrix();
    /** 在基础变换上叠加的缩放与平移 */
    private final Matrix suppMatrix = new Matrix();
    /**
     * A scratch matrix reused both by the bounds check and for the final image matrix, so its
     * value holds only right after it is set.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * The reused result of getDisplayRect; callers must read it before the next call overwrites
     * it.
     */
    private final RectF displayRect = new RectF();
    private OnPhotoTapListener photoTapListener;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the detector deliver the later scroll and
                // tap events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the finger's last movement reversed, so they are negated to
                // move the image with the finger; checkBounds then undoes any part that would
                // expose blank space.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }
        });
    }

    void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * 以 (focalX, focalY)（视图坐标）为中心缩放到 scale 倍（相对于居中适应的大小）。
     * 视图还没有布局时，布局完成后生效。
     */
    void zoomTo(float scale, float focalX, float focalY) {
        // setScale replaces any earlier zoom and pan instead of adding to them. For example, scale
        // 2 around (100,100) keeps (100,100) in place and maps (200,100) to (300,100).
        suppMatrix.setScale(scale, scale, focalX, focalY);
        applyMatrix();
    }

    /**
     * 图片或视图大小变化后重新计算居中适应的基础变换。
     */
    void update() {
        Drawable d = imageView.getDrawable();
        // Sizes exclude padding; before layout they are 0, and the base matrix stays the identity.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // Drawables without an intrinsic size, such as a plain colour, are left unscaled.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio: a 2000x1000 image in a 1000x1000 view is scaled by
            // 0.5 to 1000x500 and moved down 250.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes trigger a recompute; a pure move keeps the current fit.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the method returns false and the view handles the touch normally.
        return imageView.getDrawable() != null && gestureDetector.onTouchEvent(event);
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the intrinsic bounds through the base and supplement matrices to get the image's
        // rectangle relative to the padded content area.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * 限制平移：图片比视图小的方向居中，比视图大的方向不露出空白。
     */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float dx = 0;
        float dy = 0;
        // An image narrower than the view is centred. For example, a view 1000 wide with an image
        // 600 wide at left 100 gives dx = 200 - 100 = 100.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The correction is folded into suppMatrix, so later gestures start from the corrected
        // position.
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        // Bounds are checked first so that the matrix set on the view already includes the
        // correction.
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
