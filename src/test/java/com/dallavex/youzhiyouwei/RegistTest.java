/*
 * Covers registration against the server that ServerCase starts for each test. open() goes through
 * the login screen's link, so RegistActivity is built from the intent that LoginActivity really
 * started. register() fills in the phone, waits for the code request to be answered, reads the
 * code the server printed, ticks the agreement and submits, then waits for the stored login. The
 * second test shows that the fields are checked in order, phone first, then code, then password.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.ui.login.LoginActivity;
import com.dallavex.youzhiyouwei.ui.login.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * The register screen (opened from login) gets a code from the server, registers phone and password and
 * logs in; an empty field shows its toast and sends nothing.
 */
public class RegistTest extends ServerCase {

    /** Opens the register screen from the login screen's link. */
    static RegistActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_regist));
        // next(login) takes the intent LoginActivity started, so the register screen receives
        // whatever extras the link put in.
        return Robolectric.buildActivity(RegistActivity.class, next(login)).setup().get();
    }

    /** Registers through the register screen with the code the server printed; returns the screen. */
    static RegistActivity register(String tel, String password) {
        RegistActivity regist = open();
        regist.etPhone.setText(tel);
        click(regist.btnCode);
        // verifyList is only set once the code request's answer arrives, and only after that does
        // lastCode hold this phone's code.
        waitFor(() -> regist.mPresenter.verifyList != null);
        // The code button stays disabled while its countdown runs, which stops a second request.
        assertFalse(regist.btnCode.isEnabled());
        regist.etCode.setText(ApiServer.lastCode(tel));
        regist.etPsd.setText(password);
        // Clicking this box ticks the agreement checkbox, and the first test checks that it ended
        // up checked.
        click(regist.findViewById(R.id.ll_box));
        click(regist.findViewById(R.id.btn_login));
        waitFor(ValidationUtils::isLogin);
        return regist;
    }

    @Test
    public void registerWithCodeAndPasswordLogsIn() {
        RegistActivity regist = register("13900000001", "secret99");
        assertTrue(regist.cbArgree.isChecked());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", SPUtils.getInstance().get("entityName", ""));
        // A positive serviceId shows that the login answer was stored, not just the phone number.
        assertTrue(SPUtils.getInstance().get("serviceId", 0L) > 0);

        click(regist.findViewById(R.id.btn_xieyi));
        // The agreement button starts a VIEW intent whose address ends in page/agreement.
        Intent page = next(regist);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("page/agreement"));
    }

    @Test
    public void emptyFieldShowsToastAndSendsNothing() throws Exception {
        RegistActivity regist = open();
        click(regist.findViewById(R.id.btn_login));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        regist.etPhone.setText("13900000002");
        click(regist.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        regist.etCode.setText("123456");
        click(regist.findViewById(R.id.btn_login));
        assertEquals("请设置登录密码", ShadowToast.getTextOfLatestToast());
        // The sleep and one more idle give any request time to be answered; an answer would most
        // likely replace the toast or set the login, and neither happens.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("请设置登录密码", ShadowToast.getTextOfLatestToast());
        assertFalse(ValidationUtils.isLogin());
    }
}
