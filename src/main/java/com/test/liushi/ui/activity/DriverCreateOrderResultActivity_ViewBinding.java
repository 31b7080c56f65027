/*
 * Binds the result screen's five text views and wires its code and pay buttons to the activity's
 * shared click handler. The clicked views are kept in fields so unbind can detach their listeners;
 * unbind clears everything once and throws if it is called again.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class DriverCreateOrderResultActivity_ViewBinding implements Unbinder {
  private DriverCreateOrderResultActivity target;

  /**
   * Holds the code button so its listener can be removed in unbind.
   */
  private View view2131230955;

  /**
   * Holds the pay button, kept for the same reason.
   */
  private View view2131230959;

  public DriverCreateOrderResultActivity_ViewBinding(DriverCreateOrderResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DriverCreateOrderResultActivity_ViewBinding(final DriverCreateOrderResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.createOrderResultTvStartSite = Utils.findRequiredViewAsType(source, R.id.create_order_result_tv_start_site, "field 'createOrderResultTvStartSite'", TextView.class);
    target.createOrderResultTvEndSite = Utils.findRequiredViewAsType(source, R.id.create_order_result_tv_end_site, "field 'createOrderResultTvEndSite'", TextView.class);
    target.createOrderResultTvPhone = Utils.findRequiredViewAsType(source, R.id.create_order_result_tv_phone, "field 'createOrderResultTvPhone'", TextView.class);
    target.createOrderResultTvNumber = Utils.findRequiredViewAsType(source, R.id.create_order_result_tv_number, "field 'createOrderResultTvNumber'", TextView.class);
    target.createOrderResultTvName = Utils.findRequiredViewAsType(source, R.id.create_order_result_tv_name, "field 'createOrderResultTvName'", TextView.class);
    // Looked up without a type cast because only its click listener is needed, not a field.
    view = Utils.findRequiredView(source, R.id.create_order_result_tv_code, "method 'onViewClicked'");
    view2131230955 = view;
    // The debouncing listener filters rapid repeated clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_order_result_tv_pay, "method 'onViewClicked'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverCreateOrderResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createOrderResultTvStartSite = null;
    target.createOrderResultTvEndSite = null;
    target.createOrderResultTvPhone = null;
    target.createOrderResultTvNumber = null;
    target.createOrderResultTvName = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
  }
}
