/*
 * Checks the launch path the manifest declares, without naming the splash class. launch() starts
 * whatever the launcher intent names, runs three seconds of main looper time, and returns the
 * intent the splash started. A "first_pref" flag decides between the guide and main. The guide is
 * then clicked through page by page, and pageView finds each page's view by the drawable it shows.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.dallavex.frame.mylibrary.ui.guide.GuideActivity;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.stx.xhb.androidx.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The launcher from the manifest waits, then opens the guide on first launch (its third page
 * opens main) and main on later launches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    Application app;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the manifest's launcher activity and returns the activity it opens after 3 s. */
    Intent launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named in the launcher intent is loaded by name, so a change of launcher in the
        // manifest is followed here.
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(cls, launcher).setup().get();
        // The splash moves on only after three seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The result is null if the splash started nothing within that time.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsGuideWhoseLastPageOpensMain() throws Exception {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        XBanner banner = guide.banner;
        // Each turn drains the looper so the pager settles, checks it is on the expected page, and
        // clicks that page. After the third click main should start and the guide finish.
        for (int page = 0; page < 3; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, banner.viewPager.getCurrentItem());
            pageView(banner, page).performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToMain() throws Exception {
        // A stored true for "isFirstIn" marks a later launch, which must skip the guide.
        SPUtils.getInstance("first_pref").put("isFirstIn", true);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * The pager's children are not assumed to be in page order. The view for a page is the first
     * child whose drawable came from that page's resource, and an AssertionError is thrown if none
     * matches.
     */
    static View pageView(XBanner banner, int page) {
        int[] art = {R.drawable.splash_guide_1, R.drawable.splash_guide_2, R.drawable.splash_guide_3};
        for (int i = 0; i < banner.viewPager.getChildCount(); i++) {
            ImageView view = (ImageView) banner.viewPager.getChildAt(i);
            if (shadowOf(view.getDrawable()).getCreatedFromResId() == art[page]) return view;
        }
        throw new AssertionError("no view for page " + page);
    }
}
