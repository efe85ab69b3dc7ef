/*
 * Shows a back-cancelable hint dialog with a title, a message and one confirm button. Confirm
 * dismisses and then calls OnHintConfirmListener.onConfirm, while the close icon only dismisses.
 * The three setters call super.showDialog() before writing the views that initViews found. Only
 * setContent looks for 使用教程 in the message and turns its first occurrence into a link that opens
 * UseCourseActivity.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.ui.mine.UseCourseActivity;

import app.core.BaseDialog;
import app.frame.common.core.navigation.IntentNavigator;

/**
 * 提示弹窗
 */
public class HintPopup extends BaseDialog {
    public TextView titleView;      // 标题
    public TextView messageView;    // 内容
    public MyButton confirmButton;  // 确认按钮
    public MyImageView closeButton; // 关闭按钮
    public OnHintConfirmListener listener;

    public HintPopup(Context context) {
        super(context);
    }

    /**
     * 获取关闭按钮
     */
    public MyImageView getCloseButton() {
        // Returns null until initViews has run, since that is where the field is assigned.
        return closeButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_hint;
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
        super.showDialog();
        titleView.setText(title);
        messageView.setText(message);
        confirmButton.setText(buttonText);
        // For 请查看使用教程 the link covers 3 to 7; a second 使用教程 stays plain. Without the word, the
        // plain text set above remains.
        if (message.contains("使用教程")) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message);
            stringBuilder.setSpan(tutorialSpan, message.indexOf("使用教程")
                    , message.indexOf("使用教程") + "使用教程".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the span receive taps, and the transparent highlight hides
            // the pressed-link background.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(stringBuilder);
            messageView.setHighlightColor(Color.TRANSPARENT);
        }

    }

    /**
     * 设置回调
     */
    public void setListener(OnHintConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 点击"使用教程"打开教程页面
     */
    public ClickableSpan tutorialSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            // Starts the tutorial screen from the dialog's context; this handler does not dismiss
            // the dialog.
            IntentNavigator.startActivity(context, UseCourseActivity.class);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2A7FF6"));
            ds.setUnderlineText(false);
        }
    };

    /**
     * 确认回调接口
     */
    public interface OnHintConfirmListener {
        void onConfirm();
    }
}
