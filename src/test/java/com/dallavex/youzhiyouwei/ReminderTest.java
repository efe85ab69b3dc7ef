/*
 * Tests the reminders tab in TwoFragment, the add-reminder screen and a single reminder's screen,
 * against the server ServerCase starts for each test. Data is seeded over HTTP with call, account
 * and befriendAll, as another phone would do it, and the app logs in through login() before
 * building the screens that load this data. Screens started for a result are rebuilt from their
 * request intent by startedForResult, and their result is handed back by returnTo; pickCarePerson
 * combines the two for CarePeopleActivity. The shared tab from startMain stays alive during a
 * test, so its list is expected to refresh after logins and saves made elsewhere.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.youzhiyouwei.ui.TwoFragment;
import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;
import com.dallavex.youzhiyouwei.ui.remind.AddRemindActivity;
import com.dallavex.youzhiyouwei.ui.remind.CarePeopleActivity;
import com.dallavex.youzhiyouwei.ui.remind.RemindSingleActivity;
import com.dallavex.youzhiyouwei.ui.track.MyAddressActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The reminders tab's gates, header, footer and tiles. An own reminder needs a name and an icon.
 * A reminder's entries are listed and one is added for a cared-for person.
 */
public class ReminderTest extends ServerCase {

    /**
     * ME is the phone the app logs in with; B and C become its cared-for people in the entries
     * test.
     */
    static final String ME = "13900000001", B = "13900000002", C = "13900000003";

    /** The screen the activity started for result, built from its request. */
    static <A extends Activity> A startedForResult(Activity from, Class<A> type) {
        // Takes the request off the queue and checks its class, so a wrong screen fails here
        // instead of at a later click.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        // The screen is built from the very request intent, so returnTo can hand its result back
        // to that request.
        return Robolectric.buildActivity(type, request).setup().get();
    }

    /** Hands the closed picker's result to the screen that asked for it. */
    static void returnTo(Activity from, Activity picker) {
        assertTrue(picker.isFinishing());
        // receiveResult matches the result to the original request by its intent, which is why the
        // picker had to be built from that intent.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks the cared-for person at the position in the CarePeopleActivity the screen opened. */
    static void pickCarePerson(Activity screen, int position) {
        CarePeopleActivity people = startedForResult(screen, CarePeopleActivity.class);
        // position is zero-based, so the list needs more than position rows before that row can be
        // clicked.
        waitFor(() -> people.adapter.getData().size() > position);
        click(row(people.mRecyclerView, position));
        returnTo(screen, people);
    }

    TwoFragment remindersTab(MainActivity main) {
        // The second radio button selects the reminders tab, after which the presenter holds its
        // fragment.
        click(main.radioGroup.getChildAt(1));
        return main.mPresenter.twoFragment;
    }

    @Test
    public void remindersTabGatesLoggedOutAndListsTilesLoggedIn() {
        MainActivity main = startMain();
        TwoFragment two = remindersTab(main);
        View tab = two.getView();
        // Logged out, the list has one header, which acts as a gate.
        assertEquals(1, two.tipsAdapter.getHeaderLayoutCount());

        // logged out: both gates and the header open the unlock popup, whose button opens the unlock screen
        click(tab.findViewById(R.id.btn_add));
        assertTrue(two.unlockDialog.isShowing());
        two.unlockDialog.dismiss();
        click(tab.findViewById(R.id.btn_address_yueding));
        assertTrue(two.unlockDialog.isShowing());
        two.unlockDialog.findViewById(R.id.pop_confirm).performClick();
        // nextScreen takes the started intent off the queue, so each check only sees the screen
        // opened by the click just before it.
        assertEquals(UnlockFunctionActivity.class.getName(), nextScreen(main));
        ((ViewGroup) row(two.rvTips, 0)).getChildAt(0).performClick();
        assertTrue(two.unlockDialog.isShowing());
        two.unlockDialog.dismiss();
        // the footer opens the add screen; my place and the low-battery entry
        ((ViewGroup) row(two.rvTips, 1)).getChildAt(0).performClick();
        assertEquals(AddRemindActivity.class.getName(), nextScreen(main));
        click(tab.findViewById(R.id.btn_my_address));
        assertEquals(MyAddressActivity.class.getName(), nextScreen(main));
        click(tab.findViewById(R.id.btn_didianliang));
        assertEquals("该功能正在维护中...", ShadowToast.getTextOfLatestToast());

        // logged in from the mine tab: my two reminders as tiles, no header; a tile opens its detail screen
        String uid = account(ME);
        String icon = server.getBaseUrl() + "img/remind2.png";
        // Reminders are made over HTTP for the same phone, so the app's tab should list both after
        // it logs in.
        call(uid, "remind/addUserRemind", "name", "吃药", "icon", icon);
        call(uid, "remind/addUserRemind", "name", "喝水", "icon", icon);
        click(main.radioGroup.getChildAt(2));
        login(ME);
        waitFor(() -> two.tipsAdapter.getData().size() == 2);
        // After login the header is removed, so positions now point straight at data rows.
        assertEquals(0, two.tipsAdapter.getHeaderLayoutCount());
        // Position 1 is the second reminder, the one named 喝水, and its tile passes the reminder as
        // the value extra.
        row(two.rvTips, 1).performClick();
        Intent detail = next(main);
        assertEquals(RemindSingleActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("喝水", ((TwoTipsBean) detail.getSerializableExtra("value")).getName());
        click(tab.findViewById(R.id.btn_add));
        assertEquals(AddRemindActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void ownReminderNeedsNameAndIconThenIsSaved() {
        String uid = account(ME);
        login(ME);
        TwoFragment two = remindersTab(startMain());
        AddRemindActivity add = Robolectric.buildActivity(AddRemindActivity.class).setup().get();
        // Waits for the eight icon styles to load from the server before a save is tried.
        waitFor(() -> add.styleAdapter.getData().size() == 8);
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入提醒名称", ShadowToast.getTextOfLatestToast());
        add.etName.setText("吃药");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择提醒图标", ShadowToast.getTextOfLatestToast());
        // The third icon is picked, and the server then stores the remind3.png address checked
        // below.
        row(add.rvIcon, 2).performClick();
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        // The tab built before the add screen refreshes to show the new reminder, without a
        // restart.
        waitFor(() -> two.tipsAdapter.getData().size() == 1);

        JsonArray kinds = call(uid, "remind/getMyUserRemind").getAsJsonArray();
        assertEquals(1, kinds.size());
        assertEquals("吃药", kinds.get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(kinds.get(0).getAsJsonObject().get("icon").getAsString().endsWith("img/remind3.png"));
    }

    @Test
    public void reminderEntriesAreListedAndOneIsAddedForACaredForPerson() {
        String uid = befriendAll(ME, B, C);
        call(uid, "remind/addUserRemind", "name", "吃药", "icon", server.getBaseUrl() + "img/remind1.png");
        call(uid, "remind/addUserRemind", "name", "喝水", "icon", server.getBaseUrl() + "img/remind2.png");
        // The bean is filled by hand from the server's first reminder, in place of the tile click
        // that would normally pass it.
        TwoTipsBean tips = new TwoTipsBean();
        JsonArray kinds = call(uid, "remind/getMyUserRemind").getAsJsonArray();
        JsonObject kind = kinds.get(0).getAsJsonObject();
        tips.id = kind.get("id").getAsString();
        tips.name = kind.get("name").getAsString();
        tips.icon = kind.get("icon").getAsString();
        // The entries are made for the first friend the server lists.
        String heartB = friends(uid).get(0).getAsJsonObject().get("heart_uid").getAsString();
        // The date is in the future, and type ties the entry to the first reminder.
        call(uid, "remind/addUserRemindList", "title", "吃药", "type", tips.id, "date", "2030-01-01 08:00:00", "userid", heartB);
        // the other reminder's entry is not listed on this one
        call(uid, "remind/addUserRemindList", "title", "喝水", "type", kinds.get(1).getAsJsonObject().get("id").getAsString(),
                "date", "2030-01-01 09:00:00", "userid", heartB);
        login(ME);

        RemindSingleActivity single = Robolectric.buildActivity(RemindSingleActivity.class,
                new Intent().putExtra("value", tips)).setup().get();
        // Only the entry of this reminder is listed, so the 喝水 entry must not appear.
        waitFor(() -> single.adapter.getData().size() == 1);
        assertEquals("吃药", single.titleView.getText().toString());
        single.findViewById(R.id.btn_add).performClick();
        assertEquals("请选择关心的人！", ShadowToast.getTextOfLatestToast());

        single.tvCareName.performClick();
        // Picks the second listed person, whose name then shows as 用户0003.
        pickCarePerson(single, 1);
        assertEquals("用户0003", single.tvCareName.getText().toString());
        single.findViewById(R.id.btn_add).performClick();
        assertEquals("请选择提醒时间！", ShadowToast.getTextOfLatestToast());
        single.tvTime.performClick();
        // The time field opens one dialog after another, and accepting both with their defaults
        // fills in the time text.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(single.tvTime.getText().toString().isEmpty());
        single.findViewById(R.id.btn_add).performClick();
        // The new entry is added after the first one, at index 1.
        waitFor(() -> single.adapter.getData().size() == 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("用户0003", single.adapter.getData().get(1).getHeart_name());
        assertEquals(single.tvTime.getText().toString(), single.adapter.getData().get(1).getTime());

        // a row's delete removes that entry; the title's delete removes the reminder and closes the screen
        click(row(single.mRecyclerView, 0).findViewById(R.id.img_del));
        // Deletion only happens after the confirm dialog's button is clicked.
        click(single.confirmDialog.btnConfirm);
        // The server list is read with the reminder's id in the userid field and must fall from
        // two entries to one.
        waitFor(() -> call(uid, "remind/getUserRemindList", "userid", tips.id).getAsJsonArray().size() == 1);
        // The title's right button deletes the whole reminder once it is confirmed.
        click(single.findViewById(R.id.act_title_main_right));
        click(single.confirmDialog.btnConfirm);
        waitFor(single::isFinishing);
        // Of the two reminders seeded, only the other one is left.
        assertEquals(1, call(uid, "remind/getMyUserRemind").getAsJsonArray().size());
    }
}
