/*
 * Starts photo capture or picking: each method builds an options object through chained builder
 * calls and passes it, with the context and a request code, to b_2.a().a(...). The request code is
 * what tells the flows apart: REQ_TAKE_PHOTO for TakePhoto, REQ_SELECT_ONE_PHOTO for the single
 * pick and REQ_SELECT_PHOTO for the multi pick.
 */
package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.graphics.Color;

import com.dallavex.youzhiyouwei.R;
import f.r.b.b.b_2;
import f.r.b.b.g.a_2;

public class SelectPhotoUtils {
    /**
     * Three distinct values, so a result can be matched to the call that started it.
     */
    public static int REQ_SELECT_ONE_PHOTO = 300;
    public static int REQ_SELECT_PHOTO = 100;
    public static int REQ_TAKE_PHOTO = 200;

    /**
     * A fixed 1:1 pair and the caller's w and h go to the builder, along with isCompressEnabled.
     */
    public static void TakePhoto(Context mContext, boolean isCompressEnabled, int w, int h) {
        // 配置参数
        a_2 cameraOptions = new a_2.a_3()
                // 图片裁剪
                .a(isCompressEnabled)
                 /*图片裁剪尺寸，参数一：收缩比x，参数二：收缩比y，
                  参数三：宽度像素，参数四：高度像素*/
                .a(1, 1, w, h)
                 .a();
        b_2.a().a(mContext, cameraOptions, REQ_TAKE_PHOTO);
    }

    /**
     * 选择单张图片
     */
    public static void pickePhoto(Context mContext, boolean isCompressEnabled, int w, int h) {
        // Limited to one image; w and h fill both the ratio pair and the pixel pair, unlike
        // TakePhoto's fixed 1:1.
        int max = 1;
        // 配置参数
        f.r.b.b.g.b_2 pickerOptions = new f.r.b.b.g.b_2.a_2()
                // 图片裁剪
                .a(false)
                .d(false)//是否显示照相
                .d(Color.parseColor("#4CD1B2"))
                .e(Color.WHITE)
                .g(Color.parseColor("#4CD1B2"))
                .a(R.drawable.icon_back)
                .c("图片选择器")
                .i(Color.WHITE)
                .h(Color.parseColor("#4CD1B2"))//设置底栏背景颜色
                 /*图片裁剪尺寸，参数一：收缩比x，参数二：收缩比y，
                  参数三：宽度像素，参数四：高度像素*/
                .a(w, h, w, h)
                .c(isCompressEnabled)
                .b(true)
                .f(max)
                .a();
        b_2.a().a(mContext, pickerOptions, REQ_SELECT_ONE_PHOTO);
    }


    /**
     * 选择多张图片
     */
    public static void pickePhoto(Context mContext, int max) {
        // 配置参数
        f.r.b.b.g.b_2 pickerOptions = new f.r.b.b.g.b_2.a_2()
                // 图片裁剪
                .a(true)
                .d(true)//是否显示照相
                .d(Color.parseColor("#4CD1B2"))
                .e(Color.WHITE)
                .g(Color.parseColor("#4CD1B2"))
                .a(R.drawable.icon_back)
                .c("图片选择器")
                .i(Color.WHITE)
                .h(Color.parseColor("#4CD1B2"))//设置底栏背景颜色
                .a(1, 1, 400, 400)
                .c(false)
                .b(true)
                .f(max)
                .a();
        // Unlike the single pick, max comes from the caller, both leading booleans are true, the
        // sizes are fixed at 1,1,400,400 and the compress flag is false.
        b_2.a().a(mContext, pickerOptions, REQ_SELECT_PHOTO);
    }
}
