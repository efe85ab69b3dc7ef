/*
 * Binds a SetActivity layout. btn_login_out becomes both the btnLoginOut field and a click source,
 * and express_container fills mExpressContainer. btn_yhxy, btn_yszc, btn_about_we and btn_logoff
 * only get click listeners. Every click goes to onViewClicked(View), which chooses the action by
 * id. This binding holds each clickable view until unbind removes its listener and nulls the
 * target's two fields; a second unbind throws IllegalStateException.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.youzhiyouwei.R;

/**
 * 设置
 */
public class SetActivity_ViewBinding implements Unbinder {
  public SetActivity target;

  public View loginOutView;

  public View userAgreementView;

  public View privacyPolicyView;

  public View aboutWeView;

  public View logoffView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the message names both so that a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", MyButton.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Field only; the container gets no listener.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // This view and the next three live only in this binding's fields, which unbind needs to
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_yhxy, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yszc, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_we, "method 'onViewClicked'");
    aboutWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logoff, "method 'onViewClicked'");
    logoffView = view;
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
    SetActivity target = this.target;
    // A null target means unbind already ran; the views below would be null as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view references are cleared so the activity no longer points at views after
    // unbind.
    target.btnLoginOut = null;
    target.mExpressContainer = null;

    loginOutView.setOnClickListener(null);
    loginOutView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    aboutWeView.setOnClickListener(null);
    aboutWeView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;
  }
}
