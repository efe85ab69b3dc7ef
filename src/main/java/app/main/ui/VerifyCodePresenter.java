/*
 * Checks a phone number before a code request, and runs a countdown task on the get-code button;
 * onDestroy cancels any running countdown before the base cleanup.
 */
package app.main.ui;

import android.content.Context;
import android.text.TextUtils;

import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.R;

import app.core.AppConstants;
import app.core.BaseLoader;
import app.core.Logger;
import app.task.CountDownTask;

public class VerifyCodePresenter<T extends Logger, K> extends BaseLoader<T, K> {
    public VerifyCodePresenter(Context context) {
        super(context);
    }

    //手机号码校验
    public boolean validatePhone(MyButton getCodeBtn, String phone) {
        // Only emptiness and a length under 11 are rejected, each with its own toast; longer input
        // or non-digit characters pass.
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showShortToast(context, "请输入手机号码");
            return false;
        } else if (phone.length() < 11) {
            DialogUtils.showShortToast(context, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    public CountDownTask countDownTask;

    @Override
    public void onDestroy() {
        if (countDownTask != null) {
            countDownTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Each call stores a new task in countDownTask, so onDestroy cancels only the latest one.
     */
    public void startCountdown(MyButton getCodeBtn) {
        // 开始倒计时.
        countDownTask = new CountDownTask(getCodeBtn, AppConstants.COUNTDOWN_SECONDS, R.string.reget_code);
        countDownTask.execute(1000);
    }
}
