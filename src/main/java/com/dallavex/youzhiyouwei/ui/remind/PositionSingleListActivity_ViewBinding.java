/*
 * Binds the refresh layout and the RecyclerView of PositionSingleListActivity and sets no click
 * handlers. unbind clears both fields and throws if it is called a second time.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class PositionSingleListActivity_ViewBinding implements Unbinder {
    public PositionSingleListActivity target;

    @UiThread
    public PositionSingleListActivity_ViewBinding(PositionSingleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PositionSingleListActivity_ViewBinding(PositionSingleListActivity target, View source) {
        // This is held until unbind, where setting it to null marks the bindings as cleared.
        this.target = target;

        // Both lookups throw if the id is missing or the view has another class.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PositionSingleListActivity target = this.target;
        // The guard makes a repeated unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

    }
}
