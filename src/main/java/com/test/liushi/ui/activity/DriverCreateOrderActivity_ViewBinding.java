/*
 * Connects DriverCreateOrderActivity's annotated view fields to views in a layout and sends clicks
 * on the class, start site, end site, confirm and swap views to onViewClicked. The two-argument
 * constructor finds each required view in source, casts it into the matching field, keeps each
 * clickable view and gives it a DebouncingOnClickListener. The one-argument constructor uses the
 * activity window's decor view as source. unbind undoes this by nulling the activity's fields and
 * removing the five listeners, and it may run only once.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.test.liushi.widget.AmountView;

public class DriverCreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private DriverCreateOrderActivity target;

  /**
   * Each view7f field keeps one clickable view so unbind can remove its listener later.
   */
  private View view7f0800f3;

  private View view7f0800f6;

  private View view7f0800f4;

  private View view7f0800f2;

  private View view7f0800e7;

  public DriverCreateOrderActivity_ViewBinding(DriverCreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverCreateOrderActivity_ViewBinding(final DriverCreateOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is not found in
    // source.
    target.createOrderTvLine = Utils.findRequiredViewAsType(source, R.id.create_order_tv_line, "field 'createOrderTvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_order_tv_classes, "field 'createOrderTvClasses' and method 'onViewClicked'");
    target.createOrderTvClasses = Utils.castView(view, R.id.create_order_tv_classes, "field 'createOrderTvClasses'", TextView.class);
    view7f0800f3 = view;
    // Every click listener calls the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_order_tv_start_site, "field 'createOrderTvStartSite' and method 'onViewClicked'");
    target.createOrderTvStartSite = Utils.castView(view, R.id.create_order_tv_start_site, "field 'createOrderTvStartSite'", TextView.class);
    view7f0800f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_order_tv_end_site, "field 'createOrderTvEndSite' and method 'onViewClicked'");
    target.createOrderTvEndSite = Utils.castView(view, R.id.create_order_tv_end_site, "field 'createOrderTvEndSite'", TextView.class);
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.createOrderEtPhone = Utils.findRequiredViewAsType(source, R.id.create_order_et_phone, "field 'createOrderEtPhone'", EditText.class);
    target.createOrderAvNumber = Utils.findRequiredViewAsType(source, R.id.create_order_av_number, "field 'createOrderAvNumber'", AmountView.class);
    target.createOrderEtName = Utils.findRequiredViewAsType(source, R.id.create_order_et_name, "field 'createOrderEtName'", EditText.class);
    target.createOrderCheckBoxPay = Utils.findRequiredViewAsType(source, R.id.create_order_check_box_pay, "field 'createOrderCheckBoxPay'", CheckBox.class);
    target.createOrderPayTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.create_order_pay_type_radio_group, "field 'createOrderPayTypeRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.create_order_tv_affirm, "field 'createOrderTvAffirm' and method 'onViewClicked'");
    target.createOrderTvAffirm = Utils.castView(view, R.id.create_order_tv_affirm, "field 'createOrderTvAffirm'", TextView.class);
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The swap image is bound only for clicks, because the activity has no field for it; this
    // class keeps the only reference.
    view = Utils.findRequiredView(source, R.id.create_order_iv_line, "method 'onViewClicked'");
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverCreateOrderActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createOrderTvLine = null;
    target.createOrderTvClasses = null;
    target.createOrderTvStartSite = null;
    target.createOrderTvEndSite = null;
    target.createOrderEtPhone = null;
    target.createOrderAvNumber = null;
    target.createOrderEtName = null;
    target.createOrderCheckBoxPay = null;
    target.createOrderPayTypeRadioGroup = null;
    target.createOrderTvAffirm = null;

    // The listeners are removed so these views can no longer call into the activity after
    // unbinding.
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
  }
}
