package app.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dallavex.youzhiyouwei.R;

/**
 * 确认弹框: a title, a message, a cancel button and a confirm button. Confirming runs the listener,
 * then closes the dialog; cancelling only closes it.
 */
public class ConfirmDialog extends Dialog {

    public TextView tvTitle;
    public TextView tvMessage;
    public Button btnCancel;
    public Button btnConfirm;
    public Runnable onConfirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // 80% of the screen width, height as the content needs.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle = findViewById(R.id.dialog_title);
        tvMessage = findViewById(R.id.dialog_message);
        btnCancel = findViewById(R.id.dialog_cancel);
        btnConfirm = findViewById(R.id.dialog_confirm);
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            // The listener runs before dismiss, so it still sees what a dismiss listener clears.
            if (onConfirmListener != null) onConfirmListener.run();
            dismiss();
        });
    }

    public void setOnConfirmListener(Runnable listener) {
        this.onConfirmListener = listener;
    }

    /** Same as setOnConfirmListener. */
    public void onConfirm(Runnable listener) {
        setOnConfirmListener(listener);
    }

    public void show(String title, String message, String confirmText) {
        tvTitle.setText(title);
        tvMessage.setText(message);
        btnConfirm.setText(confirmText);
        show();
    }

    /** Shows the message under the default title with the default confirm text. */
    public void showMessage(String message) {
        show(getContext().getString(R.string.dialog_default_title), message, getContext().getString(R.string.dialog_ok));
    }
}
