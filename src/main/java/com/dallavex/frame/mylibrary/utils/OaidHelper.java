// Stand-in for the device-id (OAID) service: no device-id SDK exists here, so getDeviceIds always
// answers isSuccess=false with empty ids.
package com.dallavex.frame.mylibrary.utils;

import android.content.Context;

/**
 * 获取 oaid/vaid/aaid，结果交给 AppIdsUpdater
 */
public class OaidHelper {

    public interface AppIdsUpdater {
        void onIdsValid(boolean isSuccess, String oaid, String vaid, String aaid);
    }

    public final AppIdsUpdater listener;

    public OaidHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        if (listener != null) {
            listener.onIdsValid(false, "", "", "");
        }
    }
}
