/*
 * Drives the screens reached from the mine tab against the test server: settings entries and
 * log-out, account deletion with its trace cleanup, the about screen's version and update check,
 * the FAQ list, the course pages and the location permission buttons. Most tests reach their
 * screen through openFromMine, which also keeps the hosting MainActivity in main for later checks.
 * After each click the test reads the intent the screen started. Where the flow goes on, it builds
 * the next activity from that same intent, so whatever the app put in it reaches the next screen.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.ui.ThreeFragment;
import com.dallavex.youzhiyouwei.ui.login.LoginActivity;
import com.dallavex.youzhiyouwei.ui.mine.AboutWeActivity;
import com.dallavex.youzhiyouwei.ui.mine.FaqActivity;
import com.dallavex.youzhiyouwei.ui.mine.LocationPermissionSettingsActivity;
import com.dallavex.youzhiyouwei.ui.mine.LogoffActivity;
import com.dallavex.youzhiyouwei.ui.mine.SetActivity;
import com.dallavex.youzhiyouwei.ui.mine.UseCourseActivity;
import com.dallavex.youzhiyouwei.ui.mine.fragemnt.UseCourseFragment;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.dialog.ConfirmDialog;

/**
 * The settings screen's entries, log-out and account deletion, the about screen with its update check, the
 * FAQ list, the course pages and the location permission buttons, each opened as the mine tab opens it.
 */
public class SettingsTest extends ServerCase {

    /**
     * Set by openFromMine; the log-out test reads its radio group to see which tab is checked
     * after settings closes. It stays null in tests that build their screen directly.
     */
    MainActivity main;

    /** Opens the mine tab, clicks the view with the given id and starts the screen it opens. */
    <T extends Activity> T openFromMine(int id, Class<T> type) {
        // The mine tab fragment; its activity is the MainActivity that hosts it, kept in main.
        ThreeFragment three = MineTest.mineTab();
        main = (MainActivity) three.getActivity();
        click(three.getView().findViewById(id));
        Intent intent = next(main);
        // Fails here with a clear message if the click opened some other screen, before the intent
        // is used to build type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the screen from the very intent the tab sent, so its extras reach onCreate;
        // setup() carries it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void setEntriesOpenTheirScreensAndLogOut() {
        // Logged in, so settings shows its log-out button; the logged-out case is checked at the
        // end.
        login("13600000001");
        SetActivity set = openFromMine(R.id.btn_set, SetActivity.class);
        String base = server.getBaseUrl();
        assertEquals(View.VISIBLE, set.btnLoginOut.getVisibility());
        click(set.findViewById(R.id.btn_yhxy));
        // The agreement and privacy entries open URLs under the server's base URL rather than an
        // app screen, so the intent's data string is compared.
        assertEquals(base + "page/agreement", next(set).getDataString());
        click(set.findViewById(R.id.btn_yszc));
        assertEquals(base + "page/privacy", next(set).getDataString());
        click(set.findViewById(R.id.btn_about_we));
        assertEquals(AboutWeActivity.class.getName(), nextScreen(set));
        click(set.findViewById(R.id.btn_logoff));
        assertEquals(LogoffActivity.class.getName(), nextScreen(set));

        // Log-out asks first through a dialog; confirming clears the login, finishes settings and
        // leaves main on its first tab (rbone).
        click(set.btnLoginOut);
        assertTrue(set.logoutDialog.isShowing());
        click(set.logoutDialog.btnConfirm);
        assertFalse(ValidationUtils.isLogin());
        assertTrue(set.isFinishing());
        assertEquals(R.id.rbone, main.radioGroup.getCheckedRadioButtonId());

        // logged out: no log-out entry, and account deletion only says so
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.GONE, again.btnLoginOut.getVisibility());
        click(again.findViewById(R.id.btn_logoff));
        // Logged out, the delete-account screen still opens from settings, but confirming there
        // only shows a toast: no screen is started and the screen stays open.
        LogoffActivity logoff = Robolectric.buildActivity(LogoffActivity.class, next(again)).setup().get();
        click(logoff.findViewById(R.id.btn_logoff));
        click(logoff.confirmDialog.btnConfirm);
        assertEquals("您还未登录！", ShadowToast.getTextOfLatestToast());
        assertNull(next(logoff));
        assertFalse(logoff.isFinishing());
    }

    @Test
    public void logoffDeletesTraceEntityAndAccountThenOpensLogin() {
        RegistTest.register("13600000002", "secret99");
        String entity = "{\"serviceId\":1,\"entityName\":\"13600000002\"}";
        // The uploaded point makes a trace entity named after the phone number; the entity list
        // confirms it exists before the account is deleted.
        server.trace.call("addPoint", "{\"serviceId\":1,\"entityName\":\"13600000002\",\"latitude\":39.9,\"longitude\":116.4}");
        assertTrue(server.trace.call("entityList", entity).contains("13600000002"));

        SetActivity set = openFromMine(R.id.btn_set, SetActivity.class);
        click(set.findViewById(R.id.btn_logoff));
        LogoffActivity logoff = Robolectric.buildActivity(LogoffActivity.class, next(set)).setup().get();
        click(logoff.findViewById(R.id.btn_logoff));
        assertTrue(logoff.confirmDialog.isShowing());
        click(logoff.confirmDialog.btnConfirm);
        // Deletion is not finished when the click returns, so the test polls the login state
        // before checking the toast and the login screen.
        waitFor(() -> !ValidationUtils.isLogin());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextScreen(logoff));
        assertTrue(logoff.isFinishing());
        // The stored entityName preference is removed along with the account.
        assertNull(SPUtils.getInstance().sp.getAll().get("entityName"));
        // The trace entity's removal can land after the login screen opens, so it is polled as
        // well.
        waitFor(() -> !server.trace.call("entityList", entity).contains("13600000002"));
    }

    @Test
    public void aboutShowsVersionAndUpdateCheckAnswersFromServer() {
        // Built without logging in; the version number shows at once, while the update time and
        // intro fill in from the server's answer.
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        assertEquals("版本号：1.0.5", about.tvVersionNumber.getText().toString());
        waitFor(() -> about.tvVersionContent.getText().length() > 0);
        assertEquals("更新时间：" + server.releaseTime, about.tvVersionTime.getText().toString());
        assertEquals(server.intro, about.tvVersionContent.getText().toString());

        click(about.findViewById(R.id.btn_check_updata));
        // At the server's first version the check only reports that the app is up to date.
        LoginTest.toastBecomes("已是最新版本");

        // With the server's version code raised to 6 and name to 1.0.6, the next check shows a
        // ConfirmDialog titled "发现新版本 1.0.6" with the server's update text.
        server.versionCode = 6;
        server.versionName = "1.0.6";
        click(about.findViewById(R.id.btn_check_updata));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0.6", dialog.tvTitle.getText().toString());
        assertEquals(server.updateContent, dialog.tvMessage.getText().toString());
        // Confirming opens the server's download page through ACTION_VIEW.
        click(dialog.btnConfirm);
        Intent download = next(about);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.getBaseUrl() + "page/download", download.getDataString());
    }

    @Test
    public void faqSectionExpandsAndCollapses() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // Lets the list load before its row count is taken.
        idle();
        int count = faq.adapter.getItemCount();
        // Clicking row 1 expands its section by one row; the second click on the same position
        // collapses it back to count.
        click(faq.mrv.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(count + 1, faq.adapter.getItemCount());
        // Runs pending layout so the view holder at position 1 is current again before the second
        // click.
        idle();
        click(faq.mrv.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(count, faq.adapter.getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void useCoursePagesThroughItsFragments() throws Exception {
        login("13600000001");
        UseCourseActivity course = openFromMine(R.id.btn_use_course, UseCourseActivity.class);
        idle();
        // Three course pages, starting on the first.
        assertEquals(3, course.viewpager.getAdapter().getCount());
        assertEquals(0, course.viewpager.getCurrentItem());
        // Tabs are clicked second, third, then first, expecting pages 1, 2, 0, so each click moves
        // away from the page already showing.
        int[] tabs = {R.id.tv_two, R.id.tv_three, R.id.tv_one};
        int[] pages = {1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(course.findViewById(tabs[i]));
            idle();
            assertEquals(pages[i], course.viewpager.getCurrentItem());
        }
        // Every page is a UseCourseFragment, and each image must show the picture fetched from
        // that fragment's imageUrl argument.
        for (Fragment f : course.getSupportFragmentManager().getFragments()) {
            assertTrue(f instanceof UseCourseFragment);
            ImageView image = f.getView().findViewById(R.id.img_course);
            waitForPicture(image, MineTest.get(f.getArguments().getString("imageUrl")));
        }
        // All three pages are still in the fragment manager after each has been visited.
        assertEquals(3, course.getSupportFragmentManager().getFragments().size());
        click(course.findViewById(R.id.btn_share));
        // The shared link carries the logged-in phone number as its tel parameter.
        assertEquals(server.getBaseUrl() + "page/share?tel=13600000001", ShareAction.last.web.url);
    }

    @Test
    public void locationPermissionButtonsOpenTheirSettings() {
        LocationPermissionSettingsActivity perm = openFromMine(R.id.btn_location_jurisdiction, LocationPermissionSettingsActivity.class);
        click(perm.findViewById(R.id.btn_baimingdan));
        Intent battery = next(perm);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The battery whitelist request names this app through a "package:" URI.
        assertEquals(Uri.parse("package:" + perm.getPackageName()), battery.getData());
        click(perm.findViewById(R.id.btn_ziqidong));
        Intent autoStart = next(perm);
        // The auto-start button opens the app details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, autoStart.getAction());
    }
}
