/*
 * Connects FenceToChooseActivity's fields to views in its layout, routes clicks on four buttons to
 * onViewClicked, and undoes both in unbind. The constructor looks up each required view, failing
 * fast when one is missing or of the wrong class. It keeps each button view so that unbind can
 * clear its listener. unbind may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dallavex.youzhiyouwei.R;

public class FenceToChooseActivity_ViewBinding implements Unbinder {
    /**
     * This is held until unbind, where it is set to null to mark the bindings as cleared.
     */
    public FenceToChooseActivity target;

    /**
     * The button views are retained only so that unbind can remove their click listeners.
     */
    public View viewBack;
    public View viewOk;
    public View viewSearch;
    public View viewCurrentPoi;

    @UiThread
    public FenceToChooseActivity_ViewBinding(FenceToChooseActivity target) {
        // The window's decor view is used as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FenceToChooseActivity_ViewBinding(final FenceToChooseActivity target, View source) {
        this.target = target;

        View view;
        // This throws if the id is absent or the view is of another class; the quoted text names
        // the field in that error message.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.imgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvSearchCity = Utils.findRequiredViewAsType(source, R.id.tv_search_city, "field 'tvSearchCity'", EditText.class);
        target.etSearchAddress = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'etSearchAddress'", EditText.class);
        // Button views are looked up without a cast because only their click listener is needed.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_current_poi, "method 'onViewClicked'");
        viewCurrentPoi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FenceToChooseActivity target = this.target;
        // The target reference is the only record of whether this binding is still live.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity's views be collected after unbinding.
        target.map = null;
        target.imgLoc = null;
        target.tvAddress = null;
        target.tvSearchCity = null;
        target.etSearchAddress = null;

        // Removing the listeners drops their captured reference to the target activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewCurrentPoi.setOnClickListener(null);
        viewCurrentPoi = null;
    }
}
