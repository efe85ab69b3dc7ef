/*
 * Checks the low-battery reminder screens against the server. ReminderLowPowerActivity lists the
 * logged-in user's alarms, and ReminderPowerAddActivity requires a cared-for person and a level
 * before it saves. The test seeds one alarm by a direct server call, walks the add form through
 * both validation toasts and saves a second alarm. It then deletes a row through the confirm
 * dialog and finally deletes a row already removed on the server to see the refusal message.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dallavex.youzhiyouwei.ui.remind.ReminderLowPowerActivity;
import com.dallavex.youzhiyouwei.ui.remind.ReminderPowerAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The low-battery alarms are listed; adding one needs a person and a level (picked from the list); a refused
 * delete ends on the server's message.
 */
public class LowPowerTest extends ServerCase {

    /**
     * Three phones that befriendAll makes friends of each other; ME is the one logged in.
     */
    static final String ME = "13600000001", B = "13600000002", C = "13600000003";

    @Test
    public void lowBatteryAlarmNeedsPersonAndLevelThenIsListed() {
        String uid = befriendAll(ME, B, C);
        // The first friend's heart_uid seeds an alarm on the server before the app opens, so the
        // list starts with one row.
        String heartB = friends(uid).get(0).getAsJsonObject().get("heart_uid").getAsString();
        call(uid, "remind/addPowerAlarm", "heart_uid", heartB, "power", "20");
        login(ME);
        ReminderLowPowerActivity list = Robolectric.buildActivity(ReminderLowPowerActivity.class).setup().get();
        waitFor(() -> list.adapter.getData().size() == 1);
        assertEquals("20%", list.adapter.getData().get(0).getPower());

        click(list.findViewById(R.id.btn_add));
        // next(list) is the intent the add button started, so the form gets the same extras as in
        // the app.
        ReminderPowerAddActivity add = Robolectric.buildActivity(ReminderPowerAddActivity.class, next(list)).setup().get();
        click(add.findViewById(R.id.btn_save));
        assertEquals("请选择关心的好友！", ShadowToast.getTextOfLatestToast());
        click(add.tvCareName);
        // Index 1 picks the second cared-for person, whom the saved row later shows as "用户0003".
        ReminderTest.pickCarePerson(add, 1);
        click(add.findViewById(R.id.btn_save));
        assertEquals("请选择电量低于多少提醒！", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.btn_add_select));
        AlertDialog levels = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the level dialog gives "30%", and the positive button writes the choice into
        // the form.
        shadowOf(levels).clickOnItem(2);
        click(levels.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("30%", add.tv_select_address.getText().toString());
        click(add.findViewById(R.id.btn_save));

        waitFor(add::isFinishing);
        // After saving, the list reloads and the new alarm is expected as the second row, after
        // the seeded one.
        waitFor(() -> list.adapter.getData().size() == 2);
        assertEquals("低电量提醒已设置", ShadowToast.getTextOfLatestToast());
        assertEquals("用户0003", list.adapter.getData().get(1).getNickname());
        assertEquals("30%", list.adapter.getData().get(1).getPower());
        click(row(list.mRecyclerView, 0).findViewById(R.id.img_del));
        click(list.confirmDialog.btnConfirm);
        // The server's own alarm count, not the list, confirms that the delete reached it.
        waitFor(() -> call(uid, "remind/getPowerAlarmList").getAsJsonArray().size() == 1);
        // gone on the server already: the refusal ends on the server's message
        call(uid, "remind/delPowerAlarm", "id", list.adapter.getData().get(0).getId());
        click(row(list.mRecyclerView, 0).findViewById(R.id.img_del));
        click(list.confirmDialog.btnConfirm);
        waitFor(() -> "低电量提醒不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
