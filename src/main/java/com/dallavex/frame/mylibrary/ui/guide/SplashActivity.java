package com.dallavex.frame.mylibrary.ui.guide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.UmengUtils;

import com.dallavex.youzhiyouwei.R;
import app.core.BaseLoader;
import app.frame.common.core.navigation.IntentNavigator;


/**
 * Waits 3 s, then opens the guide on first launch and main afterwards.
 */
public class SplashActivity extends BaseActivity {
    public final String TAG = SplashActivity.class.getSimpleName();
    public boolean isFirstLaunch = false;
    public static final long SPLASH_DELAY_MS = 3000L;
    public Handler handler;
    public static final int MSG_GO_MAIN = 1000;
    public static final int MSG_GO_GUIDE = 1001;
    public static final int MSG_RESERVED = 1002;
    public static final long ANIMATION_DURATION_MS = 668L;

    public SplashActivity() {
        this.handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_GO_MAIN:
                        SplashActivity.this.navigateToMain();
                        break;
                    case MSG_GO_GUIDE:
                        SplashActivity.this.navigateToGuide();
                }

                return false;
            }
        });
    }

    private void navigateToMain() {
        IntentNavigator.openMain(this);
        finish();
    }

    private void navigateToGuide() {
        IntentNavigator.start(this, GuideActivity.class);
        finish();
    }

    @SuppressLint("CheckResult")
    private void decideNavigation() {
        // The key defaults to false, and true means the guide was already scheduled once. So true
        // leads to main.
        boolean isFirst = SPUtils.getInstance("first_pref").get("isFirstIn", false);
        if (isFirst) {
            isFirstLaunch = true;
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, SPLASH_DELAY_MS);
        } else {
            // The key is written before the delay ends, so killing the app during the 3 s still
            // skips the guide next time.
            SPUtils.getInstance("first_pref").put("isFirstIn", true);
            isFirstLaunch = false;
            handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, SPLASH_DELAY_MS);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving during the delay (back) opens no screen afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_layout;
    }

    @Override
    public BaseLoader createLoader() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        String channel = UmengUtils.getChannelName(context);
        // Channels containing "Audit_Channel" skip the permission request and the first-launch
        // flag, and always go to main.
        boolean isAuditChannel = channel.contains("Audit_Channel");
        if (!isAuditChannel) {
            new f.o.a.d_2(this)
                    .d(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .i(granted -> {
                        if (!granted) {
                            DialogUtils.showShortToast(context, "未授权权限，部分功能不能使用！");
                        }
                        // Navigation continues whether or not permissions were granted. A refusal
                        // only shows a toast.
                        decideNavigation();
                    });
        } else {
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, SPLASH_DELAY_MS);
        }
    }


}
