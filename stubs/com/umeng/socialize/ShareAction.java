// Stand-in for the Umeng share SDK's share request: no share service here, so share() records the request in ShareAction.last and reports success to the callback.
package com.umeng.socialize;

import android.app.Activity;

import f.p.e.b.d_2;
import f.p.e.d.g_2;
import f.p.e.d.j_2;

public class ShareAction {
    /** The last request that was shared (platform, text, web link, image). */
    public static volatile ShareAction last;

    public final Activity activity;
    public d_2 platform;
    public String text;
    public j_2 web;
    public g_2 image;
    public UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) { this.text = text; return this; }
    public ShareAction setPlatform(d_2 platform) { this.platform = platform; return this; }
    public ShareAction withMedia(j_2 web) { this.web = web; return this; }
    public ShareAction withMedia(g_2 image) { this.image = image; return this; }
    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public void share() {
        last = this;
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
