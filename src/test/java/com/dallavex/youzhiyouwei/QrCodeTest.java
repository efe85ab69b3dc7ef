/*
 * Drives QrCodeActivity under Robolectric with native graphics, covering the camera permission
 * prompt, results from the live view and pictures picked from the album. The first test answers
 * the permission request itself, once with a refusal and once with a grant on a second activity,
 * then passes text straight to the view's deliver. The second test grants permissions up front,
 * draws PNG files with ZXing and routes them through the title bar's album button and a faked pick
 * result. Both tests read the application's queue of started activities, the latest toast and the
 * latest dialog, so each clears the queue before asserting that nothing was started.
 */
package com.dallavex.youzhiyouwei;

import static com.dallavex.youzhiyouwei.ServerCase.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.dallavex.frame.mylibrary.ui.QrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.frame.common.core.ui.PermissionHelper;
import app.popup.HintPopup;

/**
 * QrCodeActivity asks for the camera on start; a refusal goes to the app settings and closes the scanner, a
 * grant starts the scan. An empty scan result opens nothing and spots again; a code's last path part is shown titled 扫描结果
 * by IntentNavigator.openScanResult, from the camera or from an album picture decoded by QrDecodeTask.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    /**
     * The application's shadow holds the queue of started activities that both tests drain and
     * clear.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // This class does not extend ServerCase, so it runs that static cleanup itself; otherwise
        // the FileProvider root map would keep the previous test's cache folder.
        ServerCase.forgetFileProviderRoots();
    }

    @Test
    public void deniedCameraGoesToSettingsGrantedScans() {
        // setup() runs create, start and resume, and by then the activity has already asked for
        // the camera.
        QrCodeActivity denied = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        assertEquals(PermissionHelper.REQUEST_START_SCAN, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Robolectric does not answer permission requests, so the test passes the refusal back
        // with the same request code and permissions.
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有相关权限", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity takes the intent off the queue, so a second call would not return
        // it again.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(denied.isFinishing());
        assertFalse(denied.qrCodeView.cameraOpen);

        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        asked = shadowOf(scanner).getLastRequestedPermission();
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(scanner.qrCodeView.cameraOpen && scanner.qrCodeView.spotting);
        // Empties the queue so that the null check after the empty result only sees what that
        // result starts.
        shadowOf(app).clearNextStartedActivities();

        // An empty result must not open anything, and spotting has to stay on so the next code is
        // still read.
        scanner.qrCodeView.deliver("");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(scanner.qrCodeView.spotting);

        // Only the last path part, AB12, is expected in the dialog, not the whole link.
        scanner.qrCodeView.deliver("http://localhost/invite/AB12");
        assertResultShown("AB12");
    }

    @Test
    public void albumPictureIsDecoded() throws Exception {
        // Both permissions are granted before setup, so no request is left waiting and scanning
        // starts at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        assertTrue(scanner.qrCodeView.spotting);

        // A picture without a code: a toast, nothing opened, spotting goes on.
        pickFromAlbum(scanner, picture(null));
        // Decoding runs off the main thread, so waitFor keeps idling the looper for up to ten
        // seconds until the toast text appears.
        waitFor(() -> "未识别到二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(scanner.qrCodeView.spotting);

        pickFromAlbum(scanner, picture("http://localhost/invite/CD34"));
        // The latest toast is still the one from the first picture, so the wait is on a dialog
        // appearing instead.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertResultShown("CD34");
    }

    /** The code is shown in the hint dialog titled 扫描结果, and nothing is started. */
    void assertResultShown(String code) {
        // The cast fails if the latest dialog is any other type, so a different popup makes the
        // test fail here.
        HintPopup shown = (HintPopup) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("扫描结果", shown.titleView.getText().toString());
        assertEquals(code, shown.messageView.getText().toString());
        // The code is only shown, so the application's queue stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    static void pickFromAlbum(QrCodeActivity scanner, File picture) {
        // The title bar's right button starts the album pick for a result.
        scanner.findViewById(R.id.act_title_main_right).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Clears the application queue so that the pick intent is not later taken for a screen
        // opened by the scan result.
        shadowOf(scanner.getApplication()).clearNextStartedActivities();
        // Hands the file URI back as a successful pick, which reaches the activity's
        // onActivityResult.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A white PNG, with the QR code of text on it when text is not null. */
    File picture(String text) throws Exception {
        // QRCodeWriter returns a matrix of exactly this size whenever 300 is at least the code's
        // own width plus its quiet zone, and the loops below rely on that.
        int size = 300;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts out transparent, so it is filled white to give the dark
        // modules contrast.
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++)
                    if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
        }
        // createTempFile gives a unique name on each call, so the two pictures in one test do not
        // overwrite each other.
        File file = File.createTempFile("album", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the modules keep their exact edges, and the quality value has no
            // effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
