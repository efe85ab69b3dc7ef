/*
 * Shows a back-cancelable unlock prompt with a title, a message and one confirm button, reporting
 * through OnUnlockConfirmListener. initViews finds the views and wires close to dismiss only, and
 * confirm to dismiss followed by onConfirm. Each setter first calls super.showDialog() and then
 * writes the views that initViews found.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.youzhiyouwei.R;

import app.core.BaseDialog;

/**
 * 解锁弹窗
 */
public class UnlockPopup extends BaseDialog {
    public TextView titleView;      // 标题
    public TextView messageView;    // 内容
    public MyButton confirmButton;  // 确认按钮
    public MyImageView closeButton; // 关闭按钮
    /**
     * Optional; a null listener makes confirm just close the dialog.
     */
    public OnUnlockConfirmListener listener;

    public UnlockPopup(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_unlock;
    }

    @Override
    public boolean isDialogCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initViews() {
        // 初始化视图
        titleView = findViewById(R.id.pop_title);
        messageView = findViewById(R.id.pop_msg);
        confirmButton = findViewById(R.id.pop_confirm);
        closeButton = findViewById(R.id.pop_diss);
        
        // 关闭按钮
        closeButton.setOnClickListener(v -> dismiss());
        
        // 确认按钮
        confirmButton.setOnClickListener(v -> {
            // Dismisses first, then notifies; closing with the icon never notifies.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    /**
     * 设置提示文字
     */
    public void setMessage(String message) {
        super.showDialog();
        messageView.setText(message);
    }

    /**
     * 设置标题和内容
     */
    public void setTitleAndMessage(String title, String message) {
        super.showDialog();
        titleView.setText(title);
        messageView.setText(message);
    }

    /**
     * 设置内容
     */
    public void setContent(String title, String message, String buttonText) {
        // Unlike setMessage, this also relabels the confirm button; the message stays plain text.
        super.showDialog();
        titleView.setText(title);
        messageView.setText(message);
        confirmButton.setText(buttonText);
    }

    /**
     * 设置回调
     */
    public void setListener(OnUnlockConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 确认回调接口
     */
    public interface OnUnlockConfirmListener {
        void onConfirm();
    }
}
