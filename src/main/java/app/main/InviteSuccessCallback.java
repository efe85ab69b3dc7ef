/*
 * Network callback for an invite request: on success it shows the server's message as a short
 * toast, using a context that MainActivity.getActivityContext resolves from the held activity.
 */
package app.main;

import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.MainActivity;

public  class InviteSuccessCallback extends NetSimpleCallBack<InviteUserBean> {

public final MainActivity activity;

public InviteSuccessCallback(MainActivity activity) {
    this.activity = activity;
}

@Override
public void onSuccess( InviteUserBean data,  String path, String msg) {
    DialogUtils.showShortToast(MainActivity.getActivityContext(activity), msg);
}

}
