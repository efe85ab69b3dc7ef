package app.modules.common.base.pay;

import android.content.Context;

import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.R;

import app.core.bus.EventBus;
import pay.PaySdk;

/**
 * 支付管理: hands the server's order to the chosen payment SDK (pay.PaySdk) and reports the answer.
 * WeChat and mini-program answers are toasted and posted as the "pay_pay" event (the screen then
 * skips its status query); Alipay runs the caller's listener only when the order is paid.
 * Membership itself is only ever read from the server's order state.
 */
public class PayManager {

    public static final String EVENT_PAY_RESULT = "pay_pay";

    public Context context;

    public PayManager(Context context) {
        this.context = context;
    }

    /** 微信原生支付; wxPayInfo is the server's WeChat pay parameters. */
    public void payByWechat(String wxPayInfo) {
        report(PaySdk.pay(PaySdk.WECHAT, wxPayInfo));
    }

    /** 微信小程序支付: opens the mini program miniProgramId with the pay string. */
    public void payByMiniProgram(String miniProgramId, String payString) {
        report(PaySdk.pay(PaySdk.MINI_PROGRAM, payString));
    }

    /** 支付宝支付: onPaid runs only when Alipay answers paid; otherwise the outcome is toasted. */
    public void payByAlipay(String aliPayInfo, Runnable onPaid) {
        if (PaySdk.pay(PaySdk.ALIPAY, aliPayInfo) == PaySdk.Result.PAID) {
            if (onPaid != null) onPaid.run();
        } else {
            DialogUtils.showShortToast(context, context.getString(R.string.pay_cancelled));
        }
    }

    /** WeChat-side answer: toast it and post the result event, as WeChat's pay result page does. */
    private void report(PaySdk.Result result) {
        DialogUtils.showShortToast(context, context.getString(result == PaySdk.Result.PAID ? R.string.pay_success : R.string.pay_cancelled));
        EventBus.post(EVENT_PAY_RESULT);
    }
}
