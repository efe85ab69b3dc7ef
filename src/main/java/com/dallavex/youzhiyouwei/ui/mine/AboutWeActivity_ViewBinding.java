/*
 * Binds AboutWeActivity's three text fields and its check-update button to the layout. The
 * button's debouncing listener calls the no-argument onViewClicked. unbind may run once: it clears
 * the target and the fields, then removes that listener.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  public AboutWeActivity target;

  public View checkUpdateView;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(final AboutWeActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    target.tvVersionTime = Utils.findRequiredViewAsType(source, R.id.tv_version_time, "field 'tvVersionTime'", TextView.class);
    target.tvVersionContent = Utils.findRequiredViewAsType(source, R.id.tv_version_content, "field 'tvVersionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_updata, "method 'onViewClicked'");
    // The button is kept only so unbind can detach its listener; the activity holds no field for
    // it.
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionNumber = null;
    target.tvVersionTime = null;
    target.tvVersionContent = null;

    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
