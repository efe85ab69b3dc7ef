/*
 * Runs MainActivity under Robolectric without a test server. The agreement popup shows while
 * "is_show_service" in "user_data_file" is unset. Confirming writes 1 and starts
 * AdvertisingService; declining finishes the activity and writes nothing. With consent stored in
 * advance the popup stays hidden, and each radio-group child shows its MainTabPresenter fragment
 * while the previous one is hidden.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.ui.HomeFragment;
import com.dallavex.youzhiyouwei.ui.ThreeFragment;
import com.dallavex.youzhiyouwei.ui.TwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.ui.MainTabPresenter;

/**
 * The agreement popup stores consent and starts the location service, or closes the app.
 * The three tabs show their fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idling the main looper runs posted work, such as showing the popup and committing fragment
     * transactions, before anything is asserted.
     */
    MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void agreeingStoresConsentAndStartsLocationService() {
        MainActivity main = start();
        assertTrue(main.servicePopup.isShowing());
        main.servicePopup.findViewById(R.id.pop_confirm).performClick();

        // The default 0 makes a missing key read as no consent.
        assertEquals(1, (int) SPUtils.getInstance("user_data_file").get("is_show_service", 0));
        Application app = RuntimeEnvironment.getApplication();
        // The next started service must be the location service that confirming requested.
        assertEquals(AdvertisingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void decliningClosesTheApp() {
        MainActivity main = start();
        main.servicePopup.findViewById(R.id.pop_diss).performClick();

        assertTrue(main.isFinishing());
        assertEquals(0, (int) SPUtils.getInstance("user_data_file").get("is_show_service", 0));
    }

    @Test
    public void eachTabShowsItsFragment() {
        // Storing consent in advance keeps the popup away, so the clicks reach the radio group.
        SPUtils.getInstance("user_data_file").put("is_show_service", 1);
        MainActivity main = start();
        MainTabPresenter tabs = main.mPresenter;
        assertFalse(main.servicePopup.isShowing());
        assertShown(tabs.homeFragment, HomeFragment.class);

        main.radioGroup.getChildAt(1).performClick();
        // Each idle commits the tab's fragment transaction before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(tabs.twoFragment, TwoFragment.class);
        assertTrue(tabs.homeFragment.isHidden());

        main.radioGroup.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(tabs.threeFragment, ThreeFragment.class);
        assertTrue(tabs.twoFragment.isHidden());

        main.radioGroup.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(tabs.homeFragment, HomeFragment.class);
        assertTrue(tabs.threeFragment.isHidden());
    }

    /**
     * A fragment counts as shown only if it has the expected class, is added, is not hidden and is
     * visible; a hidden but added fragment fails the last two checks.
     */
    static void assertShown(Fragment fragment, Class<?> type) {
        assertTrue(type.isInstance(fragment));
        assertTrue(fragment.isAdded());
        assertFalse(fragment.isHidden());
        assertTrue(fragment.isVisible());
    }
}
