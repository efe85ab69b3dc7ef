package app.main.lib.common.dialog;

import android.content.Context;

import com.dallavex.youzhiyouwei.R;

import app.core.dialog.ConfirmDialog;

/**
 * 连续包月弹框: shows the current renewal state and asks to switch it; the confirm listener sends
 * the switch to the server.
 */
public class MonthlyDialog extends ConfirmDialog {

    public MonthlyDialog(Context context) {
        super(context);
    }

    /** Note the order: the question first, then the title (the current state). */
    public void show(String content, String title) {
        show(title, content, getContext().getString(R.string.dialog_ok));
    }
}
