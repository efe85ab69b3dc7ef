/*
 * Connects RegistActivity's fields and clicks to its inflated layout. The constructor looks up
 * each required view by id and casts five of them into the activity's fields. It also gives six
 * views a debouncing listener that forwards the clicked view to onViewClicked. Those six views are
 * kept in fields of their own so unbind can remove the listeners later. unbind works once: it
 * clears the target, nulls the activity's fields, then detaches and drops each listener view, and
 * a second call throws.
 */
package com.dallavex.youzhiyouwei.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Points to the bound activity and becomes null after unbind; a null value here is how a
   * repeated unbind is detected.
   */
  public RegistActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners; btnCodeView is the same
   * object that is stored in target.btnCode.
   */
  public View btnCodeView;
  public View btnBackView;
  public View btnXieyiView;
  public View btnYinsiView;
  public View llBoxView;
  public View btnLoginView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The window's decor view is the search root, so ids resolve across the whole activity layout;
    // the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException quoting the given description when the
    // id is absent; the AsType form also checks that the view has the expected class.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btn_code is fetched once as a plain View so that the same instance is both cast into the
    // field and given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", MyButton.class);
    btnCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one's re-enable is
    // posted, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.cbArgree = Utils.findRequiredViewAsType(source, R.id.cb_argree, "field 'cbArgree'", CheckBox.class);
    // Views bound only for clicks are not stored on the activity; the local view variable is
    // reused for each lookup.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xieyi, "method 'onViewClicked'");
    btnXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yinsi, "method 'onViewClicked'");
    btnYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_box, "method 'onViewClicked'");
    llBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind finds target null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer reaches views after unbinding.
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.etPsd = null;
    target.cbArgree = null;

    // Each listener is removed before its view reference is dropped; otherwise the view would keep
    // an anonymous listener that captures the activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnXieyiView.setOnClickListener(null);
    btnXieyiView = null;
    btnYinsiView.setOnClickListener(null);
    btnYinsiView = null;
    llBoxView.setOnClickListener(null);
    llBoxView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
