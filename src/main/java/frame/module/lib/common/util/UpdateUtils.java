package frame.module.lib.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.R;

import app.core.dialog.ConfirmDialog;
import app.main.AppConfig;

/**
 * 检查更新: asks the server for the latest version; when it is newer than AppConfig.versionCode, a
 * confirm dialog offers to open the download URL in the browser.
 */
public class UpdateUtils {

    /** The server's update answer (data of the update request). */
    public static class UpdateBean {
        public int version_code;
        public String version_name;
        public String download_url;
        public String content;
    }

    /**
     * @param showToast true when the user asked: errors and "already the latest" are toasted too;
     *                  the silent start-up check only shows the dialog when there is an update.
     */
    public static void checkUpdate(Context context, boolean showToast) {
        OkGoUtils.getInstance().getUpdate(context, new NetSimpleCallBack<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean data, String path, String msg) {
                if (data != null && data.version_code > AppConfig.versionCode && !TextUtils.isEmpty(data.download_url)) {
                    String title = context.getString(R.string.dialog_update_title)
                            + (TextUtils.isEmpty(data.version_name) ? "" : " " + data.version_name);
                    String message = TextUtils.isEmpty(data.content) ? context.getString(R.string.dialog_update_message) : data.content;
                    showConfirmDialog(context, title, message, context.getString(R.string.dialog_update_confirm),
                            () -> openUrl(context, data.download_url));
                } else if (showToast) {
                    DialogUtils.showShortToast(context, context.getString(R.string.dialog_update_latest));
                }
            }

            @Override
            public void onError(String code, String message) {
                if (showToast) super.onError(code, message);
            }
        });
    }

    /** Shows a confirm dialog whose confirm button runs onConfirm. */
    public static ConfirmDialog showConfirmDialog(Context context, String title, String message, String confirmText, Runnable onConfirm) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setOnConfirmListener(onConfirm);
        dialog.show(title, message, confirmText);
        return dialog;
    }

    /** Opens the download link with ACTION_VIEW (the browser downloads the package). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
