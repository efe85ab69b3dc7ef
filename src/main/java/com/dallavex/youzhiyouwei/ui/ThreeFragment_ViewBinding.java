/*
 * Binds ThreeFragment's layout views to its fields and routes clicks on sixteen views to its
 * onViewClicked, then undoes both in unbind. The constructor looks up every view by id in source.
 * Required lookups throw if an id is missing or the view has the wrong type, and the quoted
 * description names the field or method in that error. Views that are clicked but not stored as
 * fragment fields are still kept in the viewX fields, so unbind can detach every listener. The
 * constructor must run on the UI thread, and unbind may be called only once.
 */
package com.dallavex.youzhiyouwei.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyLinearLayout;
import com.dallavex.youzhiyouwei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public ThreeFragment target;

  /**
   * One field per clicked view, kept only so unbind can remove its listener.
   */
  public View viewTvName;
  public View viewTvNameTips;
  public View viewHead;
  public View viewBtnHkj;
  public View viewBtnRenew;
  public View viewBtnChange;
  public View viewBtnFaq;
  public View viewBtnSet;
  public View viewBtnCheckLocation;
  public View viewBtnMyTrack;
  public View viewBtnUseCourse;
  public View viewBtnShare;
  public View viewBtnLocationJurisdiction;
  public View viewBtnFuliZhuanxiang;
  public View viewBtnPrivacy;
  public View viewBtnUserAgreement;

  @UiThread
  public ThreeFragment_ViewBinding(final ThreeFragment target, View source) {
    this.target = target;

    // These three views are fields without click handling, so a single typed lookup is enough.
    target.tvHkjTitle = Utils.findRequiredViewAsType(source, R.id.tv_hkj_title, "field 'tvHkjTitle'", TextView.class);
    target.imgHkjTitle = Utils.findRequiredViewAsType(source, R.id.img_hkj_title, "field 'imgHkjTitle'", ImageView.class);
    target.tvHkjHint = Utils.findRequiredViewAsType(source, R.id.tv_hkj_hint, "field 'tvHkjHint'", TextView.class);
    // Reused for each clicked view in turn; each value is also copied into its own viewX field
    // before the next lookup.
    View view;
    // Found first as a plain View and then cast, so the same instance becomes both the fragment
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // Butterknife's debouncing listener drops a click that arrives while a previous debounced
    // click is still being handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, which decides what to do by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_tips, "field 'tvNameTips' and method 'onViewClicked'");
    target.tvNameTips = Utils.castView(view, R.id.tv_name_tips, "field 'tvNameTips'", TextView.class);
    viewTvNameTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head image is stored in mineHead, and tapping it starts the head-picture action in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mineHead' and method 'onViewClicked'");
    target.mineHead = Utils.castView(view, R.id.img_head, "field 'mineHead'", CircleImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hkj, "field 'btn_hkj' and method 'onViewClicked'");
    target.btn_hkj = Utils.castView(view, R.id.btn_hkj, "field 'btn_hkj'", MyButton.class);
    viewBtnHkj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_renew, "field 'btn_renew' and method 'onViewClicked'");
    target.btn_renew = Utils.castView(view, R.id.btn_renew, "field 'btn_renew'", MyButton.class);
    viewBtnRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btn_change' and method 'onViewClicked'");
    target.btn_change = Utils.castView(view, R.id.btn_change, "field 'btn_change'", MyButton.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_faq, "field 'btn_faq' and method 'onViewClicked'");
    target.btn_faq = Utils.castView(view, R.id.btn_faq, "field 'btn_faq'", MyLinearLayout.class);
    viewBtnFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_faq gets no listener; taps in the FAQ area are handled by btn_faq.
    target.view_faq = Utils.findRequiredViewAsType(source, R.id.view_faq, "field 'view_faq'", FrameLayout.class);
    // From here on, the views are clickable only and have no fragment field, so their description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
    viewBtnSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_location, "method 'onViewClicked'");
    viewBtnCheckLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_track, "method 'onViewClicked'");
    viewBtnMyTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_course, "method 'onViewClicked'");
    viewBtnUseCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share entry is bound like the rest; what it sends depends on values set by the
    // fragment's onSuccess.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location_jurisdiction, "method 'onViewClicked'");
    viewBtnLocationJurisdiction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fuli_zhuanxiang, "method 'onViewClicked'");
    viewBtnFuliZhuanxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onViewClicked'");
    viewBtnPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_agreement, "method 'onViewClicked'");
    viewBtnUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears fragment fields first and then the listeners. A second call throws, because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call fails at the check above instead of
    // touching views a second time.
    this.target = null;

    // Nulling these fields leaves the fragment holding no views from the destroyed layout.
    target.tvHkjTitle = null;
    target.imgHkjTitle = null;
    target.tvHkjHint = null;
    target.tvName = null;
    target.tvNameTips = null;
    target.mineHead = null;
    target.btn_hkj = null;
    target.btn_renew = null;
    target.btn_change = null;
    target.btn_faq = null;
    target.view_faq = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvNameTips.setOnClickListener(null);
    viewTvNameTips = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewBtnHkj.setOnClickListener(null);
    viewBtnHkj = null;
    viewBtnRenew.setOnClickListener(null);
    viewBtnRenew = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
    viewBtnFaq.setOnClickListener(null);
    viewBtnFaq = null;
    viewBtnSet.setOnClickListener(null);
    viewBtnSet = null;
    viewBtnCheckLocation.setOnClickListener(null);
    viewBtnCheckLocation = null;
    viewBtnMyTrack.setOnClickListener(null);
    viewBtnMyTrack = null;
    viewBtnUseCourse.setOnClickListener(null);
    viewBtnUseCourse = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnLocationJurisdiction.setOnClickListener(null);
    viewBtnLocationJurisdiction = null;
    viewBtnFuliZhuanxiang.setOnClickListener(null);
    viewBtnFuliZhuanxiang = null;
    viewBtnPrivacy.setOnClickListener(null);
    viewBtnPrivacy = null;
    // The last of the sixteen clicked views; every listener set in the constructor is now
    // detached.
    viewBtnUserAgreement.setOnClickListener(null);
    viewBtnUserAgreement = null;
  }
}
