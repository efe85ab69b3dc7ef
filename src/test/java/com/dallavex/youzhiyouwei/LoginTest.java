/*
 * Exercises LoginActivity end to end against the ServerCase test server: the code button's phone
 * checks and countdown, login by SMS code and by password, and the validation and server error
 * toasts. Successful logins are judged by what lands in the default SPUtils preferences
 * (entityName, serviceId, level) and by the activity finishing. Failed logins are judged by the
 * toast text and by no entityName being stored. Countdown steps are driven by idling the main
 * looper for fixed durations, so button texts are checked at exact seconds. The last test starts
 * the login from MainActivity's mine tab and checks which tab is selected after the main screen
 * resumes.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.ui.ThreeFragment;
import com.dallavex.youzhiyouwei.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.main.common.base.user.UserSession;
import server.ApiServer;

/**
 * Login by code (with its countdown) and by password store the session as LoginPresenter writes it;
 * rx_login_success takes MainActivity back to the tab the login started from; wrong input shows the
 * screen's or the server's message and stores nothing.
 */
public class LoginTest extends ServerCase {

    /**
     * Builds and fully sets up a fresh login screen with nothing entered.
     */
    static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Polls because toasts answered by the server arrive asynchronously, while local validation
     * toasts are checked at once.
     */
    static void toastBecomes(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginByCodeStoresSessionAndClosesScreen() {
        LoginActivity login = login("13800000001");
        assertEquals("13800000001", SPUtils.getInstance().get("entityName", ""));
        // Only positivity is checked because the server assigns the service id.
        assertTrue(SPUtils.getInstance().get("serviceId", 0L) > 0);
        assertEquals("0", SPUtils.getInstance().get("level", ""));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeButtonChecksPhoneThenCountsDown() {
        LoginActivity login = open();
        click(login.btnCode);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // "1380000" has seven digits and fails the format check; the button stays enabled because
        // no request went out.
        login.etPhone.setText("1380000");
        click(login.btnCode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(login.btnCode.isEnabled());

        login.etPhone.setText("13800000002");
        click(login.btnCode);
        // verifyList being set marks the server's answer to the code request, and the countdown is
        // checked only after it.
        waitFor(() -> login.mPresenter.verifyList != null);
        assertFalse(login.btnCode.isEnabled());
        assertEquals("60s", login.btnCode.getText().toString());
        // One idle second ticks "60s" to "59s"; sixty more seconds run the count past zero, which
        // re-enables the button with the reget text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", login.btnCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(login.btnCode.isEnabled());
        assertEquals(login.getString(R.string.reget_code), login.btnCode.getText().toString());
    }

    @Test
    public void wrongOrMissingCodeAndPasswordStoreNothing() {
        LoginActivity login = open();
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        login.etPhone.setText("13800000003");
        click(login.btnCode);
        waitFor(() -> login.mPresenter.verifyList != null);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Types a code that is certain to differ from the one the server last sent: "000001" if
        // that code was "000000", otherwise "000000".
        login.etCode.setText(ApiServer.lastCode("13800000003").equals("000000") ? "000001" : "000000");
        click(login.findViewById(R.id.btn_login));
        toastBecomes("验证码错误");

        // tvSwitch flips the form to password mode, which shows etPsd and hides the code row.
        click(login.tvSwitch);
        assertEquals(View.VISIBLE, login.etPsd.getVisibility());
        assertEquals(View.GONE, login.llCode.getVisibility());
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No account was registered for this phone, so the server refuses the password.
        login.etPsd.setText("secret99");
        click(login.findViewById(R.id.btn_login));
        toastBecomes("手机号或密码错误");

        assertFalse(ValidationUtils.isLogin());
        // Reads the raw preference map, so the key's absence is checked rather than a default
        // value.
        assertNull(SPUtils.getInstance().sp.getAll().get("entityName"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginByPasswordAfterRegistering() {
        // Registers through RegistTest and then clears the session, so the login below starts
        // logged out.
        RegistTest.register("13800000004", "secret99");
        UserSession.clear();

        LoginActivity login = open();
        click(login.tvSwitch);
        login.etPhone.setText("13800000004");
        login.etPsd.setText("secret99");
        click(login.findViewById(R.id.btn_login));
        // Password login answers asynchronously; isLogin turns true once the session has been
        // stored.
        waitFor(ValidationUtils::isLogin);
        assertEquals("13800000004", SPUtils.getInstance().get("entityName", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginFromMineTabReturnsMainToThatTab() {
        MainActivity main = startMain();
        // Child 2 is the mine tab; its user info must load before the name tip can be clicked.
        click(main.radioGroup.getChildAt(2));
        ThreeFragment three = main.mPresenter.threeFragment;
        waitFor(() -> three.userInfo != null);
        click(three.tvNameTips);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        // another tab is shown meanwhile; login success checks the clicked tab again
        main.radioGroup.check(R.id.rbone);

        login("13800000005");
        // Pausing and resuming brings MainActivity back to the front, where the login success must
        // reselect the mine tab even though tab one was checked meanwhile.
        mainController.pause().resume();
        assertEquals(R.id.rbthree, main.radioGroup.getCheckedRadioButtonId());
        MainActivityTest.assertShown(three, ThreeFragment.class);
        // The server's default nickname ends in the phone's last four digits, here "0005".
        waitFor(() -> "用户0005".equals(three.tvName.getText().toString()));
    }
}
