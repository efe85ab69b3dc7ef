/*
 * Shows user prompts: toasts routed through one guard, a one-button alert, and a spinner progress
 * dialog. Each dialog method shows its dialog before returning it, so callers keep the reference
 * only to dismiss it.
 */
package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示：Toast、提示框、加载框
 */
public class DialogUtils {

    public static void showShortToast(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * Empty text or a null context shows nothing.
     */
    public static void toast(Context context, String msg, int duration) {
        // This one guard covers both the short and long wrappers, which add nothing else.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * 提示框：标题“提示”，一个“确定”按钮，点击后交给 listener（可为 null）
     */
    public static AlertDialog showHintDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .create();
        // Already showing on return; the returned reference lets the caller dismiss it.
        dialog.show();
        return dialog;
    }

    /**
     * 加载框（转圈 + 文字），点外面不消失，已显示
     */
    @SuppressWarnings("deprecation")
    public static ProgressDialog showProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touches outside do not close it; the back key is left at the dialog default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(msg);
        dialog.show();
        return dialog;
    }

    /**
     * “加载中...” 加载框
     */
    public static Dialog showDialog(Activity activity) {
        // A fixed-text shortcut; the Activity is passed on as the Context.
        return showProgressDialog(activity, "加载中...");
    }
}
