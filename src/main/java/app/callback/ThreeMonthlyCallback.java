/*
 * On success of a monthly-plan request, shows the server message and flips the cached user's
 * monthly flag between "1" and "0", so local state matches without reloading.
 */
package app.callback;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.ui.ThreeFragment;

public class ThreeMonthlyCallback extends NetSimpleCallBack<Void> {

    public final ThreeFragment fragment;

    public ThreeMonthlyCallback(ThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void bean, String path, String msg) {
        // The toast comes first, then the flag flip below: "1" becomes "0", and any other value,
        // including "0", becomes "1".
        DialogUtils.showShortToast(ThreeFragment.getContextOf(this.fragment), msg);
        // 切换包月状态
        ThreeFragment.getUserInfoOf(this.fragment).getUserinfo().setMonthly(ThreeFragment.getUserInfoOf(this.fragment).getUserinfo().getMonthly().equals("1") ? "0" : "1");
    }
}
