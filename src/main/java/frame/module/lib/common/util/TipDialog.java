package frame.module.lib.common.util;

import android.content.Context;

import app.core.dialog.ConfirmDialog;

/**
 * 提示弹框 with a caller-chosen confirm text (MainActivity's invite dialog).
 */
public class TipDialog extends ConfirmDialog {

    public TipDialog(Context context) {
        super(context);
    }

    public void showTip(String title, String message, String confirmText) {
        show(title, message, confirmText);
    }
}
