/*
 * Attaches click listeners to btn_baimingdan and btn_ziqidong in a
 * LocationPermissionSettingsActivity layout, and both forward to onViewClicked(View); unbind
 * removes them. The activity stores neither view, so this binding keeps them in its own fields
 * only so that unbind can reach them. A missing id throws during construction, and a second unbind
 * throws IllegalStateException.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

/**
 * 定位权限设置
 */
public class LocationPermissionSettingsActivity_ViewBinding implements Unbinder {
  public LocationPermissionSettingsActivity target;

  public View whitelistView;

  public View autoStartView;

  @UiThread
  public LocationPermissionSettingsActivity_ViewBinding(LocationPermissionSettingsActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationPermissionSettingsActivity_ViewBinding(final LocationPermissionSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup message names only the method because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_baimingdan, "method 'onViewClicked'");
    whitelistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ziqidong, "method 'onViewClicked'");
    autoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPermissionSettingsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    whitelistView.setOnClickListener(null);
    whitelistView = null;
    autoStartView.setOnClickListener(null);
    autoStartView = null;
  }
}
