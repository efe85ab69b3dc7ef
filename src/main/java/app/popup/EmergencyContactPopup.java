/*
 * Collects an emergency contact's phone number and a relationship type in a back-cancelable
 * dialog, then hands both to OnContactConfirmListener on confirm. initViews finds the views and
 * wires the handlers. The two type buttons share contactType, and each handler restyles both
 * buttons so only one looks selected. The confirm handler reads contactType together with the
 * typed text. setContent and setContentWithButton call super.showDialog() and then prefill the
 * title and input.
 */
package app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.PickerUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.R;

import app.core.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急联系人弹窗
 */
public class EmergencyContactPopup extends BaseDialog {
    public TextView titleView;          // 标题
    public EditText phoneInput;         // 输入框
    public TextView friendTypeView;     // 朋友按钮
    public TextView familyTypeView;     // 家人按钮
    public MyButton confirmButton;      // 确认按钮
    /**
     * 1 is set by the friend button and 2 by the family button; it starts at 1.
     */
    public int contactType = 1;         // 当前选中的联系人类型
    public OnContactConfirmListener listener;

    public EmergencyContactPopup(Context context) {
        super(context);
    }

    /**
     * 设置确认回调
     */
    public void setContactListener(OnContactConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the input is already on screen when the keyboard is requested
        // for it.
        showKeyboard(context, phoneInput);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_emergency_contact_person;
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
        phoneInput = findViewById(R.id.pop_msg);
        friendTypeView = findViewById(R.id.pop_type1);
        familyTypeView = findViewById(R.id.pop_type2);
        confirmButton = findViewById(R.id.pop_confirm);
        
        // 关闭按钮
        findViewById(R.id.pop_diss).setOnClickListener(v -> dismiss());

        // 创建类型选择器
        PickerUtils pickerUtils = new PickerUtils(context);
        List<String> types = new ArrayList<>();
        types.add("朋友");
        types.add("家人");
        pickerUtils.initPickerView("类型", types);
        pickerUtils.setOnSelectListener((position, value) -> {
        });

        // 朋友按钮点击
        friendTypeView.setOnClickListener(v -> {
            // Each handler styles both buttons, not just its own, so switching from family to
            // friend also clears the family highlight.
            friendTypeView.setBackgroundResource(R.drawable.bg_10dp_ca);
            friendTypeView.setTextColor(context.getResources().getColor(R.color.white));
            familyTypeView.setBackgroundResource(R.drawable.bg_10dp_editview);
            familyTypeView.setTextColor(context.getResources().getColor(R.color.mine_textcolor));
            contactType = 1;
        });

        // 家人按钮点击
        familyTypeView.setOnClickListener(v -> {
            familyTypeView.setBackgroundResource(R.drawable.bg_10dp_ca);
            familyTypeView.setTextColor(context.getResources().getColor(R.color.white));
            friendTypeView.setBackgroundResource(R.drawable.bg_10dp_editview);
            friendTypeView.setTextColor(context.getResources().getColor(R.color.mine_textcolor));
            contactType = 2;
        });

        // 确认按钮点击
        confirmButton.setOnClickListener(v -> {
            String phoneNumber = phoneInput.getText().toString();
            // Only empty text is refused: a toast appears and the dialog stays open. Any non-empty
            // text, including spaces, is passed on unchanged.
            if (TextUtils.isEmpty(phoneNumber)) {
                DialogUtils.showShortToast(context, "请输入联系人手机号码");
                return;
            }
            // Dismisses before calling back; with no listener, the number is dropped.
            dismiss();
            if (listener != null) {
                listener.onConfirm(phoneNumber, contactType);
            }
        });
    }

    public interface OnContactConfirmListener {
        void onConfirm(String phoneNumber, int type);
    }

    public void setContent(String title, String message) {
        super.showDialog();
        titleView.setText(title);
        // The message argument prefills the phone input itself, so confirming without editing
        // returns it as the number.
        phoneInput.setText(message);
    }

    public void setContentWithButton(String title, String message, String buttonText) {
        super.showDialog();
        titleView.setText(title);
        phoneInput.setText(message);
        confirmButton.setText(buttonText);
    }
}
