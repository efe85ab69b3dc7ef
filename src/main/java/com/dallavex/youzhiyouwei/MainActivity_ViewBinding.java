/*
 * Binds MainActivity's radioGroup and img_loc fields to the views with ids rgcontroller and
 * img_loc, and clears them again in unbind. The one-argument constructor searches the activity's
 * decor view. findRequiredViewAsType throws if a view is missing or has the wrong type, naming the
 * field in its message.
 */
package com.dallavex.youzhiyouwei;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgcontroller, "field 'radioGroup'", RadioGroup.class);
    target.img_loc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'img_loc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.img_loc = null;
  }
}
