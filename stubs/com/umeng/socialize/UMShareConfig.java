// Stand-in for the Umeng share SDK's config.
package com.umeng.socialize;

public class UMShareConfig {
    public boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
