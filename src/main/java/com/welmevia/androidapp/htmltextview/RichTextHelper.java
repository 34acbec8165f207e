/*
 * setRichText chooses per call between plain text and HTML. For HTML it parses with a
 * RemoteImageGetter that hands out zero-size UrlDrawable placeholders, records the resulting
 * Spanned in the shared CURRENT map, shows it, and only then starts the Glide loads. Each finished
 * load first checks that CURRENT still maps its TextView to the same Spanned before it sizes the
 * placeholder and sets the text again, so a load for content that has since been replaced is
 * dropped. showDialog loads a single image separately and hands a copy of it to
 * ImageUtils.showDialog. toModel and toUrl turn a source string into a File or URL for both paths.
 */
package com.welmevia.androidapp.htmltextview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.utils.ImageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * 富文本显示与看大图。
 * setRichText：含 HTML 标签或实体的文字按 HTML 显示，&lt;img&gt; 图片在后台加载，加载完后显示在文字中
 * （比文字区域宽的图片按宽度缩小）；不含 HTML 的文字原样显示（保留换行）。
 * 相对地址的图片拼在 TGConsts.Imgs_URL 后面。
 */
public class RichTextHelper {
    /**
     * Matches a tag starting with a letter, '/' or '!' (such as <p>, </b>, <!--) or an entity such
     * as &amp; or &#160;. One match anywhere sends the text through Html.fromHtml; a bare '<' as
     * in "a < b" does not match.
     */
    private static final Pattern HTML_PATTERN = Pattern.compile("<[a-zA-Z/!][^>]*>|&[a-zA-Z#0-9]+;");

    /** 每个 TextView 当前显示的富文本，图片加载完时用来判断内容是否已被替换 */
    private static final Map<TextView, Spanned> CURRENT = new WeakHashMap<>();

    /**
     * Calls setText, so it belongs on the UI thread. A null view is ignored and null text shows as
     * empty.
     */
    public static void setRichText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        // For plain text, the CURRENT entry is dropped first so that image loads still running for
        // this view's earlier HTML see a mismatch and do nothing.
        if (!HTML_PATTERN.matcher(text).find()) {
            synchronized (CURRENT) {
                CURRENT.remove(textView);
            }
            textView.setText(text);
            return;
        }
        // A fresh getter is made for each call; fromHtml calls its getDrawable once per <img>
        // while parsing, which fills pending.
        RemoteImageGetter imageGetter = new RemoteImageGetter(textView);
        @SuppressWarnings("deprecation")
        Spanned spanned = Html.fromHtml(text, imageGetter, null);
        // fromHtml adds newlines after block tags such as <p>; trimming them keeps empty lines
        // from appearing under the text.
        spanned = trimTrailingWhitespace(spanned);
        // The getter must hold the trimmed Spanned, the same object that is put in CURRENT,
        // because onImageLoaded compares it by identity and sets this exact object again.
        imageGetter.setContent(spanned);
        synchronized (CURRENT) {
            CURRENT.put(textView, spanned);
        }
        textView.setText(spanned);
        // Glide can deliver a memory-cached bitmap synchronously inside into(), so loads start
        // only after CURRENT is updated and the text is shown; otherwise that result would be
        // rejected or overwritten.
        imageGetter.startLoads();
    }

    /**
     * 全屏显示一张图片（网络地址或本地文件路径），单击图片关闭。context 需是 Activity。
     */
    public static void showDialog(final Context context, String urlOrPath) {
        if (context == null || TextUtils.isEmpty(urlOrPath)) {
            return;
        }
        // With the application context the request is not tied to the page's lifecycle, so the
        // isFinishing check below is what keeps a closed page from getting a dialog.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(toModel(urlOrPath))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The load is asynchronous, so the Activity may already be closing when
                        // the bitmap arrives; the dialog is skipped then.
                        if (context instanceof Activity && ((Activity) context).isFinishing()) {
                            return;
                        }
                        // Glide pools its bitmaps, so the dialog gets its own copy. getConfig can
                        // return null, in which case ARGB_8888 is used, and if copy returns null
                        // the original bitmap is shown.
                        Bitmap copy = resource.copy(resource.getConfig() != null ? resource.getConfig() : Bitmap.Config.ARGB_8888, false);
                        ImageUtils.showDialog(context, copy != null ? copy : resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 本地存在的文件按文件加载，带协议的地址原样，其余视为相对地址。
     */
    private static Object toModel(String source) {
        // Only an absolute path that exists on disk loads as a file. For example, "/upload/a.png"
        // that is not found locally falls through and becomes Imgs_URL + "upload/a.png".
        if (source.startsWith("/")) {
            File file = new File(source);
            if (file.exists()) {
                return file;
            }
        }
        return toUrl(source);
    }

    private static String toUrl(String source) {
        if (source.contains("://") || source.startsWith("data:")) {
            return source;
        }
        // One leading slash is stripped before appending, so "/a/b.png" and "a/b.png" give the
        // same URL.
        String path = source.startsWith("/") ? source.substring(1) : source;
        return TGConsts.Imgs_URL + path;
    }

    private static Spanned trimTrailingWhitespace(Spanned spanned) {
        int end = spanned.length();
        // Walks back over trailing whitespace; for example, "text\n\n" ends at 4.
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        // Unchanged input returns the same instance; input that is all whitespace trims to an
        // empty sequence.
        return end == spanned.length() ? spanned : (Spanned) spanned.subSequence(0, end);
    }

    /**
     * 给每张图片先返回一个空的占位图，setText 之后再逐张加载，加载完把位图放进占位图并刷新文字。
     */
    private static class RemoteImageGetter implements Html.ImageGetter {
        /**
         * A weak reference, so Glide loads that are still pending do not keep the TextView of a
         * closed page alive.
         */
        private final WeakReference<TextView> textViewRef;
        private final Context appContext;
        /**
         * Placeholders collected while fromHtml runs; startLoads starts and then clears them.
         */
        private final java.util.List<UrlDrawable> pending = new java.util.ArrayList<>();
        private Spanned content;

        RemoteImageGetter(TextView textView) {
            this.textViewRef = new WeakReference<>(textView);
            this.appContext = textView.getContext().getApplicationContext();
        }

        void setContent(Spanned content) {
            this.content = content;
        }

        @Override
        public Drawable getDrawable(String source) {
            UrlDrawable drawable = new UrlDrawable(source);
            // Zero bounds make the image take no space until its bitmap arrives.
            drawable.setBounds(0, 0, 0, 0);
            // An <img> with an empty or missing src still gets a placeholder so parsing continues,
            // but nothing is loaded for it.
            if (!TextUtils.isEmpty(source)) {
                pending.add(drawable);
            }
            return drawable;
        }

        /**
         * Each placeholder gets its own Glide request. When Glide releases the bitmap,
         * onLoadCleared empties the placeholder.
         */
        void startLoads() {
            for (final UrlDrawable drawable : pending) {
                Glide.with(appContext)
                        .asBitmap()
                        .load(toModel(drawable.source))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                onImageLoaded(drawable, resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                drawable.setInner(null);
                            }
                        });
            }
            // Cleared so that a second call cannot start the same loads again.
            pending.clear();
        }

        private void onImageLoaded(UrlDrawable drawable, Bitmap bitmap) {
            TextView textView = textViewRef.get();
            if (textView == null) {
                return;
            }
            synchronized (CURRENT) {
                // Identity check: if setRichText has run again for this view, or switched it to
                // plain text, this load belongs to old content and is dropped.
                if (CURRENT.get(textView) != content) {
                    return;
                }
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Text width inside the padding. It is 0 or negative before layout, and the image then
            // keeps its natural size.
            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (maxWidth > 0 && width > maxWidth) {
                // Height is scaled by the same ratio in long arithmetic to avoid int overflow; for
                // example, 1200x800 fitted to 600 gives 800*600/1200 = 400.
                height = (int) ((long) height * maxWidth / width);
                width = maxWidth;
            }
            BitmapDrawable inner = new BitmapDrawable(textView.getResources(), bitmap);
            inner.setBounds(0, 0, width, height);
            drawable.setInner(inner);
            // Both bounds are set: the inner bitmap draws at this size, and the outer bounds set
            // the space the span takes.
            drawable.setBounds(0, 0, width, height);
            // 重新设置文字，让 TextView 按图片的新尺寸重新排版
            textView.setText(content);
        }
    }

    /**
     * 图片占位：加载完成前不占空间，完成后画出加载的位图。
     */
    private static class UrlDrawable extends Drawable {
        final String source;
        private Drawable inner;

        UrlDrawable(String source) {
            this.source = source;
        }

        void setInner(Drawable inner) {
            this.inner = inner;
            // Requests a redraw through this drawable's callback, if one is set.
            invalidateSelf();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Nothing is drawn while the placeholder is empty.
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (inner != null) {
                inner.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (inner != null) {
                inner.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the content is empty before loading and unknown
            // afterwards.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
