/*
 * Settings screen. onViewClicked sends its five buttons to a logout confirmation, the user
 * agreement page, the privacy page, the about page or LogoffActivity. initView shows the logout
 * button only to a logged-in user. It also builds the dialog whose confirm action ends the session
 * through UserSession.logout and closes this screen. initView reads btnLoginOut, so it relies on
 * the binding having set that field first.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.R;

import app.main.ui.mine.ProfilePresenter;
import app.core.dialog.ConfirmDialog;
import app.frame.common.core.navigation.IntentNavigator;
import app.main.common.base.user.UserSession;

public class SetActivity extends BaseActivity<ProfilePresenter> {

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter(context);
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
        return R.layout.activity_set;
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    @BindView(R.id.btn_login_out)
    public MyButton btnLoginOut;

    /**
     * Built in initView; a logout click before that would find it null.
     */
    public ConfirmDialog logoutDialog;

    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;

    @Override
    @OnClick({R.id.btn_login_out, R.id.btn_yhxy, R.id.btn_yszc, R.id.btn_about_we, R.id.btn_logoff})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_login_out:
                String msg = "退出登录后您的好友将不能获取您的及时位置信息，确认退出登录么？";
                // This only asks the question; logout happens in the confirm listener set in
                // initView.
                logoutDialog.showMessage(msg);
                break;
            case R.id.btn_yhxy:
                IntentNavigator.startWebPage(context, "用户协议", HttpCode.URL_AGREEMENT);
                break;
            case R.id.btn_yszc:
                IntentNavigator.startWebPage(context, "隐私政策", HttpCode.URL_PRIVACY);
                break;
            case R.id.btn_about_we:
                IntentNavigator.start(context, AboutWeActivity.class);
                break;
            case R.id.btn_logoff:
                IntentNavigator.start(context, LogoffActivity.class);
                break;
        }
    }

    @Override
    public void initView() {
        // Visibility is set once, here, from the login state at that moment.
        btnLoginOut.setVisibility(ValidationUtils.isLogin() ? View.VISIBLE : View.GONE);

        logoutDialog = new ConfirmDialog(context);
        logoutDialog.setOnConfirmListener(() -> {
            // finish comes after logout so the user leaves settings once the session has ended.
            UserSession.logout(context);
            finish();
        });
    }

}
