package app.frame.common.core.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dallavex.frame.mylibrary.ui.QrCodeActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * QrCodeActivity's permission flow for its @NeedsPermission method (startScan), which lists the
 * same permissions as below. All granted runs startScan; after an earlier refusal the
 * @OnShowRationale method (showCameraRationale) gets a PermissionRequest whose proceed() asks again
 * and cancel() counts as a refusal; otherwise the system dialog is shown. A refusal runs the
 * @OnPermissionDenied method (onCameraPermissionDenied).
 * WRITE_EXTERNAL_STORAGE grants nothing from API 29 (scoped storage) and is not asked for there.
 */
public class PermissionHelper {

    public static final int REQUEST_START_SCAN = 30;

    public static String[] permissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static void checkPermissions(QrCodeActivity activity) {
        String[] permissions = permissions();
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (granted) {
            activity.startScan();
        } else if (rationale) {
            activity.showCameraRationale(new PermissionRequest() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_START_SCAN);
                }

                @Override
                public void cancel() {
                    activity.onCameraPermissionDenied();
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_START_SCAN);
        }
    }

    /**
     * Other request codes are ignored. An empty result (an interrupted request) counts as refused.
     */
    public static void handleResult(QrCodeActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_START_SCAN) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            activity.startScan();
        } else {
            activity.onCameraPermissionDenied();
        }
    }
}
