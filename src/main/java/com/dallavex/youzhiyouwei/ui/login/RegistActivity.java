/*
 * Registration screen that collects a phone number, SMS code and password and passes them to a
 * LoginPresenter. The code button hands the phone and the button itself to validatePhone. The
 * agreement row toggles the checkbox, and two buttons open the agreement and privacy web pages.
 * The submit button checks the three fields in turn, stopping at the first empty one with a toast,
 * before calling loginWithPassword. RegistActivity_ViewBinding fills the view fields and routes
 * every bound click to onViewClicked.
 */
package com.dallavex.youzhiyouwei.ui.login;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.R;

import app.frame.common.core.navigation.IntentNavigator;
import app.main.ui.login.LoginPresenter;

public class RegistActivity extends BaseActivity<LoginPresenter> {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_code)
    public MyButton btnCode;
    @BindView(R.id.et_psd)
    public EditText etPsd;
    @BindView(R.id.cb_argree)
    public CheckBox cbArgree;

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
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void initView() {
        // The flags are applied only on API 23 (M) and above; older devices keep the window's
        // default system UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //沉浸式，布局延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    @OnClick({R.id.btn_back, R.id.ll_box, R.id.btn_login, R.id.btn_yinsi, R.id.btn_xieyi, R.id.btn_code})
    @Override
    public void onViewClicked(View view) {
        // super runs before the switch, so the base class sees every click before this screen
        // reacts to it.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_code:
                // 校验手机号，通过后请求验证码并开始倒计时
                mPresenter.validatePhone(btnCode, etPhone.getText().toString().trim());
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_box:
                // Tapping the row flips the checkbox, so the whole row works as its touch area.
                cbArgree.setChecked(!cbArgree.isChecked());
                break;
            case R.id.btn_xieyi:
                IntentNavigator.openWebPage(mContext, "用户协议", HttpCode.URL_AGREEMENT);
                break;
            case R.id.btn_yinsi:
                IntentNavigator.openWebPage(mContext, "隐私政策", HttpCode.URL_PRIVACY);
                break;
            case R.id.btn_login:
                // The checks run phone, then code, then password, and each returns on failure, so
                // one tap shows at most one toast. Values are not trimmed here, so input made only
                // of spaces passes these checks.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(mContext, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    DialogUtils.showShortToast(mContext, "请输入验证码");
                    return;
                }

                // The password is written to the presenter before its own empty check, so the
                // presenter field is updated even when the submit stops at the next line.
                mPresenter.password = etPsd.getText().toString();
                if (TextUtils.isEmpty(etPsd.getText().toString())) {
                    DialogUtils.showShortToast(mContext, "请设置登录密码");
                    return;
                }

                // The arguments are positional: phone, password, the literal "register", SMS code,
                // then an empty fifth entry. Reordering them changes what the presenter receives
                // in each slot.
                mPresenter.loginWithPassword(new String[]{
                        etPhone.getText().toString(),
                        etPsd.getText().toString(),
                        "register",
                        etCode.getText().toString(),
                        ""});

                break;
        }
    }

}
