/*
 * Drives the login screen: it asks for a verification code for a phone, sends code or password
 * logins through the shared api with itself as the callback, and on success saves the session
 * fields into SPUtils. The phone kept by validatePhone is saved as entityName, which
 * FenceMonitorPresenter reads together with serviceId to query fence status.
 */
package app.main.ui.login;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.CodeBean;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.ui.login.LoginActivity;
import com.dallavex.youzhiyouwei.ui.login.RegistActivity;

import app.core.Logger;
import app.main.ui.VerifyCodePresenter;
import app.core.nav.ActivityStack;
import app.core.bus.EventBus;

public class LoginPresenter extends VerifyCodePresenter<Logger, UserBean> {

    /**
     * verifyList holds the list from the last verification answer. phone is kept so that onSuccess
     * can save it as entityName.
     */
    public String verifyList, phone, password;

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public boolean validatePhone(MyButton button, String phone) {
        // Stored before the check runs, so even a phone that fails validation replaces the one
        // kept before.
        this.phone = phone;
        if (super.validatePhone(button, phone)) {
            // 登录页和注册页都要验证码
            if (context instanceof LoginActivity || context instanceof RegistActivity) {
                // Both screens ask with the purpose user_login. The button countdown starts only
                // after a successful answer.
                api.user_getverification(context, new NetSimpleCallBack<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean data, String code, String msg) {
                        verifyList = data.getVerify_list();
                        startCountdown(button);
                    }
                }, phone, "user_login");
            }
        }
        // Returns false on every path. A request that succeeds shows up as verifyList being set
        // and the countdown starting.
        return false;
    }

    public <T> void login(T... t) {
        api.login(context, this, t);
    }

    public <T> void loginWithPassword(T... t) {
        api.loginForPass(context, this, t);
    }

    @Override
    public void onSuccess(UserBean userBean, String code, String msg) {
        super.onSuccess(userBean, code, msg);
        // serviceId and entityName are read back by FenceMonitorPresenter, with defaults of 0 and
        // an empty string when they are missing.
        SPUtils.getInstance().put("uid", userBean.getUid());
        SPUtils.getInstance().put("level", userBean.getLevel());
        SPUtils.getInstance().put("exptime", userBean.getExptime());
        SPUtils.getInstance().put("serviceId", userBean.getBaidu_sid());
        SPUtils.getInstance().put("entityName", phone);
        DialogUtils.showShortToast(context, msg);
        EventBus.post("rx_login_success");
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
    }
}
