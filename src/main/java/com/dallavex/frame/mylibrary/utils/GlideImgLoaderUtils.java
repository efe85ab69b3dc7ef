package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.dallavex.youzhiyouwei.R;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads pictures into ImageViews without Glide: http(s) URLs are fetched with OkHttp, content://
 * and file:// URIs through the ContentResolver, anything else is read as a file path. Decoding runs
 * on a background pool and the bitmap is set on the main thread, only if the view still asks for
 * the same source (list rows get recycled). Decoded bitmaps are kept in a small memory cache.
 */
public class GlideImgLoaderUtils {

    /**
     * Longest side a picture is decoded to.
     */
    public static final int MAX_SIZE = 1024;

    public static final OkHttpClient client = new OkHttpClient();
    // Daemon threads, so a pending load never keeps the process alive.
    public static final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "img-loader");
        thread.setDaemon(true);
        return thread;
    });
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * 头像
     */
    public static void showHead(Context context, ImageView imageView, String url) {
        show(context, imageView, url, 0);
    }

    public static void showHead(Context context, ImageView imageView, File file) {
        // A new file under the same path (a changed head picture) must not come from the cache.
        if (file != null) cache.remove(file.getAbsolutePath());
        show(context, imageView, file == null ? null : file.getAbsolutePath(), 0);
    }

    public static void show(Context context, ImageView imageView, String url) {
        show(context, imageView, url, 0);
    }

    /**
     * @param placeholder drawable shown while loading and when loading fails; 0 keeps the view's
     *                    current picture
     */
    public static void show(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(R.id.img_loader_tag, url);
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) imageView.setImageResource(placeholder);
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (placeholder != 0) imageView.setImageResource(placeholder);
        Context appContext = (context != null ? context : imageView.getContext()).getApplicationContext();
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = load(appContext, url);
            } catch (Exception e) {
                LogUtils.e("GlideImgLoaderUtils", url + ": " + e);
            }
            Bitmap result = bitmap;
            if (result != null) cache.put(url, result);
            mainHandler.post(() -> {
                if (!url.equals(imageView.getTag(R.id.img_loader_tag))) {
                    return;
                }
                if (result != null) {
                    imageView.setImageBitmap(result);
                } else if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                }
            });
        });
    }

    /**
     * Reads and decodes the source on the calling thread; null when it cannot be decoded.
     */
    public static Bitmap load(Context context, String url) throws Exception {
        byte[] data;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                data = body.bytes();
            }
        } else if (url.startsWith("content://") || url.startsWith("file://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
                if (in == null) return null;
                data = readAll(in);
            }
        } else {
            if (!new File(url).isFile()) return null;
            return decode(null, url);
        }
        return decode(data, null);
    }

    /**
     * Decodes bytes or a file path, sampled down so that the longest side is at most MAX_SIZE.
     */
    public static Bitmap decode(byte[] data, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (data != null) BitmapFactory.decodeByteArray(data, 0, data.length, options);
        else BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, options)
                : BitmapFactory.decodeFile(path, options);
    }

    public static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
