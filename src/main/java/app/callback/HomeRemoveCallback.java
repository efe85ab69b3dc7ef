/*
 * Removes the home list row at the fragment's selected position once the server confirms the
 * delete.
 */
package app.callback;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.youzhiyouwei.ui.HomeFragment;

public class HomeRemoveCallback extends NetSimpleCallBack<Void> {
    public final HomeFragment fragment;

    public HomeRemoveCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void bean, String path, String msg) {
        // The selected position must still name the deleted row when this response arrives.
        HomeFragment.getAdapter(this.fragment).remove(HomeFragment.getSelectedPosition(this.fragment));
    }
}
