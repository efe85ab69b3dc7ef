/*
 * Drives the friend screens against the test server that TraceCase provides. Each test first seeds
 * server state with account, login, befriend, invite and addPoint, then works the real activities
 * and dialogs. It checks both what the views show and what the server now stores, the latter
 * through friendNames. Server replies arrive asynchronously, so each UI check waits with waitFor
 * until the adapter or view reaches the expected state.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.ui.HomeFragment;
import com.dallavex.youzhiyouwei.ui.mine.HisLocationActivity;
import com.dallavex.youzhiyouwei.ui.msg.MsgActivity;
import com.dallavex.youzhiyouwei.ui.track.TrackActivity;
import com.google.gson.JsonArray;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Friend settings on home, adding a friend by phone number, the invitations, the invite link.
 */
public class FriendsTest extends TraceCase {

    /**
     * Three phone numbers; ME is the one logged in, B and C are the friends or invitees.
     */
    static final String ME = "13800000001", B = "13800000002", C = "13800000003";

    /** The names the server lists as uid's friends. */
    String friendNames(String uid) {
        // Names are joined with a ';' after each one, so an empty list gives "" and two friends
        // give "a;b;", which lets one string compare both the set and the order.
        JsonArray list = friends(uid);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.size(); i++) names.append(list.get(i).getAsJsonObject().get("name").getAsString()).append(';');
        return names.toString();
    }

    @Test
    public void renameAndRemoveFriendFromHome() {
        // account returns the value the tests later pass as a uid, for example to friendNames(c).
        String b = account(B), c = account(C);
        login(ME);
        befriend(b, ME, myUid());
        befriend(c, ME, myUid());
        // B's point is a minute older than C's; B is expected in the first row.
        addPoint(B, 39.9, 116.4, now() - 60);
        addPoint(C, 31.2, 121.5, now());
        HomeFragment home = startMain().mPresenter.homeFragment;
        // Waiting on the refresh flag as well keeps the later row lookups from racing a running
        // reload.
        waitFor(() -> home.adapter.getData().size() == 2 && !home.mRefreshLayout.isRefreshing());

        // On home, row 1 shows adapter item 0, as the rename check below confirms, so row indexes
        // are one ahead of data positions.
        row(home.mRecyclerView, 1).findViewById(R.id.item_set).performClick();
        assertTrue(home.friendSetDialog.isShowing());
        home.friendSetDialog.findViewById(R.id.btn_rename).performClick();
        assertFalse(home.friendSetDialog.isShowing());
        // The rename dialog opens prefilled with the friend's current name.
        assertEquals("用户0002", home.remarkDialog.etText.getText().toString());
        // an empty remark is refused and the dialog stays open
        home.remarkDialog.etText.setText("  ");
        home.remarkDialog.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(home.remarkDialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_input_empty), ShadowToast.getTextOfLatestToast());
        home.remarkDialog.etText.setText("老王");
        home.remarkDialog.findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> "老王".equals(home.adapter.getData().get(0).getName()));
        assertEquals("老王", ((TextView) row(home.mRecyclerView, 1).findViewById(R.id.item_name)).getText().toString());
        // The server's list now holds the new remark for B, still ahead of C.
        assertEquals("老王;用户0003;", friendNames(myUid()));

        // Row 2 is data item 1, that is C.
        row(home.mRecyclerView, 2).findViewById(R.id.item_set).performClick();
        home.friendSetDialog.findViewById(R.id.btn_delete).performClick();
        assertTrue(home.deleteDialog.isShowing());
        home.deleteDialog.btnConfirm.performClick();
        waitFor(() -> home.adapter.getData().size() == 1);
        assertEquals(B, home.adapter.getData().get(0).getTel());
        assertEquals("老王;", friendNames(myUid()));
        // Deleting removes the friendship on both sides, so C's own list is empty too.
        assertEquals("", friendNames(c));
    }

    /** Stands in for the phone's contacts: one contact whose number is written with a dash and a space. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        /**
         * Every query gets the same single row, whatever URI, projection or selection is asked
         * for. The number is written "138-0000 0003", which must be reduced to C's digits,
         * 13800000003, when picked.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"小李", "138-0000 0003"});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }

        /**
         * Writes are not used by the test; they change nothing and report nothing done.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The field is emptied before the number is typed, so each look-up starts from an empty entry.
     * The wait then ends when the result panel for the typed number becomes visible.
     */
    HisLocationActivity lookUp(HisLocationActivity his, String tel) {
        his.etPhone.setText("");
        his.etPhone.setText(tel);
        waitFor(() -> his.llPhone.getVisibility() == View.VISIBLE);
        return his;
    }

    @Test
    public void memberLooksUpNumbersToTrackInviteShareOrPickContact() {
        // Buying the membership is what lets look-ups lead on to the track screen; the non-member
        // test below gets the unlock popup instead.
        String me = account(ME), b = account(B), c = account(C);
        buyMembership(me);
        befriend(b, ME, me);
        login(ME);
        MainActivity main = startMain();
        // The share link is loaded from the test server after main starts. The unregistered-number
        // share later needs it, so the test waits until it points at this server.
        waitFor(() -> HttpCode.URL_SHARE_LINK_DOWN != null && HttpCode.URL_SHARE_LINK_DOWN.startsWith(server.getBaseUrl()));
        main.findViewById(R.id.btn_add).performClick();
        // next(main) returns the intent the add button started, and the look-up screen is built
        // from it.
        HisLocationActivity his = Robolectric.buildActivity(HisLocationActivity.class, next(main)).setup().get();
        ShadowActivity shadow = shadowOf(his);

        // Ten digits trigger no look-up, so the result panel stays invisible.
        his.etPhone.setText("1380000000");   // ten digits: no look-up
        assertEquals(View.INVISIBLE, his.llPhone.getVisibility());

        lookUp(his, B);
        // B is already a friend, so the button offers to view. Its intent carries the extra "obj"
        // as the array {tel, "1"}.
        assertEquals("立即查看", his.btn_chakan.getText().toString());
        his.btn_chakan.performClick();
        Intent track = shadow.getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        assertArrayEquals(new Object[]{B, "1"}, (Object[]) track.getSerializableExtra("obj"));

        lookUp(his, C);
        // C is registered but not a friend, so the button offers to add, and pressing it sends an
        // invite.
        assertEquals("立即添加", his.btn_chakan.getText().toString());
        his.btn_chakan.performClick();
        waitFor(() -> his.etPhone.getText().length() == 0);
        assertEquals("邀请已发送，请等待对方同意", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, his.llPhone.getVisibility());
        // The invite lands in C's alarm list with ME's name as the sender.
        assertEquals("用户0001", call(c, "msg/getAlarmList", "type", "normal", "page", "1").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("niname").getAsString());

        // An unregistered number makes the button open the share dialog instead.
        lookUp(his, "13900000009");
        his.btn_chakan.performClick();
        assertTrue(his.shareDialog.isShowing());
        assertTrue(his.shareDialog.messageView.getText().toString().contains("该账号未注册"));
        his.shareDialog.confirmButton.performClick();
        // The shared URL is the share link base with nothing after "tel=".
        assertEquals(server.getBaseUrl() + "page/share?tel=", ShareAction.last.web.url);
        assertEquals(f.p.e.b.d_2.WEIXIN, ShareAction.last.platform);

        // The permission and the contacts provider must both be in place before the contacts
        // button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The field is emptied and the looper drained, so the picked number arrives as a fresh
        // entry.
        his.etPhone.setText("");
        idle();
        his.findViewById(R.id.btn_address_list).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries a phone data URI. The screen reads it through the provider above and
        // puts the dash-and-space number into the field as 13800000003.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        assertEquals(C, his.etPhone.getText().toString());
        waitFor(() -> his.llPhone.getVisibility() == View.VISIBLE);
        assertEquals("立即添加", his.btn_chakan.getText().toString());
    }

    @Test
    public void nonMemberGetsTheUnlockPopup() {
        // No membership is bought in this test.
        String b = account(B);
        login(ME);
        befriend(b, ME, myUid());
        HisLocationActivity his = lookUp(Robolectric.buildActivity(HisLocationActivity.class).setup().get(), B);
        his.btn_chakan.performClick();
        assertTrue(his.unlockDialog.isShowing());
        // Nothing was started, so next returns null.
        assertNull(next(his));
    }

    @Test
    public void acceptingAnInviteMakesBothFriendsAndMarksTheRow() {
        String b = account(B), c = account(C);
        String me = account(ME);
        // B invites first and C second.
        invite(b, ME);
        invite(c, ME);
        login(ME);
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        waitFor(() -> msg.adapter.getData().size() == 2);
        assertEquals("用户0003", msg.adapter.getData().get(0).getNiname());   // newest first

        // In the message list row 1 is data item 1, B's invite, as the friend lists checked below
        // show.
        TextView accept = row(msg.mRecyclerView, 1).findViewById(R.id.item_accept);
        assertEquals("处理", accept.getText().toString());
        accept.performClick();
        assertTrue(msg.presenter.confirmDialog.isShowing());
        msg.presenter.confirmDialog.btnConfirm.performClick();
        // State 9 is the value a handled invite takes.
        waitFor(() -> msg.adapter.getData().get(1).getState() == 9);
        accept = row(msg.mRecyclerView, 1).findViewById(R.id.item_accept);
        assertEquals("已处理", accept.getText().toString());
        assertEquals("用户0002;", friendNames(me));
        // Accepting makes the friendship on both sides.
        assertEquals("用户0001;", friendNames(b));

        // a handled row's button takes no more taps
        assertFalse(accept.performClick());
        assertFalse(msg.presenter.confirmDialog.isShowing());
    }

    /** The invite link as the manifest routes it. */
    static Intent link(String tel) {
        // The link is resolved through the package manager rather than built for MainActivity
        // directly, so the manifest's intent filter is what gets tested. The resolved component is
        // then set explicitly for startMain.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youzhiyouwei://invite?tel=" + tel));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        return link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    @Test
    public void inviteLinkAsksAfterLoginOrAtOnceAndConfirmLooksTheInviterUp() {
        account(B);
        // Not yet logged in, so the number is only stored in the "user_data_file" preferences
        // under "invite_phone".
        MainActivity main = startMain(link(B));
        assertFalse(main.inviteDialog.isShowing());
        assertEquals(B, SPUtils.getInstance("user_data_file").get("invite_phone", ""));

        login(ME);
        // Logging in makes main show the dialog for the stored number.
        assertTrue(main.inviteDialog.isShowing());
        assertEquals(B + "邀请您加他为好友？", main.inviteDialog.tvMessage.getText().toString());
        main.inviteDialog.btnConfirm.performClick();
        waitFor(() -> "已找到该用户".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming clears the stored number once the look-up has answered.
        assertEquals("", SPUtils.getInstance("user_data_file").get("invite_phone", ""));

        // logged in, a new link asks at once; closing the dialog forgets it
        mainController.newIntent(link(C));
        assertTrue(main.inviteDialog.isShowing());
        main.inviteDialog.btnCancel.performClick();
        idle();
        assertEquals("", SPUtils.getInstance("user_data_file").get("invite_phone", ""));
    }
}
