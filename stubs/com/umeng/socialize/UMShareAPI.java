// Stand-in for the Umeng share SDK's entry point: one instance; sign-in has no service behind it and reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import f.p.e.b.d_2;

public class UMShareAPI {
    private static UMShareAPI instance;
    public UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void doOauthVerify(Activity activity, d_2 platform, UMAuthListener listener) {
        noService(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, d_2 platform, UMAuthListener listener) {
        noService(platform, 2, listener);
    }

    private void noService(d_2 platform, int action, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, action, new UnsupportedOperationException("no " + platform + " sign-in service in this build"));
    }

    // No platform app is ever opened by this stand-in, so there is no result to take.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
