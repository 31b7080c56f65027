/*
 * Wires SettingActivity's views. The clear and update labels are only looked up; the safety and
 * money views are both fields and click targets; the clear, update and quit rows are click targets
 * only. Every click target passes the tapped view to onViewClicked, which tells them apart by id.
 * Click targets are kept in fields so unbind can remove their listeners. unbind also nulls the
 * activity's view fields so none of them outlives the binding.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these five references exists only so unbind can detach the listener and release the
   * view.
   */
  private View safetyView;

  private View moneyView;

  private View clearView;

  private View updateView;

  private View quitView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.settingTvClear = Utils.findRequiredViewAsType(source, R.id.setting_tv_clear, "field 'settingTvClear'", TextView.class);
    target.settingTvUpdate = Utils.findRequiredViewAsType(source, R.id.setting_tv_update, "field 'settingTvUpdate'", TextView.class);
    // One lookup serves both as the field and as the click target; castView checks for a TextView,
    // and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.setting_tv_safety, "field 'settingTvSafety' and method 'onViewClicked'");
    target.settingTvSafety = Utils.castView(view, R.id.setting_tv_safety, "field 'settingTvSafety'", TextView.class);
    safetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the tapped view, so the switch in onViewClicked can pick the action by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_money, "field 'settingTvMoney' and method 'onViewClicked'");
    target.settingTvMoney = Utils.castView(view, R.id.setting_tv_money, "field 'settingTvMoney'", TextView.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lin_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lin_update, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_quit, "method 'onViewClicked'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingTvClear = null;
    target.settingTvUpdate = null;
    target.settingTvSafety = null;
    target.settingTvMoney = null;

    // Listeners are removed before the references are dropped, so no view keeps calling back into
    // the activity.
    safetyView.setOnClickListener(null);
    safetyView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
