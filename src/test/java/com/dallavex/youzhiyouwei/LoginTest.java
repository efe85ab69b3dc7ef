package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.ui.login.LoginActivity;

import org.junit.Test;

/**
 * J5: login by code stores the session as LoginPresenter writes it and closes the login screen.
 */
public class LoginTest extends ServerCase {

    @Test
    public void loginByCodeStoresSessionAndClosesScreen() {
        LoginActivity login = login("13800000001");
        assertEquals("13800000001", SPUtils.getInstance().get("entityName", ""));
        assertTrue(SPUtils.getInstance().get("serviceId", 0L) > 0);
        assertTrue(login.isFinishing());
    }
}
