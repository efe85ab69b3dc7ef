/*
 * Dispatches an unlock payment once the server returns payment data. It first caches the
 * mini-program, web-pay and H5 Alipay parts of the response on the activity, then picks a route
 * from payType. For "weixin" it tries the mini-program, then a web page, then native WeChat Pay.
 * Any other type uses native Alipay when there is no H5 link, and otherwise opens the H5 link in a
 * web page.
 */
package app.callback.pay;

import android.text.TextUtils;

import com.dallavex.frame.mylibrary.bean.PayBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;

import app.core.nav.ActivityStack;
import app.frame.common.core.navigation.IntentNavigator;

public class UnlockPayCallback extends NetSimpleCallBack<PayBean> {

    public final UnlockFunctionActivity activity;
    public final String payType;

    public UnlockPayCallback(UnlockFunctionActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(PayBean bean, String path, String msg) {
        // These setters must run before the checks below, which read the values back through the
        // activity getters.
        UnlockFunctionActivity.setFsPayBean(this.activity, bean.getFspay());
        UnlockFunctionActivity.setMinpayWeixinBean(this.activity, bean.getMinpayweixin());

        // The H5 Alipay link is stored as the pay order number, and whether it is empty selects
        // the Alipay route below.
        UnlockFunctionActivity.setPayOrderNo(this.activity, bean.getAliPayInfoH5());
        // Any value other than "weixin" falls through to the Alipay branch.
        if (payType.equals("weixin")) {
            // 小程序支付优先，其次网页支付，最后原生微信支付
            if (UnlockFunctionActivity.getMinpayWeixinBean(this.activity) != null) {
                UnlockFunctionActivity.getPayManager(this.activity).payByMiniProgram(UnlockFunctionActivity.getMinpayWeixinBean(this.activity).getWeixinminiid(), UnlockFunctionActivity.getMinpayWeixinBean(this.activity).getPaystring());
            } else if (UnlockFunctionActivity.getFsPayBean(this.activity) != null) {
                IntentNavigator.startWebActivity(UnlockFunctionActivity.getPayContext(this.activity), "跳转中", bean.getFspay().getPayUrl(), bean.getFspay().getPayUrl());
            } else {
                UnlockFunctionActivity.getPayManager(this.activity).payByWechat(bean.getWxPayInfo());
            }
        } else {
            if (TextUtils.isEmpty(UnlockFunctionActivity.getPayOrderNo(this.activity))) {
                // Native Alipay success is handled in this lambda, which marks level "1" and
                // closes the unlock activity just as the dialog callback does.
                UnlockFunctionActivity.getPayManager(this.activity).payByAlipay(bean.getAliPayInfo(), () -> {
                    DialogUtils.showLongToast(UnlockFunctionActivity.getDialogContext(this.activity), "开通成功");
                    SPUtils.getInstance().put("level", "1");
                    ActivityStack.getInstance().finishActivity(UnlockFunctionActivity.class);
                });
            } else {
                IntentNavigator.startWebActivity(UnlockFunctionActivity.getOrderContext(this.activity), "跳转中", bean.getAliPayInfoH5(), bean.getAliPayInfoH5());
            }
        }
    }
}
