/*
 * Wires btn_logoff in a LogoffActivity layout to the activity's no-argument onViewClicked and
 * removes that listener in unbind. Only this binding's field holds the view. A missing id throws
 * at construction, and unbind throws if it is called a second time.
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
 * 永久注销
 */
public class LogoffActivity_ViewBinding implements Unbinder {
  public LogoffActivity target;

  public View logoffView;

  @UiThread
  public LogoffActivity_ViewBinding(LogoffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_logoff, "method 'onViewClicked'");
    logoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    logoffView.setOnClickListener(null);
    logoffView = null;
  }
}
