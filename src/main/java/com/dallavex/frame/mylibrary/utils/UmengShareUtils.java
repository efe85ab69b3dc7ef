/*
 * Wraps the Umeng social API for authorization, user-info login and sharing links or images from
 * an Activity. Every public auth and share method stores its Activity in the static myActivity,
 * which showDialog later hands to DialogUtils. showDialog therefore uses the Activity from the
 * last call, and null before any. The two auth methods build the same UMShareConfig and differ
 * only in calling doOauthVerify or getPlatformInfo with the caller's listener. All share methods
 * report to the static umShareListener, which only logs.
 */
package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;

import f.p.e.b.d_2;
import f.p.e.d.g_2;
import f.p.e.d.j_2;
import com.dallavex.youzhiyouwei.R;

import java.util.Map;

public class UmengShareUtils {
    public static Activity myActivity;
    public static Dialog dialog;
    /**
     * A default auth listener that only logs; callers can pass it to the auth methods, which take
     * their listener as a parameter.
     */
    public static UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(d_2 platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(d_2 platform, int action, Map<String, String> data) {
            LogUtils.v("data",data.toString());
        }

        @Override
        public void onError(d_2 platform, int action, Throwable t) {
            LogUtils.v("data","" + t.toString());
        }

        @Override
        public void onCancel(d_2 platform, int action) {
        }
    };
    /**
     * Shared by every share method; results and errors are only logged, and a null throwable is
     * skipped.
     */
    public static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(d_2 platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(d_2 platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(d_2 platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(d_2 platform) {
        }
    };


    /**
     * 授权
     *
     * @param myActivity
     * @param platform
     */
    public static void UmengAccredit(Activity myActivity, d_2 platform, UMAuthListener umAuthListener) {
        // The parameter hides the static field, so the class name is needed to store it; the
        // listener parameter likewise hides the static default.
        UmengShareUtils.myActivity = myActivity;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(myActivity);
        umShareAPI.setShareConfig(config);
        umShareAPI.doOauthVerify(myActivity, platform, umAuthListener);
    }

    /**
     * 授权登录
     */
    public static void UmengLogin(Activity myActivity, d_2 platform, UMAuthListener umAuthListener) {
        UmengShareUtils.myActivity = myActivity;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(myActivity);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(myActivity, platform, umAuthListener);
    }

    /**
     * 分享链接
     *
     * @param myActivity 当前分享的activity
     * @param shareUrl   分享的连接
     * @param shareMedia 分享的目标
     */
    public static void ShareLink(Activity myActivity, String title, String shareContent, String shareUrl, d_2 shareMedia) {
        if (!shareUrl.contains("http")) {
            shareUrl = "http://" + shareUrl;
        }
        UmengShareUtils.myActivity = myActivity;
        // The text and a j_2 built from the URL, title, content and a g_2 over share_logo go to
        // the chosen platform.
        new ShareAction(myActivity)
                .withText(shareContent)//分享内容
                .setPlatform(shareMedia)   //传入平台
                .withMedia(new j_2(shareUrl, title, shareContent,
                        new g_2(myActivity, R.drawable.share_logo)))
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * 分享图
     *
     * @param myActivity 当前activity
     * @param path       分享图路径
     * @param shareMedia 分享的目标
     */
    public static void SharePic(Activity myActivity, String path, d_2 shareMedia) {
        UmengShareUtils.myActivity = myActivity;
        new ShareAction(myActivity)
                .setPlatform(shareMedia)   //传入平台
                .withMedia(new g_2(myActivity, path))
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * 分享图
     *
     * @param myActivity 当前activity
     * @param pic        分享图
     * @param shareMedia 分享的目标
     */
    public static void SharePic(Activity myActivity, Bitmap pic, d_2 shareMedia) {
        // Differs from the path overload only in passing the Bitmap to g_2.
        UmengShareUtils.myActivity = myActivity;
        new ShareAction(myActivity)
                .setPlatform(shareMedia)   //传入平台
                .withMedia(new g_2(myActivity, pic))
                .setCallback(umShareListener)//回调监听器
                .share();
    }


    public static void dismiss() {
        // Does nothing when no dialog was created or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static Dialog showDialog() {
        // Replaces any earlier dialog reference without dismissing it.
        dialog = DialogUtils.showDialog(myActivity);
        return dialog;
    }
}
