/*
 * After the nickname update succeeds, shows the new name in the fragment's name view; the name
 * comes from the constructor because the response carries no data.
 */
package app.callback;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.youzhiyouwei.ui.ThreeFragment;

/**
 * 修改昵称回调
 */
public class ThreeNameCallback extends NetSimpleCallBack<Void> {

    public final ThreeFragment fragment;
    public final String name;

    public ThreeNameCallback(ThreeFragment fragment, String name) {

        this.fragment = fragment;

        this.name = name;
    }

    @Override
    public void onSuccess(Void bean, String path, String msg) {
        fragment.tvName.setText(name);
    }
}
