package app.core.library.common.dialog;

import android.content.Context;

import app.core.dialog.ConfirmDialog;

/**
 * 删除确认弹框: asks before something is removed; the confirm listener does the removal.
 */
public class DeleteDialog extends ConfirmDialog {

    public DeleteDialog(Context context) {
        super(context);
    }

    public void showDialog(String message) {
        showMessage(message);
    }
}
