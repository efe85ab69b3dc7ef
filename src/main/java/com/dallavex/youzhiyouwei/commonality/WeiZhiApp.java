/*
 * Application subclass that enables multidex while the base context is attached, then on creation
 * sets up the Baidu map SDK and requests device identifiers through OaidHelper, whose callback
 * saves a usable OAID.
 */
package com.dallavex.youzhiyouwei.commonality;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.OaidHelper;
import com.dallavex.frame.mylibrary.utils.SPUtils;

import app.core.App;

public class WeiZhiApp extends App {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before onCreate, so that classes in
        // secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //百度地图初始化
        SDKInitializer.initialize(this);
        // Sets BD09LL as the coordinate type the SDK works in.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        OaidHelper oaidHelper = new OaidHelper((isSuccess, oaid, vaid, aaid) -> {
            if (isSuccess && !TextUtils.isEmpty(oaid)) {
                LogUtils.d("oaid", "---" + oaid);
                // Stored under key oaid; a failed lookup or an empty OAID leaves any earlier
                // stored value untouched.
                SPUtils.getInstance("user_data_file").put("oaid", oaid);
            }
        });
        oaidHelper.getDeviceIds(this);
    }

}
