/*
 * Finds the contact list and the contacts and alarm buttons in the activity's window or in a given
 * root, and assigns the list to the activity. Both button clicks go to onViewClicked(View), which
 * switches on the view id. unbind works once: it nulls the list and both button fields and removes
 * their listeners, and a second call throws IllegalStateException.
 */
package com.dallavex.youzhiyouwei.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

public class AKeyAlarmActivity_ViewBinding implements Unbinder {
  public AKeyAlarmActivity target;

  public View contactsButton;

  public View alarmButton;

  @UiThread
  public AKeyAlarmActivity_ViewBinding(AKeyAlarmActivity target) {
    // Uses the decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AKeyAlarmActivity_ViewBinding(final AKeyAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.rv_name = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rv_name'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_contacts, "method 'onViewClicked'");
    contactsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alarm, "method 'onViewClicked'");
    alarmButton = view;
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
    AKeyAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's field drops its reference to the list after unbinding.
    target.rv_name = null;

    contactsButton.setOnClickListener(null);
    contactsButton = null;
    alarmButton.setOnClickListener(null);
    alarmButton = null;
  }
}
