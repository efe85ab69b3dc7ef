/*
 * After a successful rename request, writes the new name into the selected home list item and
 * redraws the list.
 */
package app.callback;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.youzhiyouwei.ui.HomeFragment;

public class HomeRenameCallback extends NetSimpleCallBack<Void> {

    public final HomeFragment fragment;
    public final String name;

    public HomeRenameCallback(HomeFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void onSuccess(Void bean, String path, String msg) {
        // The name comes from the constructor because the Void response carries no data; the
        // cached item is updated in place.
        HomeFragment.getAdapter(this.fragment).getData().get(HomeFragment.getSelectedPosition(this.fragment)).setName(name);
        HomeFragment.getAdapter(this.fragment).notifyDataSetChanged();
    }
}
