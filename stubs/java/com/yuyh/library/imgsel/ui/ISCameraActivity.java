/* Stand-in for the com.yuyh.library.imgsel API used by this app (the take-a-photo screen); not the library's own code. */
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes a photo with the system camera, crops it to the configured ratio and size when asked,
 * saves it as JPEG in the cache folder and returns its path in the "result" extra. Has no screen
 * of its own.
 */
public class ISCameraActivity extends Activity {

    public static final String EXTRA_CONFIG = "config";
    private static final String EXTRA_RESULT = "result";
    private static final int REQUEST_CAMERA = 1;
    private static final String TAG = "ISCameraActivity";

    private ISCameraConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISCameraConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ISCameraConfig.Builder().build();
        }
        if (savedInstanceState == null) {
            try {
                // Without EXTRA_OUTPUT the camera hands back the shot as a bitmap in "data".
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException | SecurityException e) {
                Log.e(TAG, "no camera app", e);
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        Object shot = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? data.getExtras().get("data") : null;
        String path = shot instanceof Bitmap ? save((Bitmap) shot) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, path));
        }
        finish();
    }

    private String save(Bitmap photo) {
        Bitmap out = config.needCrop ? crop(photo) : photo;
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "imgsel");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return null;
        }
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "cannot save photo", e);
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Centre part with the configured aspect ratio, scaled to the configured size. */
    private Bitmap crop(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int cropW = w;
        int cropH = h;
        if (config.aspectX > 0 && config.aspectY > 0) {
            cropH = w * config.aspectY / config.aspectX;
            if (cropH > h) {
                cropH = h;
                cropW = h * config.aspectX / config.aspectY;
            }
        }
        Bitmap part = Bitmap.createBitmap(src, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
        if (config.outputX > 0 && config.outputY > 0) {
            return Bitmap.createScaledBitmap(part, config.outputX, config.outputY, true);
        }
        return part;
    }
}
