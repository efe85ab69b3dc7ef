/*
 * Wires a TwoFragment's views once its layout exists. The constructor finds the tips list and four
 * buttons inside the given root view and stores the list on the fragment. It routes every button
 * click to the fragment's single onViewClicked(View) handler, which can switch on the view id. The
 * button views are kept in fields only so that unbind can later detach their listeners.
 */
package com.dallavex.youzhiyouwei.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

public class TwoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the binding is already cleared.
   */
  public TwoFragment target;

  public View myAddressButton;

  public View addressYuedingButton;

  public View didianliangButton;

  public View addButton;

  @UiThread
  public TwoFragment_ViewBinding(final TwoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so the layout must contain all five
    // views.
    target.rvTips = Utils.findRequiredViewAsType(source, R.id.rv_tips, "field 'rvTips'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_address, "method 'onViewClicked'");
    myAddressButton = view;
    // The debouncing listener filters rapid repeat clicks and passes the tapped view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_yueding, "method 'onViewClicked'");
    addressYuedingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_didianliang, "method 'onViewClicked'");
    didianliangButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    addButton = view;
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
    TwoFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTips = null;

    myAddressButton.setOnClickListener(null);
    myAddressButton = null;
    addressYuedingButton.setOnClickListener(null);
    addressYuedingButton = null;
    didianliangButton.setOnClickListener(null);
    didianliangButton = null;
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
