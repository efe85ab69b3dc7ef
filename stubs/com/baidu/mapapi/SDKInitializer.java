// Stand-in for the Baidu map SDK.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context c) { context = c; }

    public static void setCoordType(CoordType type) { coordType = type; }

    public static CoordType getCoordType() { return coordType; }
}
