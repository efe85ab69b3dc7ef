/*
 * Runs the app from its launcher intent up to MainActivity and saves that screen as an image. It
 * starts ApiServer on the port from the youzhiyouwei.port property (8080 by default), publishes
 * the server's base URL as youzhiyouwei.api and grants storage and location permissions. It then
 * follows each started activity through open, clicking through the guide pages and idling three
 * seconds so timed steps fire. On MainActivity it confirms the service popup, lets pending work
 * settle and draws the window to target/screen-main.png.
 */
package com.dallavex.youzhiyouwei;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dallavex.frame.mylibrary.ui.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.ApiServer;

/**
 * Starts the app as a person would (README: "Start the app"): the API server stand-in on this machine, then the
 * manifest's launcher activity, on through the guide to MainActivity, whose screen is written to
 * target/screen-main.png. Not a test (surefire runs it only when asked by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("youzhiyouwei.port", 8080));
        // Published before any activity is built, so every screen built afterwards can see the
        // server address.
        System.setProperty("youzhiyouwei.api", server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so no permission dialog halts the walk through the screens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(intent);
        // Each pass opens whatever the current screen started; if a screen starts nothing, the
        // intent is null and open fails on getComponent().
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof GuideActivity) {
                // Three guide pages are clicked in turn, with an idle before each so the banner
                // has laid out the page view.
                for (int page = 0; page < 3; page++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    LaunchTest.pageView(((GuideActivity) screen).banner, page).performClick();
                }
            }
            // Advances the main looper's clock by three seconds so delayed posts run and start the
            // next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            screen = open(shadowOf(screen).getNextStartedActivity());
        }
        MainActivity main = (MainActivity) screen;
        main.servicePopup.findViewById(R.id.pop_confirm).performClick();
        // About a second of real time (50 × 20 ms) while the main looper is drained, so answers
        // from background threads can post their results.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        View root = main.getWindow().getDecorView();
        // Sized to the decor view; a view not yet laid out (width or height 0) makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-main.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity's screen: " + file.getAbsolutePath());
        server.stop();
    }

    /**
     * Loads the class the intent names and builds it with that intent; asSubclass throws if the
     * class is not an Activity.
     */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
