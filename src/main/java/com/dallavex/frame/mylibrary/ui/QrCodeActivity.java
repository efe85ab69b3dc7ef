package com.dallavex.frame.mylibrary.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.PhotoUtil;

import com.dallavex.youzhiyouwei.R;
import app.core.BaseLoader;
import app.frame.common.core.navigation.IntentNavigator;
import app.frame.common.core.ui.PermissionHelper;
import app.frame.common.core.ui.QrDecodeTask;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Scans QR codes from the camera or from an album picture. onStart runs the permission check again
 * each time the screen becomes visible.
 */
@RuntimePermissions
public class QrCodeActivity extends BaseActivity {
    public static final int DEFAULT_SCAN_TYPE = 1;
    public ZXingView qrCodeView;
    public AsyncTask task;
    public PhotoUtil photoUtil;



    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public BaseLoader createLoader() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return titleWithRight("二维码扫描","相册");
    }

    @Override
    public void initView() {
        qrCodeView = findViewById(R.id.zxingview);
        photoUtil = new PhotoUtil(context, false);
        photoUtil.setCutPic(false);
        qrCodeView.setDelegate(new QRCodeView.f_2() {
            @Override
            public void a(boolean isDark) {
            }

            @Override
            public void a(String result) {
                LogUtils.e("二维码扫描结果", "result:" + result);
                // A null or empty result opens nothing and gives no vibration.
                if (!TextUtils.isEmpty(result)) {
                    vibrate();
                    // Keeps only the text after the last '/', so "a/b/AB12" gives "AB12". With no
                    // '/', lastIndexOf gives -1, and -1 + 1 = 0 keeps the whole string.
                    String barCode = result.substring(result.lastIndexOf("/") + 1);
                    IntentNavigator.openScanResult(context, barCode);
                } else {
                    qrCodeView.l();
                }
            }

            @Override
            public void a() {
                // 打开相机失败
                Toast.makeText(context, "打开相机错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    @SuppressLint("StaticFieldLeak")
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // Only the title's right-hand button ("相册") reacts here. super.onViewClicked has already
        // handled the view.
        if (view.getId() == R.id.act_title_main_right) {
            photoUtil.openPhotoAlbum(path -> {
                qrCodeView.j();
                // Each picked picture replaces this reference, so onDestroy cancels only the
                // latest task.
                task = new QrDecodeTask(this, path).execute();
            });
        }
    }


    /**
     * The same permission pair is listed on all three annotated methods below and in
     * PermissionHelper. Keep the lists identical when changing one.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void startScan() {
        qrCodeView.k();
        qrCodeView.a(DEFAULT_SCAN_TYPE);
        qrCodeView.j();
        qrCodeView.l();
    }
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showCameraRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("相机权限请通过")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {request.proceed();
                    }
                })
                .show();
    }


    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionDenied() {
        DialogUtils.showShortToast(context, "没有相关权限");
        IntentNavigator.openAppSettings(context);
        // A refusal sends the user to the app settings and closes the scanner rather than leaving
        // it without the camera.
        finish();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // 200 ms pulse as feedback before the result screen opens.
        vib.vibrate(200);
    }

    @Override
    public void onStart() {
        super.onStart();
        PermissionHelper.checkPermissions(this);
    }

    @Override
    public void onStop() {
        qrCodeView.n();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        qrCodeView.g();
        // Stays null if no album picture was ever picked.
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are forwarded after super so PermissionHelper sees every request result.
        PermissionHelper.handleResult(this, requestCode, grantResults);
        photoUtil.onRequestMyPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album picture comes back here and goes on to the decode task through photoUtil.
        photoUtil.onActivityMyResult(requestCode, resultCode, data);
    }

}
