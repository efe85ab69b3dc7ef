// Stand-in for the Baidu map SDK.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context c) { }

    public static void setCoordType(CoordType type) { }
}
