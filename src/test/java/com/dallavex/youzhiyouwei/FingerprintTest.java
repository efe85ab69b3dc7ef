/*
 * Runs FingerprintActivity under Robolectric against a shadowed FingerprintManager, with the
 * package feature flag and the manager's hardware flag set before each screen is built. The first
 * test covers the two blocking dialogs and where their negative button leads. The second test
 * walks one screen through a failed read and a lockout countdown. It then rebuilds the screen
 * after pause and stop, and ends with a successful read on the new instance. Posted UI work only
 * runs when the test idles the main looper, so every check on text or finishing follows an idle.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dallavex.frame.mylibrary.ui.safe.FingerprintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/**
 * FingerprintActivity with MyAuthCallback and CipherHelper: no sensor or no enrolled finger shows its dialog; a
 * wrong finger shows the warning; error 7 (lockout) counts down, and the count left is kept over onStop/onResume;
 * a recognised finger closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    /**
     * One application instance gives both the package manager whose feature flag is set and the
     * system service whose shadow is configured.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the PackageManager feature flag and the shadow's hardware-detected flag to the same
     * value, so both checks the screen may make agree. It returns the shadow so callers can set
     * enrolled prints or fire callbacks.
     */
    ShadowFingerprintManager sensor(boolean present) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, present);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(present);
        return sensor;
    }

    /**
     * Takes the latest dialog and casts it to the androidx AlertDialog, so a different dialog
     * class fails with ClassCastException rather than an assertion. The expected text is resolved
     * through the dialog's own context before it is compared with the android.R.id.message view.
     */
    static AlertDialog shownDialog(int messageRes) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(dialog.getContext().getString(messageRes), message.getText().toString());
        return dialog;
    }

    @Test
    public void noSensorOrNoFingerShowsDialog() {
        sensor(false);
        // setup() runs create, start and resume, and the dialog is expected to be showing once it
        // returns.
        FingerprintActivity screen = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        shownDialog(R.string.no_sensor_dialog_message).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button's dismissal and the finish are handled on the main looper, so it is drained
        // before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        // Hardware is now present but no print is enrolled, which must give the second message and
        // a jump to the security settings.
        sensor(true).setHasEnrolledFingerprints(false);
        screen = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        shownDialog(R.string.no_fingerprint_enrolled_dialog_message).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the recorded intent, so each call sees one intent only
        // once.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongFingerWarnsLockoutIsKeptRightFingerCloses() {
        ShadowFingerprintManager sensor = sensor(true);
        // With one enrolled print neither blocking dialog applies.
        sensor.setDefaultFingerprints(1);
        ActivityController<FingerprintActivity> controller = Robolectric.buildActivity(FingerprintActivity.class).setup();
        FingerprintActivity screen = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both null and hidden are accepted because no dialog may have been created in this test
        // at all.
        assertTrue(dialog == null || !dialog.isShowing());

        // The shadow delivers the failure to the callback the screen registered, and the idle lets
        // the status text update.
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.fingerprint_not_recognized), screen.statusText.getText().toString());
        assertFalse(screen.isFinishing());

        // Too many tries: the system reports a lockout and the screen counts down.
        screen.authCallback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts");
        // Right after the lockout error the text shows 299s; after exactly one second of looper
        // time it shows 298s.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.statusText.getText().toString().contains("299s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.statusText.getText().toString().contains("298s"));

        // No looper time passes between stop and the new screen's setup, so the restored count
        // must equal the last value shown, 298.
        controller.pause().stop();
        FingerprintActivity again = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        assertEquals(298, again.lockoutCountdown);

        // The success is delivered to the new screen's callback, and that screen closes.
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }
}
