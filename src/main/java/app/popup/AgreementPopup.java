/*
 * Shows a non-cancelable agreement dialog. When its message contains both 《用户协议》 and 《隐私政策》, each
 * becomes a tappable link that opens an in-app web page through IntentNavigator, with its own
 * title and URL. initViews fills the view fields, and showDialog and the setters read them after
 * calling super.showDialog(). Both buttons report through the same OnAgreementClickListener
 * callback, which receives the clicked view so the caller can tell them apart. Only the confirm
 * button also dismisses.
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

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.R;

import app.core.BaseDialog;
import app.frame.common.core.navigation.IntentNavigator;

/**
 * 用户协议弹窗
 */
public class AgreementPopup extends BaseDialog {
    public TextView titleView;      // 标题
    public TextView messageView;    // 内容
    public MyButton confirmButton;  // 确认按钮
    public MyButton closeButton;    // 关闭按钮
    /**
     * Optional. Both button handlers check it for null.
     */
    public OnAgreementClickListener listener;

    public AgreementPopup(Context context) {
        super(context);
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Builds the links from whatever text messageView holds now, so text set earlier by
        // setMessage or setTitleAndMessage becomes clickable here.
        String message = messageView.getText().toString();
        // Both markers must be present; with only one, the text stays plain. indexOf finds just
        // the first occurrence, so a repeated marker is linked once. For 阅读《用户协议》和《隐私政策》 the first
        // span covers 2 to 8 and the second 9 to 15, since each marker is six characters.
        if (message.contains("《用户协议》") && message.contains("《隐私政策》")) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message);
            // 设置用户协议点击事件
            stringBuilder.setSpan(userAgreementSpan, message.indexOf("《用户协议》"), message.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置隐私政策点击事件
            stringBuilder.setSpan(privacyPolicySpan, message.indexOf("《隐私政策》"), message.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes taps on the ClickableSpans to onClick; without it the
            // spans only change how the text is drawn. The transparent highlight hides the
            // background a pressed link would get.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(stringBuilder);
            messageView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_sevice_yingsi;
    }

    @Override
    public boolean isDialogCancelable() {
        // Both cancel flags are false here, while the other popups in this package return true for
        // isDialogCancelable.
        return false;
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

    /**
     * 设置点击监听
     */
    public void setListener(OnAgreementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        // 初始化视图
        titleView = findViewById(R.id.pop_title);
        messageView = findViewById(R.id.pop_msg);
        confirmButton = findViewById(R.id.pop_confirm);
        closeButton = findViewById(R.id.pop_diss);
        
        // 关闭按钮
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgreementClick(v);
            }
        });
        
        // 确认按钮
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgreementClick(v);
            }
        });
    }

    /**
     * 设置提示文字
     */
    public void setMessage(String message) {
        // Calls super.showDialog() rather than this class's override, so no links are added here;
        // they appear only if showDialog() runs later.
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
    public void setContent(String title, String message, String confirmText, String cancelText) {
        super.showDialog();
        titleView.setText(title);
        messageView.setText(message);
        confirmButton.setText(confirmText);
        closeButton.setText(cancelText);
        // Repeats the link building of showDialog(), because this method also bypasses that
        // override. When both markers are found, the plain text set just above is replaced by the
        // spanned copy.
        if (message.contains("《用户协议》") && message.contains("《隐私政策》")) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message);
            stringBuilder.setSpan(userAgreementSpan, message.indexOf("《用户协议》")
                    , message.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(privacyPolicySpan, message.indexOf("《隐私政策》")
                    , message.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(stringBuilder);
            messageView.setHighlightColor(Color.TRANSPARENT);
        }

    }

    /**
     * 用户协议点击
     */
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            IntentNavigator.startWebView(context, "用户协议", HttpCode.URL_AGREEMENT);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Not calling super keeps the default link look; this paint uses a fixed color with no
            // underline instead.
            ds.setColor(Color.parseColor("#2A7FF6"));
            ds.setUnderlineText(false);
        }
    };

    /**
     * 隐私政策点击
     */
    public ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            IntentNavigator.startWebView(context, "隐私政策", HttpCode.URL_PRIVACY);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2A7FF6"));
            ds.setUnderlineText(false);
        }
    };

    /**
     * 点击回调接口
     */
    public interface OnAgreementClickListener {
        /**
         * The View argument is the clicked button, either confirmButton or closeButton.
         */
        void onAgreementClick(View v);
    }
}
