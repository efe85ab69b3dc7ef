/*
 * Binds FaqActivity's single RecyclerView field to the layout and clears it on unbind. No click
 * listeners are attached. unbind only nulls the target and the field, and throws
 * IllegalStateException if it is called twice.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

public class FaqActivity_ViewBinding implements Unbinder {
  public FaqActivity target;

  @UiThread
  public FaqActivity_ViewBinding(FaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqActivity_ViewBinding(FaqActivity target, View source) {
    this.target = target;

    // Throws if mrv is missing from the layout or is not a RecyclerView.
    target.mrv = Utils.findRequiredViewAsType(source, R.id.mrv, "field 'mrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv = null;
  }
}
