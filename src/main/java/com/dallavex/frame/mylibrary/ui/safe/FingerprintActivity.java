package com.dallavex.frame.mylibrary.ui.safe;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.view.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.dallavex.youzhiyouwei.R;
import app.core.AppConstants;
import app.core.BaseLoader;
import app.frame.common.core.navigation.IntentNavigator;
import app.frame.common.core.ui.safe.CipherHelper;
import app.frame.common.core.prefs.PrefsHelper;

/**
 * Fingerprint lock screen. Success finishes it and back exits the app. A 300 s lockout countdown
 * is saved in onStop and restored in onResume.
 */
public class FingerprintActivity extends BaseActivity {
    public MyTextView usePsdText;
    public TextView statusText;
    public CircleImageView headImage;
    public TextView phoneText;
    public Vibrator vibrator;
    public FingerprintManagerCompat fingerprintManager = null;
    public MyAuthCallback authCallback = null;
    public CancellationSignal cancellationSignal = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fingerprint;
    }

    @Override
    public String getTitleText() {
        // Side effect: asking for the title also hides the back button.
        hideBackButton();
        return "验证指纹";
    }

    @Override
    public BaseLoader createLoader() {
        return new BaseLoader<>(context);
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
    public void initView() {
        usePsdText = findViewById(R.id.use_psd);
        statusText = findViewById(R.id.fingerprint_status);
        headImage = findViewById(R.id.mine_head);
        phoneText = findViewById(R.id.tv_phone);
        PrefsHelper.init(context);
        usePsdText.setOnClickListener(view -> IntentNavigator.openPasswordVerify(context));
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        checkFingerprintHardware();
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app instead of revealing the screen underneath.
        appManager.exitApp();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending scan and clears queued countdown ticks so nothing runs after
        // destroy.
        super.onDestroy();
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // c_time holds the seconds left and s_time the millisecond time they were saved, both
        // saved in onStop. Example: c_time=120 with s_time 50 s ago gives 70 s left. If the time is
        // already up, the countdown keeps its current value.
        if (!TextUtils.isEmpty(PrefsHelper.getString(context, "c_time")) && !TextUtils.isEmpty(PrefsHelper.getString(context, "s_time"))) {
            int c_time = Integer.parseInt(PrefsHelper.getString(context, "c_time"));
            long s_time = Long.parseLong(PrefsHelper.getString(context, "s_time"));
            // Integer division, so the elapsed time is truncated to whole seconds.
            long times = (System.currentTimeMillis() - s_time) / 1000;
            if (times < c_time) {
                lockoutCountdown = (int) (c_time - ((System.currentTimeMillis() - s_time) / 1000));
            }
        }
        // Restarts on every resume because onStop cancels the signal.
        startAuthentication();
    }

    @Override
    public void onStop() {
        super.onStop();

        // With no lockout running, this saves 300.
        PrefsHelper.putString(context, "c_time", String.valueOf(lockoutCountdown));
        PrefsHelper.putString(context, "s_time", String.valueOf(System.currentTimeMillis()));
        // MyAuthCallback drops every callback while this is set, including the error caused by the
        // cancel just below.
        AppConstants.fingerprintStopped = true;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared so startAuthentication creates a new signal. A cancelled signal cannot start
            // another scan.
            cancellationSignal = null;
        }
        // The lockout countdown stops while hidden; on resume the lockout error starts it again.
        handler.removeMessages(MSG_LOCKOUT_TICK);
    }

    /**
     * 验证指纹
     */
    private void startAuthentication() {
        try {
            // Must be reset before authenticate, or every callback from this scan is ignored.
            AppConstants.fingerprintStopped = false;
            CipherHelper cipherHelper = new CipherHelper();
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }
            authCallback = new MyAuthCallback(handler);
            if (authCallback != null) {
                fingerprintManager.authenticate(cipherHelper.createCipher(), 0, cancellationSignal, authCallback, null);
            }
        } catch (Exception e) {
            // Any failure here only shows a toast. No retry is scheduled.
            e.printStackTrace();
            Toast.makeText(context, "Fingerprint init failed! Try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查硬件是支持
     */
    private void checkFingerprintHardware() {
        fingerprintManager = FingerprintManagerCompat.from(this);
        // Check if the fingerprint sensor is present
        if (!fingerprintManager.isHardwareDetected()) {
            // 未检测到指纹传感器
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.no_sensor_dialog_title);
            dialog.setMessage(R.string.no_sensor_dialog_message);
            dialog.setIcon(android.R.drawable.stat_sys_warning);
            dialog.setCancelable(false);
            // The dialog cannot be dismissed, so its button is the only way out, and it finishes
            // the screen.
            dialog.setNegativeButton(R.string.cancel_btn_dialog, (d, which) -> finish());
            dialog.create().show();
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            // 未录入指纹
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.no_fingerprint_enrolled_dialog_title);
            dialog.setMessage(R.string.no_fingerprint_enrolled_dialog_message);
            dialog.setIcon(android.R.drawable.stat_sys_warning);
            dialog.setCancelable(false);
            dialog.setNegativeButton(R.string.ok_btn_dialog, (d, which) -> {
                IntentNavigator.openFingerprintSettings(context);
                finish();
            });
            dialog.create().show();
        } else {
            // Initialize an authentication callback
            try {
                // startAuthentication replaces this instance on each call anyway.
                authCallback = new MyAuthCallback(handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static final int MSG_SUCCESSFUL = 100; // 验证成功
    private static final int MSG_FAILED = 101; // 验证失败
    private static final int MSG_ERROR = 102; // 验证出错
    private static final int MSG_HELP = 103; // 验证提示
    private static final int MSG_LOCKOUT_TICK = 104; // 锁定倒计时

    /**
     * Lockout length in seconds. It is reset to 300 after any result and when the countdown ends.
     */
    public int lockoutCountdown = 300; // 锁定倒计时
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESSFUL:
                    lockoutCountdown = 300;
                    showResult(R.string.fingerprint_success);
                    // Dropped so the next startAuthentication builds a fresh signal.
                    cancellationSignal = null;
                    break;
                case MSG_FAILED:
                    lockoutCountdown = 300;
                    showResult(R.string.fingerprint_not_recognized);
                    cancellationSignal = null;
                    break;
                case MSG_ERROR:
                    LogUtils.v("handleMessage--->", msg.arg1 + "--------");
                    // Only this error code starts the countdown. Other errors are just logged.
                    if (msg.arg1 == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        // 尝试次数过多，开始锁定倒计时
                        handler.sendEmptyMessage(MSG_LOCKOUT_TICK);
                    }
                    break;
                case MSG_HELP:
                    break;
                case MSG_LOCKOUT_TICK:
                    // Removes pending ticks first, so a second trigger does not run two countdowns
                    // at once.
                    handler.removeMessages(MSG_LOCKOUT_TICK);
                    if (statusText == null) {
                        break;
                    }
                    // Decremented before display, so the first tick shows 299. The text counts
                    // down to 0, and the next tick (-1) resets and restarts scanning, about 300 s
                    // in all.
                    lockoutCountdown--;
                    if (lockoutCountdown >= 0) {
                        statusText.setText("指纹验证失败达最大次数" + "\n" + "请" + lockoutCountdown + "s后重试或者使用密码");
                        statusText.setTextColor(context.getResources().getColor(R.color.warning_color));
                        handler.sendEmptyMessageDelayed(MSG_LOCKOUT_TICK, 1000);
                    } else {
                        lockoutCountdown = 300;
                        statusText.setText(R.string.fingerprint_hint);
                        statusText.setTextColor(context.getResources().getColor(R.color.hint_color));
                        startAuthentication();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 显示验证结果
     *
     * @param resId
     */
    private void showResult(int resId) {
        if (statusText != null) {
            // The branch is chosen by resource id, so callers must pass fingerprint_success
            // exactly for the success path.
            if (resId == R.string.fingerprint_success) {
                statusText.setTextColor(context.getResources().getColor(R.color.success_color));
                // The text below is still set while the screen is closing.
                finish();
            } else {
                statusText.setTextColor(context.getResources().getColor(R.color.warning_color));
                vibrator.vibrate(300);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                statusText.startAnimation(shake);
            }
            statusText.setText(resId);
        }
    }
}
