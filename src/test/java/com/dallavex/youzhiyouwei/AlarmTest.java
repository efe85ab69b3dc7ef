package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;
import com.dallavex.youzhiyouwei.ui.home.AKeyAlarmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.popup.UnlockPopup;

import server.ApiServer;

/**
 * A member's emergency contacts are listed, added (phone and type, an empty phone refused) and deleted on the
 * server, and the alarm goes to every contact left; a non-member is stopped by ValidationUtils.isMemberToJump until
 * an order from its unlock popup is paid (by the test itself).
 */
public class AlarmTest extends ServerCase {

    /** Opens the screen and waits until the server's contact list replaced the adapter's first (empty) list. */
    static AKeyAlarmActivity open() {
        ActivityController<AKeyAlarmActivity> controller = Robolectric.buildActivity(AKeyAlarmActivity.class);
        AKeyAlarmActivity screen = controller.get();
        Object first = screen.contactsAdapter.getData();
        controller.setup();
        waitFor(() -> screen.contactsAdapter.getData() != first);
        return screen;
    }

    /** Fills the open contact popup (phone, type) and confirms; waits until the list holds count contacts. */
    static void fill(AKeyAlarmActivity screen, String tel, int typeView, int count) {
        assertTrue(screen.contactPickerDialog.isShowing());
        screen.contactPickerDialog.phoneInput.setText(tel);
        screen.contactPickerDialog.findViewById(typeView).performClick();
        screen.contactPickerDialog.confirmButton.performClick();
        waitFor(() -> screen.contactsAdapter.getData().size() == count);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberAddsDeletesContactsAndSendsAlarm() {
        String me = "13800000071";
        // The member state comes only from an order the test itself marks paid.
        buyMembership(account(me));
        login(me);
        waitFor(ValidationUtils::isMember);

        AKeyAlarmActivity screen = open();
        click(screen.findViewById(R.id.btn_contacts));
        screen.contactPickerDialog.confirmButton.performClick();
        assertEquals("请输入联系人手机号码", ShadowToast.getTextOfLatestToast());
        fill(screen, "13800000072", R.id.pop_type2, 1);
        click(screen.findViewById(R.id.btn_contacts));
        fill(screen, "13800000073", R.id.pop_type1, 2);
        assertEquals("13800000073", ((TextView) screen.rv_name.getChildAt(1).findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(2, screen.contactsAdapter.getData().get(0).type);
        assertEquals(1, screen.contactsAdapter.getData().get(1).type);

        screen.rv_name.getChildAt(0).findViewById(R.id.btn_del).performClick();
        assertTrue(screen.confirmDialog.isShowing());
        screen.confirmDialog.btnConfirm.performClick();
        assertEquals(1, screen.contactsAdapter.getData().size());
        AKeyAlarmActivity again = open();
        assertEquals(1, again.contactsAdapter.getData().size());
        assertEquals("13800000073", again.contactsAdapter.getData().get(0).getTel());

        click(again.findViewById(R.id.btn_alarm));
        waitFor(() -> "已向1位紧急联系人发送报警".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nonMemberIsSentToUnlockAndGetsInAfterPaying() {
        login("13800000074");
        AKeyAlarmActivity screen = open();
        click(screen.findViewById(R.id.btn_alarm));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof UnlockPopup && popup.isShowing());
        ((UnlockPopup) popup).confirmButton.performClick();
        assertEquals(UnlockFunctionActivity.class.getName(), nextScreen(screen));
        assertFalse(popup.isShowing());

        click(screen.findViewById(R.id.btn_contacts));
        assertFalse(screen.contactPickerDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockPopup && ShadowDialog.getLatestDialog() != popup);

        ActivityController<UnlockFunctionActivity> unlock = Robolectric.buildActivity(UnlockFunctionActivity.class).setup();
        waitFor(() -> unlock.get().rvPrice.getChildCount() > 0);
        assertTrue(ApiServer.markPaid(UnlockTest.order(unlock.get())));
        UnlockTest.comeBack(unlock);
        click(screen.findViewById(R.id.btn_contacts));
        assertTrue(screen.contactPickerDialog.isShowing());
    }
}
