/*
 * Tests ThreeFragment, the mine tab, against the test server. mineTab stores consent, opens
 * MainActivity, switches to the third tab, waits for the user info and clears the started
 * activities, so each test sees only the intents its own clicks start. Logged out, the name and
 * the head picture lead to LoginActivity. Logged in, the name opens the nickname dialog, and the
 * head picture runs album or camera, crop and upload, driven by simulated permission answers and
 * activity results. Other tests toggle monthly renewal for a member, follow the four page links
 * and read the share action handed to the share SDK.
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
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import com.dallavex.frame.mylibrary.utils.PhotoUtil;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.ui.ThreeFragment;
import com.dallavex.youzhiyouwei.ui.login.LoginActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import app.core.dialog.ConfirmDialog;
import app.core.library.common.dialog.RemarkDialog;
import f.p.e.b.d_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The mine tab shows the user centre logged out and logged in, changes the nickname and the head picture,
 * switches monthly renewal for a member, opens the server's pages and hands the share link to the share SDK.
 */
public class MineTest extends ServerCase {

    /**
     * Set by open() from the fragment's activity; nextPage and the intent checks read it.
     */
    MainActivity main;

    /** Opens the mine tab in MainActivity and waits for the user centre. */
    static ThreeFragment mineTab() {
        SPUtils.getInstance("user_data_file").put("is_show_service", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.radioGroup.getChildAt(2));
        ThreeFragment three = main.mPresenter.threeFragment;
        waitFor(() -> three.userInfo != null);
        // Drops the intents started during setup, so next() and nextScreen() return the test's
        // own.
        shadowOf(main).clearNextStartedActivities();
        return three;
    }

    ThreeFragment open() {
        ThreeFragment three = mineTab();
        main = (MainActivity) three.getActivity();
        return three;
    }

    /**
     * Fetches synchronously with a new OkHttp client; the try block closes the response, and any
     * status other than 200 fails with the URL as the message.
     */
    static byte[] get(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, r.code());
            return r.body().bytes();
        }
    }

    String nextPage() {
        // A page button must start a VIEW intent; its data URI is the page address.
        Intent intent = next(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void loggedOutShowsLoginEntryAndGatesEdits() {
        ThreeFragment three = open();
        assertEquals("登录探索黑科技", three.tvName.getText().toString());
        assertEquals("立即登录", three.tvNameTips.getText().toString());
        assertEquals(View.VISIBLE, three.btn_hkj.getVisibility());
        assertEquals(View.GONE, three.btn_change.getVisibility());

        click(three.tvName);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        // Logged out, the name click goes to login without opening the nickname dialog, and the
        // head click opens no picture popup.
        assertFalse(three.nicknameDialog.isShowing());
        click(three.mineHead);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void loggedInShowsNameAndChangesIt() {
        login("13700000001");
        ThreeFragment three = open();
        assertEquals("用户0001", three.tvName.getText().toString());
        assertEquals("点击昵称可自定义昵称", three.tvNameTips.getText().toString());

        click(three.tvName);
        RemarkDialog dialog = three.nicknameDialog;
        assertTrue(dialog.isShowing());
        assertEquals("用户0001", dialog.etText.getText().toString());
        dialog.etText.setText("小明");
        click(dialog.findViewById(R.id.dialog_confirm));
        waitFor(() -> "小明".equals(three.tvName.getText().toString()));

        // Clearing userInfo and calling loadData again refetches from the server, so the new
        // nickname is checked as stored and not only as shown.
        three.userInfo = null;
        three.loadData();
        waitFor(() -> three.userInfo != null);
        assertEquals("小明", three.userInfo.getUserinfo().getUsername());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedHeadPictureIsUploadedAndShown() throws Exception {
        login("13700000002");
        ThreeFragment three = open();
        // The picture is fetched from the server's image path and written to the cache directory
        // to serve as the album pick.
        byte[] picture = get(server.getBaseUrl() + "img/remind3.png");
        File picked = new File(main.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), picture);

        click(three.mineHead);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.pop_edit_album));
        // MainActivity hands the storage answer on to the tab: refused, the settings open; allowed, the album opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The answer goes straight to MainActivity with the request code it asked with: first
        // denied, then granted after the real grant, so a later permission check also passes.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        LoginTest.toastBecomes("请检查您的权限！");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(main).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Delivers the cached file's URI as the picked image, which makes PhotoUtil start a crop.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // the crop app writes its result where PhotoUtil asked
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoUtil.REQUEST_CALL_CROP, crop.requestCode);
        // The cropped file is written at PhotoUtil's temp path before the OK result is delivered.
        Files.write(three.photoUtil.mAlbumUtils.tempFile.toPath(), picture);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Succeeds once the head view shows these bytes after the upload.
        waitForPicture(three.mineHead, picture);

        three.userInfo = null;
        three.loadData();
        waitFor(() -> three.userInfo != null);
        String head = three.userInfo.getUserinfo().getHeadpic();
        // The reloaded head URL must lie under headpic/ on the server and serve the same bytes
        // that were picked.
        assertTrue(head, head.startsWith(server.getBaseUrl() + "headpic/"));
        assertArrayEquals(picture, get(head));

        // a photo the media store can't take starts no crop
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(main).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(three.mineHead);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_edit_photograph));
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera output is written to mTakePhotoUrl, yet after the OK result no crop may
        // start.
        Files.write(new File(three.photoUtil.mTakePhotoUrl).toPath(), picture);
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    /** A media store with no room: it adds the row but has no file to write the picture to. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns row 1 of the given URI for every insert; openFile is not overridden, so the base
         * provider's default refuses to open that row.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public int delete(Uri uri, String selection, String[] args) { return 1; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Test
    public void memberSwitchesMonthlyRenewal() {
        login("13700000003");
        // The membership is bought before the tab opens, so the tab loads in member state with
        // btn_change visible.
        buyMembership(myUid());

        ThreeFragment three = open();
        assertEquals(View.VISIBLE, three.btn_change.getVisibility());
        assertEquals("功能已解锁", three.tvHkjTitle.getText().toString());

        click(three.btn_change);
        ConfirmDialog dialog = three.monthlyDialog;
        // The title reports the current state; each confirm flips it, and the stored monthly flag
        // goes from "0" to "1" and back.
        assertEquals("目前：非连续包月", dialog.tvTitle.getText().toString());
        click(dialog.btnConfirm);
        LoginTest.toastBecomes("已开启连续包月");
        assertEquals("1", three.userInfo.getUserinfo().getMonthly());

        click(three.btn_change);
        assertEquals("目前：连续包月", dialog.tvTitle.getText().toString());
        click(dialog.btnConfirm);
        LoginTest.toastBecomes("已关闭连续包月");
        assertEquals("0", three.userInfo.getUserinfo().getMonthly());
    }

    @Test
    public void linksOpenServerPagesAndShareHandsOnLink() throws Exception {
        login("13700000004");
        ThreeFragment three = open();
        String base = server.getBaseUrl();
        // Buttons and page names pair by index: button i must open base + "page/" + pages[i].
        int[] buttons = {R.id.btn_faq, R.id.btn_user_agreement, R.id.btn_privacy, R.id.btn_fuli_zhuanxiang};
        String[] pages = {"faq", "agreement", "privacy", "shop"};
        for (int i = 0; i < buttons.length; i++) {
            click(three.getView().findViewById(buttons[i]));
            String url = nextPage();
            assertEquals(base + "page/" + pages[i], url);
        }

        click(three.getView().findViewById(R.id.btn_share));
        // ShareAction.last holds the most recently built share action.
        ShareAction share = ShareAction.last;
        assertEquals(d_2.WEIXIN, share.platform);
        // The share link ends with an empty tel parameter.
        assertEquals(base + "page/share?tel=", share.web.url);
        assertEquals(three.userInfo.getShare().getTitle(), share.web.title);
    }
}
