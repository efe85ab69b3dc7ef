package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dallavex.youzhiyouwei.R;

import java.io.File;

/**
 * Shows pictures through Glide. A head picture shows the default head while it loads and when there is none or it
 * fails; the head views are CircleImageViews, which draw it round.
 */
public class GlideImgLoaderUtils {

    /**
     * 头像
     */
    public static void showHead(Context context, ImageView imageView, String url) {
        showHead(Glide.with(context).load(url), imageView);
    }

    public static void showHead(Context context, ImageView imageView, File file) {
        showHead(Glide.with(context).load(file), imageView);
    }

    public static void show(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    private static void showHead(RequestBuilder<?> request, ImageView imageView) {
        request.placeholder(R.mipmap.icon).into(imageView);
    }
}
