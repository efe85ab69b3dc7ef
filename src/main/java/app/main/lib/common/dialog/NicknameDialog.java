package app.main.lib.common.dialog;

import android.content.Context;

import app.core.library.common.dialog.RemarkDialog;

/**
 * 昵称弹框: the name input dialog, used for the user's own nickname.
 */
public class NicknameDialog extends RemarkDialog {

    public NicknameDialog(Context context) {
        super(context);
    }

    public void show(String title, String nickname) {
        showDialog(title, nickname);
    }
}
