/*
 * Binds an UnlockFunctionActivity's price grid, both price labels and the buy button, either from
 * its window's decor view or from a given root. Buy clicks go to onViewClicked(). unbind clears
 * these references and detaches the click listener, and a second call throws.
 */
package com.dallavex.youzhiyouwei.ui.buy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

public class UnlockFunctionActivity_ViewBinding implements Unbinder {
  public UnlockFunctionActivity target;

  public View buyButton;

  @UiThread
  public UnlockFunctionActivity_ViewBinding(UnlockFunctionActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockFunctionActivity_ViewBinding(final UnlockFunctionActivity target, View source) {
    this.target = target;

    View view;
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    // The tapped view isn't passed on because onViewClicked() takes no arguments.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    buyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockFunctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the null check above.
    this.target = null;

    target.rvPrice = null;
    target.tv_price = null;
    target.tv_old_price = null;

    buyButton.setOnClickListener(null);
    buyButton = null;
  }
}
