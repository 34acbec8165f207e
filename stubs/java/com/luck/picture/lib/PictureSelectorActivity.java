/* Stand-in for the com.luck.picture.lib API used by this app (the picker screen: the system picker plus crop and compression of the picks); not the library's own code. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Has no screen of its own: lets the user choose images in the system picker, copies each into
 * the app's cache, crops and compresses the copies as configured, and returns them as a
 * List of LocalMedia (read with PictureSelector.obtainMultipleResult).
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CONFIG = "picture_selection_config";
    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 1;
    /** Longest side of a compressed image. */
    private static final int MAX_SIDE = 1920;

    private PictureSelectionConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (PictureSelectionConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new PictureSelectionConfig();
        }
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.selectionMode != 1 && config.maxSelectNum > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no picker app", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = process(uris);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }, "picture-selector").start();
    }

    private void deliver(ArrayList<LocalMedia> result) {
        if (result.isEmpty() || result.size() < config.minSelectNum) {
            if (!result.isEmpty()) {
                Toast.makeText(this, "最少选择" + config.minSelectNum + "张图片", Toast.LENGTH_SHORT).show();
            }
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    /** Works off the main thread. Picks beyond maxSelectNum, and GIFs when not wanted, are left out. */
    private ArrayList<LocalMedia> process(List<Uri> uris) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        // The system picker sets no upper limit on how many images are chosen. In this stub the
        // limit acts only here, after the choice, by quietly dropping picks past max. The
        // library's own gallery refuses a pick beyond maxSelectNum at the moment it is made.
        int max = config.selectionMode == 1 ? 1 : config.maxSelectNum;
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "picture");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return result;
        }
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            Uri uri = uris.get(i);
            String type = typeOf(uri);
            if (!config.isGif && "image/gif".equals(type)) {
                continue;
            }
            try {
                String base = "IMG_" + stamp + "_" + i;
                File copy = new File(dir, base + extensionOf(type));
                copy(uri, copy);
                File current = copy;
                if (config.enableCrop) {
                    current = encode(current, new File(dir, base + "_crop" + outExtension()), true);
                }
                if (config.compress) {
                    if (current.length() >= config.minimumCompressSize * 1024L) {
                        current = encode(current, new File(dir, base + "_compress" + outExtension()), false);
                    }
                    result.add(new LocalMedia(copy.getAbsolutePath(), current.getAbsolutePath(), true));
                } else {
                    result.add(new LocalMedia(copy.getAbsolutePath(), null, false));
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot read " + uri, e);
            }
        }
        return result;
    }

    /** The provider's MIME type, or for a plain file the one its name suggests. */
    private String typeOf(Uri uri) {
        String type = getContentResolver().getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        }
        return type;
    }

    private static String extensionOf(String mimeType) {
        if ("image/png".equals(mimeType)) {
            return ".png";
        } else if ("image/gif".equals(mimeType)) {
            return ".gif";
        } else if ("image/webp".equals(mimeType)) {
            return ".webp";
        }
        return ".jpg";
    }

    private boolean isPng() {
        return config.imageFormat != null && config.imageFormat.toLowerCase(Locale.US).contains("png");
    }

    private String outExtension() {
        return isPng() ? ".png" : ".jpg";
    }

    private void copy(Uri uri, File to) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Decodes from (upright per its EXIF), optionally crops the centre to the configured ratio
     * and size, and writes it to to in the configured format and quality.
     */
    private File encode(File from, File to, boolean crop) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(from.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(from.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + from);
        }
        bitmap = upright(bitmap, from);
        if (crop) {
            bitmap = cropCentre(bitmap);
        }
        OutputStream out = new FileOutputStream(to);
        try {
            bitmap.compress(isPng() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    config.cropCompressQuality, out);
        } finally {
            out.close();
        }
        return to;
    }

    private static Bitmap upright(Bitmap bitmap, File file) {
        int degrees = 0;
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            Log.w(TAG, "no EXIF in " + file, e);
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * This stub picks the crop itself, with no user step: the centred largest area at
     * aspectRatioX:aspectRatioY, then scaled to cropWH only if that fits inside it. The library
     * instead opens its own crop screen, where the user frames the crop. For example, with a 1:1
     * ratio, a 4000×3000 image gives a 3000×3000 crop starting at x = 500.
     */
    private Bitmap cropCentre(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int cropW = w;
        int cropH = h;
        if (config.aspectRatioX > 0 && config.aspectRatioY > 0) {
            cropH = w * config.aspectRatioY / config.aspectRatioX;
            if (cropH > h) {
                cropH = h;
                cropW = h * config.aspectRatioX / config.aspectRatioY;
            }
        }
        cropW = Math.max(1, cropW);
        cropH = Math.max(1, cropH);
        Bitmap part = Bitmap.createBitmap(src, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (config.cropWidth > 0 && config.cropHeight > 0
                && config.cropWidth <= cropW && config.cropHeight <= cropH) {
            return Bitmap.createScaledBitmap(part, config.cropWidth, config.cropHeight, true);
        }
        return part;
    }
}
