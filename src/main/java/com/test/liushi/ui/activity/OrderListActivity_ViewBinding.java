/*
 * Finds OrderListActivity's refresh layout, recycler view and empty-state layout in a root view,
 * assigns them to its fields, and nulls them on unbind. It binds no click handlers, since the
 * activity attaches its own listeners in initListener.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.test.liushi.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Searches the window's decor view, so it has to run after the activity's content view is set.
   */
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.orderListSmart = Utils.findRequiredViewAsType(source, R.id.order_list_smart, "field 'orderListSmart'", SmartRefreshLayout.class);
    target.orderListRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_recycler_view, "field 'orderListRecyclerView'", RecyclerView.class);
    target.orderListNull = Utils.findRequiredViewAsType(source, R.id.order_list_null, "field 'orderListNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListSmart = null;
    target.orderListRecyclerView = null;
    target.orderListNull = null;
  }
}
