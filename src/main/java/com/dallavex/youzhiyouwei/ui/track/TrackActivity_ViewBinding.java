/*
 * Connects TrackActivity's fields to its layout. The constructor assigns the map and the start and
 * end labels. It sends clicks on those labels and on btn_guiji to the target's onViewClicked
 * through debouncing listeners. The three clickable views are kept so that unbind can detach their
 * listeners and null every reference. The one-argument constructor searches the window's decor
 * view, so the content view must already be set.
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

public class TrackActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    public TrackActivity target;

    public View startView;
    public View endView;
    public View trackButtonView;

    @UiThread
    public TrackActivity_ViewBinding(TrackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrackActivity_ViewBinding(final TrackActivity target, View source) {
        this.target = target;

        View view;
        // Bound only as a field; no click handling.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        // The same view becomes both tvStart and a click source; the lookup fails if it is missing
        // or is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
        target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound only for the click; the activity has no field for this button.
        view = Utils.findRequiredView(source, R.id.btn_guiji, "method 'onViewClicked'");
        trackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the field can be cleared before the target's fields are nulled.
        TrackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.map = null;
        target.tvStart = null;
        target.tvEnd = null;

        // Removing each listener releases the anonymous listeners, which hold the target.
        startView.setOnClickListener(null);
        startView = null;
        endView.setOnClickListener(null);
        endView = null;
        trackButtonView.setOnClickListener(null);
        trackButtonView = null;
    }
}
