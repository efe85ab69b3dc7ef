/*
 * Static helpers for screen size, scaling from design sizes, status bar height and tint,
 * hit-testing touch points against views, and screenshots of an Activity's decor view. Width and
 * height come from the default display metrics, and the two scaling helpers use them: one scales
 * from a 1334-pixel design height, the other from a 750-pixel design width. The public constructor
 * throws, so the methods are used only through the class.
 */
package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Description:  获取屏幕信息
 */
public class ScreenUtils {
    /**
     * Don't let anyone instantiate this class.
     */
    public ScreenUtils() {
        // Throws on every call, so no instance can be created.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //按设计稿高度1334适配
    public static int adaptationIsHigh(Context context, int value) {
        // Example: 100 on a 2668-pixel-high screen gives 100 * 2668 / 1334 = 200. Integer division
        // drops any fraction, and the width version works the same way with 750.
        return (value * getScreenHeight(context) / 1334);
    }

    public static int getColor(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) background;
            return colorDrawable.getColor();
        }
        // 0 is returned when the background is not a ColorDrawable, including when there is no
        // background.
        return 0;
    }

    /**
     * Description: 获取当前手机的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Description: 获取当前手机的宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    /**
     * Description:获取状态栏高度
     */
    public static int getStatusHeight(Context context) {
        // Stays -1 if the reflective lookup fails; the exception is printed and -1 is returned.
        int statusHeight = -1;
        try {
            // Reads the dimension id for status_bar_height from the platform's internal R class by
            // reflection, then turns it into pixels through the context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static View getTouchTarget(View targetView, int x, int y) {
        ArrayList<View> list = targetView.getTouchables(); // 获取所有可触摸的View
        // Returns the first touchable view, in getTouchables order, whose bounds hold the point,
        // or null when none does.
        for (View v : list) {
            if (isTouchPointInView(v, x, y)) {
                return v;
            }
        }
        return null;
    }

    public static boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }

        int[] location = new int[2];
        // Uses screen position and measured size, so x and y must also be screen coordinates;
        // points on both edges count as inside.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return (y >= top && y <= bottom && x >= left && x <= right);
    }


    public static void setSystemBar(Activity activity, int color) {

        // Below KITKAT nothing changes. color is passed to setStatusBarTintResource, so it is
        // handed over as a resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);

            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);//通知栏所需颜色
        }
    }


    /**
     * Description:设置状态栏
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the FLAG_TRANSLUCENT_STATUS bit is set or cleared; other window flags are kept,
            // and setAttributes applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Description:截屏 含状态栏
     */
    public static Bitmap snapShotWithStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // Crops the cached decor view to the full display size from the top-left corner, status
        // bar included.
        Bitmap bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
        view.destroyDrawingCache();
        return bp;

    }

    /**
     * Description:截屏 不含状态栏
     */
    public static Bitmap snapShotWithoutStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height.
        int statusBarHeight = frame.top;

        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // Example: on a screen 1920 pixels high with frame.top at 72, the crop starts at row 72
        // and is 1848 pixels high.
        Bitmap bp = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height
                - statusBarHeight);
        view.destroyDrawingCache();
        return bp;
    }

    //    ===== 自由尺寸适配 ===
    public static int wideAdaptation(Context context, int value) {
        //   按设计稿宽度750适配
        return ((value * getScreenWidth(context) / 750));
    }
}
