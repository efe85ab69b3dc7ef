package com.dallavex.frame.mylibrary.ui.safe;

import android.os.Handler;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.core.AppConstants;

/**
 * Turns fingerprint callbacks into Handler messages. Codes 100–103 must match
 * FingerprintActivity's MSG_ constants.
 */
public class MyAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    private static final int MSG_SUCCESSFUL = 100;
    private static final int MSG_FAILED = 101;
    private static final int MSG_ERROR = 102;
    private static final int MSG_HELP = 103;


    /**
     * With a null handler, every callback is silently dropped.
     */
    public Handler handler = null;

    public MyAuthCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Ignored while the activity is stopped, so the cancel made in onStop cannot start the
        // lockout display.
        if (AppConstants.fingerprintStopped) {
            return;
        }
        super.onAuthenticationError(errMsgId, errString);
        if (handler != null) {
            // arg1 carries the error code. FingerprintActivity checks it for FINGERPRINT_ERROR_LOCKOUT.
            handler.obtainMessage(MSG_ERROR, errMsgId, 0).sendToTarget();
        }

    }

    @Override
    public void onAuthenticationFailed() {
        if (AppConstants.fingerprintStopped) {
            return;
        }
        super.onAuthenticationFailed();
        if (handler != null) {
            handler.obtainMessage(MSG_FAILED).sendToTarget();
        }

    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (AppConstants.fingerprintStopped) {
            return;
        }
        super.onAuthenticationHelp(helpMsgId, helpString);
        if (handler != null) {
            handler.obtainMessage(MSG_HELP, helpMsgId, 0).sendToTarget();
        }


    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        if (AppConstants.fingerprintStopped) {
            return;
        }
        super.onAuthenticationSucceeded(result);
        if (handler != null) {
            handler.obtainMessage(MSG_SUCCESSFUL).sendToTarget();
        }

    }
}
