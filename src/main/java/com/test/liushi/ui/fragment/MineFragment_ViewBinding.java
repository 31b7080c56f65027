/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view in
 * source, stores four of them in the fragment's fields, and gives eleven clickable views a
 * debouncing listener that passes the clicked view to target.onViewClicked. The binder keeps its
 * own reference to each clickable view only so that unbind can later detach those listeners.
 * unbind is meant to be called once, after the constructor: it clears the fragment's fields,
 * removes every listener and drops every reference, so the binder no longer ties the fragment to
 * its views.
 */
package com.test.liushi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is also how a second unbind call is
   * detected.
   */
  private MineFragment target;
  /**
   * Each of these eleven fields holds a view that got a click listener in the constructor, so
   * unbind can remove that listener. unbind nulls all of them afterwards.
   */
  private View headImageView;
  private View messageView;
  private View moreView;
  private View orderView;
  private View moneyView;
  private View approveView;
  private View urgencyView;
  private View serviceView;
  private View privacyView;
  private View settingView;
  private View createView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method this id feeds. It is only used in the
    // error raised when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.mine_iv_head_image, "field 'mineIvHeadImage' and method 'onViewClicked'");
    // The head image is the one view that is both stored in a fragment field and clickable. So it
    // is first found as a plain View, kept for unbind, and then cast to ImageView for the
    // fragment.
    target.mineIvHeadImage = Utils.castView(view, R.id.mine_iv_head_image, "field 'mineIvHeadImage'", ImageView.class);
    headImageView = view;
    // Every listener here forwards to the same onViewClicked, so that method has to tell the views
    // apart by the id of v. The debouncing base class drops a click that arrives right after
    // another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are only stored for the fragment to update and get no listener.
    target.mineTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mineTvName'", TextView.class);
    target.mineTvCompany = Utils.findRequiredViewAsType(source, R.id.mine_tv_company, "field 'mineTvCompany'", TextView.class);
    target.mineIvMessageHint = Utils.findRequiredViewAsType(source, R.id.mine_iv_message_hint, "field 'mineIvMessageHint'", ImageView.class);
    // From here on each clickable view is kept only in this binder, not in the fragment.
    view = Utils.findRequiredView(source, R.id.mine_iv_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_iv_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_money, "method 'onViewClicked'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_approve, "method 'onViewClicked'");
    approveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_urgency, "method 'onViewClicked'");
    urgencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_service, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_create, "method 'onViewClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor's work field by field and listener by listener, so that nothing here
   * still points at the fragment or its views.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of clearing views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineIvHeadImage = null;
    target.mineTvName = null;
    target.mineTvCompany = null;
    target.mineIvMessageHint = null;

    // Each listener is removed before its view reference is dropped; otherwise the view would keep
    // a listener that still calls into the fragment.
    headImageView.setOnClickListener(null);
    headImageView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    approveView.setOnClickListener(null);
    approveView = null;
    urgencyView.setOnClickListener(null);
    urgencyView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
