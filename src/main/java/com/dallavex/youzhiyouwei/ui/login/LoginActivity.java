/*
 * Login screen with two modes sharing one phone field: code mode shows the code row, password mode
 * shows the password field, and tv_switch flips between them. All four clickable views route to
 * onViewClicked, which reads the trimmed phone, shows a toast when a required field is missing and
 * otherwise hands the input to the presenter.
 */
package com.dallavex.youzhiyouwei.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.R;

import app.frame.common.core.navigation.IntentNavigator;
import app.main.ui.login.LoginPresenter;

/**
 * 登录：验证码登录，或切换成密码登录。成功后由 LoginPresenter 保存登录信息并关闭本页。
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {
    public EditText etPhone, etCode, etPsd;
    public MyButton btnCode;
    public View llCode;
    public TextView tvSwitch;
    /**
     * true = 密码登录，false = 验证码登录（默认）。
     */
    public boolean byPassword;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getTitleText() {
        return "登录";
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPsd = findViewById(R.id.et_psd);
        btnCode = findViewById(R.id.btn_code);
        llCode = findViewById(R.id.ll_code);
        tvSwitch = findViewById(R.id.tv_switch);
        // Method references send every click to the same handler, which switches on the view id.
        btnCode.setOnClickListener(this::onViewClicked);
        tvSwitch.setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_login).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_regist).setOnClickListener(this::onViewClicked);
        // Called last so the views are found first; with byPassword still false, the screen starts
        // in code mode.
        showMode();
    }

    /**
     * 按登录方式显示验证码行或密码框。
     */
    public void showMode() {
        // Exactly one of the code row and the password field is visible, and the switch label
        // names the other mode.
        llCode.setVisibility(byPassword ? View.GONE : View.VISIBLE);
        etPsd.setVisibility(byPassword ? View.VISIBLE : View.GONE);
        tvSwitch.setText(byPassword ? R.string.login_by_code : R.string.login_by_password);
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // Read once for every click; only the code and login cases use it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_code:
                // 校验手机号，通过后请求验证码并开始倒计时
                mPresenter.validatePhone(btnCode, phone);
                break;
            case R.id.tv_switch:
                // Typed text in the hidden field stays, so switching back restores it.
                byPassword = !byPassword;
                showMode();
                break;
            case R.id.tv_regist:
                IntentNavigator.startActivity(mContext, RegistActivity.class);
                break;
            case R.id.btn_login:
                // Trimmed first, so a phone made only of spaces counts as empty.
                if (TextUtils.isEmpty(phone)) {
                    DialogUtils.showShortToast(mContext, "请输入手机号码");
                    return;
                }
                // validatePhone 时记下的号码会存成 entityName，这里按当前输入重记
                mPresenter.phone = phone;
                // The mode flag chooses the presenter call; the phone check above applies to both
                // modes.
                if (byPassword) {
                    // Not trimmed, unlike the phone and the code, so spaces are sent as typed.
                    String password = etPsd.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        DialogUtils.showShortToast(mContext, "请输入密码");
                        return;
                    }
                    // tel, password, type
                    mPresenter.loginWithPassword(phone, password, "login");
                } else {
                    String code = etCode.getText().toString().trim();
                    // Checked only for being non-empty; no length or digit check happens here.
                    if (TextUtils.isEmpty(code)) {
                        DialogUtils.showShortToast(mContext, "请输入验证码");
                        return;
                    }
                    // tel, code, verify_list（获取验证码时服务器给的）
                    mPresenter.login(phone, code, mPresenter.verifyList);
                }
                break;
        }
    }
}
