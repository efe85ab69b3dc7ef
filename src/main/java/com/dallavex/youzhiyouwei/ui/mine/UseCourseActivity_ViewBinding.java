/*
 * Binds a UseCourseActivity layout. The three tab texts are stored on the activity and are also
 * clickable. all_tab_manager, view_tab and the ViewPager are stored only, and btn_share is
 * clickable only. Every click goes to onViewClicked(View). The binding keeps its own reference to
 * each clickable view so that unbind can remove the listeners after nulling the activity's fields.
 * unbind works once and throws IllegalStateException on a second call.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

/**
 * 使用教程
 */
public class UseCourseActivity_ViewBinding implements Unbinder {
  public UseCourseActivity target;

  public View tvOneView;

  public View tvTwoView;

  public View tvThreeView;

  public View btnShareView;

  @UiThread
  public UseCourseActivity_ViewBinding(UseCourseActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCourseActivity_ViewBinding(final UseCourseActivity target, View source) {
    this.target = target;

    View view;
    // Each tab text is found once and used twice, as the tvOne field and as a click source; the
    // message names both uses for the error on a missing id.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views get no click handler; the presenter needs them to set up the pager in
    // initView.
    target.allTabManager = Utils.findRequiredViewAsType(source, R.id.all_tab_manager, "field 'allTabManager'", LinearLayout.class);
    target.viewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'viewTab'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The share button is only a click source, so this binding's field is its only holder.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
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
    UseCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, which uses the local copy, so a second unbind fails
    // fast at the check above.
    this.target = null;

    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.allTabManager = null;
    target.viewTab = null;
    target.viewpager = null;

    // Listeners are detached so the views stop referring to the released activity.
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
