/*
 * Builds date and time pickers and a single-column option picker through the f.c.a builder
 * classes, keeping the time picker in pvTime and the option picker in pvOptions. Each init method
 * replaces the picker it builds. showTimerPickerView and showPickerView display whichever was
 * built last, so a matching init call must come first. The context is cast to Activity to reach
 * its content view, so it must be one. Option choices reach the caller through
 * OnOptionsSelectListener, which is set separately.
 */
package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import f.c.a.d.a_2;
import f.c.a.f.g_2;
import f.c.a.h.b_2;
import f.c.a.h.c_2;

import java.util.Calendar;
import java.util.List;

public class PickerUtils {
    public Context mContext;
    /**
     * Replaced by each time-picker init method; showTimerPickerView uses whichever was built last.
     */
    public c_2 pvTime;
    public b_2 pvOptions;

    public PickerUtils(Context mContext) {
        this.mContext = mContext;
    }


    /***************************************************
     *=============   pickerView====================
     ***************************************************/

    /**
     * 日期选择器
     *
     * @param title
     * @param listener
     */
    public void initBirsthdayPickerView(String title, g_2 listener) {

        // The current moment is the initial position; no start and end pair is passed to this
        // picker.
        Calendar currentTime = Calendar.getInstance();

        //时间选择器
        pvTime = new f.c.a.d.b_2(mContext, listener)
                //年月日时分秒 的显示与否
                .a(new boolean[]{true, true, true, false, false, false})
                .a("取消")
                .b("确认")
                .d(18)
                .o(20)
                .d(20)
                .c(title)
                .f(true)
                .c(false)
                .n(Color.BLACK)
                .j(Color.parseColor("#2A7FF6"))
                .c(Color.parseColor("#2A7FF6"))
                .a(currentTime)   //设置当前位置
                .a("年", "月", "日", "时", "分", "秒")
                .b(false)
                .d(false)
                .a((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .a();
    }

    public void showTimerPickerView() {
        // Needs one of the time-picker init methods to have run first, since pvTime is only built
        // there.
        pvTime.l();
    }

    /**
     * 时间选择器
     *
     * @param title
     * @param listener
     */
    public void initTimePickerView(String title, g_2 listener) {
        Calendar calendar = Calendar.getInstance();
        //起始时间为明天
        Calendar startCalendar = Calendar.getInstance();
        // Start is this moment plus one day, so the earliest point is the same time of day
        // tomorrow.
        startCalendar.add(Calendar.DAY_OF_MONTH, 1);

        Calendar endCalendar = Calendar.getInstance();
        // Month 11 is December because Calendar months count from 0. set changes only year, month
        // and day, so the current time of day is kept.
        endCalendar.set(2099, 11, 31);

        pvTime = new f.c.a.d.b_2(mContext, listener)
                //年月日时分秒 的显示与否
                .a(new boolean[]{true, true, true, true, true, true})
                .a("取消")
                .b("确认")
                .d(18)
                .o(20)
                .d(20)
                .c(title)
                .f(true)
                .c(false)
                .n(Color.BLACK)
                .j(Color.parseColor("#2A7FF6"))
                .c(Color.parseColor("#2A7FF6"))
                .a(calendar)   //设置当前位置
                .a(startCalendar, endCalendar)
                .a("年", "月", "日", "时", "分", "秒")
                .b(false)
                .d(false)
                .a((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .a();

    }

    /**
     * 开始时间控制
     *
     * @param title
     * @param listener
     */
    public void initStartPickerView(String title, Calendar date, g_2 listener) {
        Calendar startCalendar = Calendar.getInstance();
        // Calendar is lenient, so a negative month rolls back into the previous year. Example: on
        // 15 March (month 2) this gives month -4, which is 1 September of last year, with the
        // current time of day kept. The range ends now.
        startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) - 6, 1);

        Calendar endCalendar = Calendar.getInstance();

        // The initial position is the caller's date, not now, within the same six-month window.
        pvTime = new f.c.a.d.b_2(mContext, listener)
                //年月日时分秒 的显示与否
                .a(new boolean[]{true, true, true, true, true, false})
                .a("取消")
                .b("确认")
                .d(18)
                .o(20)
                .d(20)
                .c(title)
                .f(true)
                .c(false)
                .n(Color.BLACK)
                .j(Color.parseColor("#2A7FF6"))
                .c(Color.parseColor("#2A7FF6"))
                .a(date)   //设置当前位置
                .a(startCalendar, endCalendar)
                .a("年", "月", "日", "时", "分", "秒")
                .b(false)
                .d(false)
                .a((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .a();

    }

    /**
     * 结束时间控制
     *
     * @param title
     * @param listener
     */
    public void initEndPickerView(String title, g_2 listener) {
        Calendar calendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        // Same window as initStartPickerView, from the first of the month six months back up to
        // now, but the initial position is now.
        startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) - 6, 1);
        Calendar endCalendar = Calendar.getInstance();
        pvTime = new f.c.a.d.b_2(mContext, listener)
                //年月日时分秒 的显示与否
                .a(new boolean[]{true, true, true, true, true, false})
                .a("取消")
                .b("确认")
                .d(18)
                .o(20)
                .d(20)
                .c(title)
                .f(true)
                .c(false)
                .n(Color.BLACK)
                .j(Color.parseColor("#2A7FF6"))
                .c(Color.parseColor("#2A7FF6"))
                .a(calendar)   //设置当前位置
                .a(startCalendar, endCalendar)
                .a("年", "月", "日", "时", "分", "秒")
                .b(false)
                .d(false)
                .a((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .a();
    }

    /**
     * 时间与分钟
     *
     * @param title
     * @param listener
     */
    public void initSMPickerView(String title, g_2 listener) {

        // Only the fourth and fifth flags are true, and no initial Calendar or range is passed
        // here.
        pvTime = new f.c.a.d.b_2(mContext, listener)
                //年月日时分秒 的显示与否
                .a(new boolean[]{false, false, false, true, true, false})
                .a("取消")
                .b("确认")
                .d(18)
                .o(20)
                .d(20)
                .c(title)
                .f(true)
                .c(false)
                .n(Color.BLACK)
                .j(Color.parseColor("#2A7FF6"))
                .c(Color.parseColor("#2A7FF6"))
                .a("年", "月", "日", "时", "分", "秒")
                .b(false)
                .d(false)
                .a((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .a();
    }


    //选项选择监听
    public OnOptionsSelectListener listener;

    /**
     * 构造选择器
     */
    public void initPickerView(String title, List<String> optionsItems) {
        // The callback gets three level indexes but uses only the first, looking it up in the
        // optionsItems list captured here. listener is read when a choice is made, so
        // setOnSelectListener may be called before or after this method.
        pvOptions = new a_2(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (listener != null) {
                listener.onSelect(options1, optionsItems.get(options1));
            }
        })

                .c(title)
                .e(Color.BLACK)
                .k(Color.BLACK)
                .j(Color.parseColor("#2A7FF6"))
                .c(Color.parseColor("#2A7FF6"))
                .d(20)
                .h(0)
                .a((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .a();

        // The same list object is passed to the picker, so the index the callback receives refers
        // to this list.
        pvOptions.a(optionsItems);
    }

    public void setOnSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void showPickerView() {
        // Needs initPickerView to have run first, since pvOptions is only built there.
        pvOptions.l();
    }


    public interface OnOptionsSelectListener {
        /**
         * options is the first-level index; optionValue is the matching string from the list given
         * to initPickerView.
         */
        void onSelect(int options, String optionValue);

    }
}
