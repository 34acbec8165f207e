/*
 * Renders a view offscreen into a bitmap and stores bitmaps as PNG files in the app's pictures
 * directory. generateImageFromView measures and lays out the view at a fixed size before drawing
 * it, so its result can be passed straight to saveBitmap. saveBitmap names the file after the
 * current time and asks the media scanner to index the new file.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把 View 画成图片并保存
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * 按给定宽高（px）测量、布局 view 并画到一张新位图上。view 不需要已显示在界面上。
     */
    public static Bitmap generateImageFromView(View view, int width, int height) {
        // EXACTLY specs give the view the requested size, whatever its own layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Layout assigns positions to the children; a view that was never laid out would draw with
        // empty bounds.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap throws IllegalArgumentException when either size is zero, so width
        // and height must be positive.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 以 PNG 保存到应用的图片目录（外部存储不可用时用内部目录），并通知媒体库扫描。
     *
     * @return 保存的文件；bitmap 为 null 或写入失败时返回 null
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, which is when the
        // internal files directory is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A false return means encoding failed; the quality value has no effect for PNG, which
            // is lossless.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
        } catch (IOException e) {
            DebugUtil.e(TAG, "保存图片失败: " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The scan is requested only after the stream has been closed in finally, so the scanner
        // sees the whole file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
