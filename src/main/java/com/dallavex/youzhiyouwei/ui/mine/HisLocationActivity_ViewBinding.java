/*
 * Binds the layout's views of a HisLocationActivity into its public fields and sends clicks on
 * four buttons to its onViewClicked(View), then undoes both in unbind. The constructor looks up
 * each id under a root view. A missing id makes ButterKnife's lookup throw with the quoted field
 * or method text, and a widget of the wrong class fails the cast the same way. Each clickable view
 * is kept in a field of this binding so that unbind can remove its listener after the target is
 * released. unbind works once; a second call throws.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.youzhiyouwei.R;

public class HisLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here means the bindings were already
   * released.
   */
  public HisLocationActivity target;

  public View btnBackView;

  public View btnChakanView;

  public View addressListView;

  public View wechatView;

  @UiThread
  public HisLocationActivity_ViewBinding(HisLocationActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisLocationActivity_ViewBinding(final HisLocationActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Reused for each clickable view: it is found once, cast when the target also holds it as a
    // field, then stored here and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", MyImageView.class);
    btnBackView = view;
    // The debouncing listener drops a repeat click that comes in quick succession, so one tap
    // leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chakan, "field 'btn_chakan' and method 'onViewClicked'");
    target.btn_chakan = Utils.castView(view, R.id.btn_chakan, "field 'btn_chakan'", MyTextView.class);
    btnChakanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // This button and btn_wechat have only a click handler and no field on the target, so this
    // binding is the only holder of the view.
    view = Utils.findRequiredView(source, R.id.btn_address_list, "method 'onViewClicked'");
    addressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    wechatView = view;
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
    HisLocationActivity target = this.target;
    // Guards against a second unbind, when the listener fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnBack = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.btn_chakan = null;
    target.tips = null;

    // Listeners are removed so the views stop referring to the released activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnChakanView.setOnClickListener(null);
    btnChakanView = null;
    addressListView.setOnClickListener(null);
    addressListView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
