/*
 * Connects MyAddressActivity's fields to its layout. The constructor assigns the map, head image
 * and three text views from the source tree. It sends clicks on btn_guiji to the target's
 * no-argument onViewClicked through a debouncing listener. unbind clears those fields and the
 * button's listener. The one-argument constructor searches the window's decor view, so the content
 * view must already be set.
 */
package com.dallavex.youzhiyouwei.ui.track;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dallavex.youzhiyouwei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAddressActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    public MyAddressActivity target;

    /**
     * Kept only so unbind can remove its listener.
     */
    public View trackButtonView;

    @UiThread
    public MyAddressActivity_ViewBinding(MyAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a MapView.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Bound only for the click; the activity has no field for this button.
        view = Utils.findRequiredView(source, R.id.btn_guiji, "method 'onViewClicked'");
        trackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is dropped because the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the field can be cleared before the target's fields are nulled.
        MyAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.map = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAddress = null;

        // Removing the listener releases the anonymous listener, which holds the target.
        trackButtonView.setOnClickListener(null);
        trackButtonView = null;
    }
}
