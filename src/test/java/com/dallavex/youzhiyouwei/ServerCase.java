package com.dallavex.youzhiyouwei;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Base of the tests that talk to the API server stand-in: each test gets its own server on a free port, and the app
 * is pointed at it through its setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {

    public ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("youzhiyouwei.api", server.getBaseUrl());
        HttpCode.BASE_URL = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: answers arrive from network threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity with the code the server's SMS gateway printed; returns the closed screen. */
    public LoginActivity login(String tel) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etPhone.setText(tel);
        login.btnCode.performClick();
        waitFor(() -> login.mPresenter.verifyList != null);
        login.etCode.setText(ApiServer.lastCode(tel));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(ValidationUtils::isLogin);
        return login;
    }
}
