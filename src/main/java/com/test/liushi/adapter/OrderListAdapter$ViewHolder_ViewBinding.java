/*
 * Wires the four text views of an order row into the holder's fields and later clears them. The
 * constructor looks up each id in the row view and stores the match in the holder. unbind drops
 * the holder reference before nulling every field, so a second unbind throws instead of repeating
 * the work.
 */
package com.test.liushi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  /**
   * ButterKnife.bind finds this class by its name and calls this constructor. A missing id, or a
   * view of another type, makes the lookup throw with a message naming the field.
   */
  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.adapterOrderListTvSiteOrigin = Utils.findRequiredViewAsType(source, R.id.adapter_order_list_tv_site_origin, "field 'adapterOrderListTvSiteOrigin'", TextView.class);
    target.adapterOrderListTvSiteTerminus = Utils.findRequiredViewAsType(source, R.id.adapter_order_list_tv_site_terminus, "field 'adapterOrderListTvSiteTerminus'", TextView.class);
    target.adapterOrderListTvStatus = Utils.findRequiredViewAsType(source, R.id.adapter_order_list_tv_status, "field 'adapterOrderListTvStatus'", TextView.class);
    target.adapterOrderListTvTime = Utils.findRequiredViewAsType(source, R.id.adapter_order_list_tv_time, "field 'adapterOrderListTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterOrderListTvSiteOrigin = null;
    target.adapterOrderListTvSiteTerminus = null;
    target.adapterOrderListTvStatus = null;
    target.adapterOrderListTvTime = null;
  }
}
