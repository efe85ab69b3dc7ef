package app.core.library.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.R;

/**
 * 备注弹框: edits a name in an EditText and hands the trimmed text to the listener on confirm.
 * Empty text is refused with a toast and the dialog stays open.
 */
public class RemarkDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    public TextView tvTitle;
    public EditText etText;
    public OnConfirmListener onConfirmListener;

    public RemarkDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle = findViewById(R.id.dialog_title);
        etText = findViewById(R.id.dialog_input);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            String text = etText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                DialogUtils.showShortToast(getContext(), getContext().getString(R.string.dialog_input_empty));
                return;
            }
            if (onConfirmListener != null) onConfirmListener.onConfirm(text);
            dismiss();
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    /** Shows the title with the current text prefilled and the cursor at its end. */
    public void showDialog(String title, String text) {
        tvTitle.setText(title);
        etText.setText(text);
        etText.setSelection(etText.getText().length());
        show();
    }
}
