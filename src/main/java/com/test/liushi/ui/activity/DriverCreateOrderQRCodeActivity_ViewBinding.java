/*
 * Binds five views of the QR-code order screen to fields of the activity and releases them again.
 * The one-argument constructor searches the window's decor view, so the layout must already be
 * set, and unbind may run only once.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.test.liushi.widget.TitleBar;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class DriverCreateOrderQRCodeActivity_ViewBinding implements Unbinder {
  private DriverCreateOrderQRCodeActivity target;

  public DriverCreateOrderQRCodeActivity_ViewBinding(DriverCreateOrderQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverCreateOrderQRCodeActivity_ViewBinding(DriverCreateOrderQRCodeActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view has another type, and
    // the quoted text names the field in that error.
    target.driverCreateOrderTitleBar = Utils.findRequiredViewAsType(source, R.id.driver_create_order_title_bar, "field 'driverCreateOrderTitleBar'", TitleBar.class);
    target.driverCreateOrderQrTvType = Utils.findRequiredViewAsType(source, R.id.driver_create_order_qr_tv_type, "field 'driverCreateOrderQrTvType'", TextView.class);
    target.driverCreateOrderQrTvMoney = Utils.findRequiredViewAsType(source, R.id.driver_create_order_qr_tv_money, "field 'driverCreateOrderQrTvMoney'", TextView.class);
    target.driverCreateOrderQrIv = Utils.findRequiredViewAsType(source, R.id.driver_create_order_qr_iv, "field 'driverCreateOrderQrIv'", ImageView.class);
    target.driverCreateOrderQrRlBack = Utils.findRequiredViewAsType(source, R.id.driver_create_order_qr_rl_back, "field 'driverCreateOrderQrRlBack'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    DriverCreateOrderQRCodeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.driverCreateOrderTitleBar = null;
    target.driverCreateOrderQrTvType = null;
    target.driverCreateOrderQrTvMoney = null;
    target.driverCreateOrderQrIv = null;
    target.driverCreateOrderQrRlBack = null;
  }
}
