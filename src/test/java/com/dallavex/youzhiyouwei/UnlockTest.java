package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;

/**
 * The unlock screen lists the server's prices and moves the selection; the pay type popup shows the rows the pay
 * info allows; confirming places an order and hands it to PayManager (the billing stand-in answers unpaid);
 * back on the screen the order's status keeps the level while unpaid, and stores level 1 and closes the screen once
 * the test itself marks the order paid.
 */
public class UnlockTest extends ServerCase {

    /** Opens the pay type popup, picks Alipay, confirms and returns the order number the screen got. */
    static String order(UnlockFunctionActivity screen) {
        click(screen.findViewById(R.id.btn_buy));
        assertTrue(screen.payTypePopup.isShowing());
        screen.payTypePopup.alipayButton.performClick();
        screen.payTypePopup.findViewById(R.id.pop_confirm).performClick();
        waitFor(() -> screen.fsPayBean != null);
        return screen.fsPayBean.getOrderNo();
    }

    /** The user comes back to the screen from the pay app; the status query runs 3 s later. */
    static void comeBack(ActivityController<UnlockFunctionActivity> controller) {
        controller.pause().resume();
        assertTrue(controller.get().progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !controller.get().progressDialog.isShowing());
    }

    @Test
    public void pricesSelectionOrderAndBothPayOutcomes() {
        server.prices.clear();
        server.prices.add(new ApiServer.Price("71", "9.9", "20", "新人", "半个月", 1));
        server.prices.add(new ApiServer.Price("72", "30", "60", "", "3个月", 3));
        login("13800000061");
        ActivityController<UnlockFunctionActivity> controller = Robolectric.buildActivity(UnlockFunctionActivity.class).setup();
        UnlockFunctionActivity screen = controller.get();
        waitFor(() -> screen.rvPrice.getChildCount() == 2);
        assertEquals("9.9元", screen.tv_price.getText().toString());
        assertEquals("原价:20", screen.tv_old_price.getText().toString());

        screen.rvPrice.getChildAt(1).performClick();
        assertEquals("30元", screen.tv_price.getText().toString());
        assertEquals("原价:60", screen.tv_old_price.getText().toString());
        assertEquals("0", screen.priceAdapter.getData().get(0).getSelect());
        assertEquals("1", screen.priceAdapter.getData().get(1).getSelect());

        click(screen.findViewById(R.id.btn_buy));
        assertTrue(screen.payTypePopup.isShowing());
        assertEquals(View.VISIBLE, screen.payTypePopup.wechatLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.payTypePopup.alipayLayout.getVisibility());
        assertEquals(View.GONE, screen.payTypePopup.alipayDiscountIcon.getVisibility());
        screen.payTypePopup.dismiss();

        // Alipay (the billing stand-in) answers unpaid; the server's order state says the same.
        order(screen);
        assertEquals(screen.getString(R.string.pay_cancelled), ShadowToast.getTextOfLatestToast());
        comeBack(controller);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SPUtils.getInstance().get("level", ""));
        assertFalse(screen.isFinishing());

        // Only the test's own call pays an order.
        assertTrue(ApiServer.markPaid(order(screen)));
        comeBack(controller);
        assertEquals("1", SPUtils.getInstance().get("level", ""));
        assertTrue(screen.isFinishing());
    }
}
