/*
 * Binds seven views of the wallet screen to WithdrawHomeActivity's fields and sends clicks on the
 * withdraw button to its no-argument onViewClicked; unbind reverses this. The button view is held
 * in a field only so unbind can remove its listener.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.test.liushi.R;

public class WithdrawHomeActivity_ViewBinding implements Unbinder {
  private WithdrawHomeActivity target;

  private View view7f0802c2;

  public WithdrawHomeActivity_ViewBinding(WithdrawHomeActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawHomeActivity_ViewBinding(final WithdrawHomeActivity target, View source) {
    this.target = target;

    View view;
    target.walletTvAlready = Utils.findRequiredViewAsType(source, R.id.wallet_tv_already, "field 'walletTvAlready'", TextView.class);
    target.walletTvMay = Utils.findRequiredViewAsType(source, R.id.wallet_tv_may, "field 'walletTvMay'", TextView.class);
    target.walletTvAwait = Utils.findRequiredViewAsType(source, R.id.wallet_tv_await, "field 'walletTvAwait'", TextView.class);
    target.walletRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_recycler_view, "field 'walletRecyclerView'", RecyclerView.class);
    target.walletSmart = Utils.findRequiredViewAsType(source, R.id.wallet_smart, "field 'walletSmart'", SmartRefreshLayout.class);
    target.walletNull = Utils.findRequiredViewAsType(source, R.id.wallet_null, "field 'walletNull'", LinearLayout.class);
    target.walletTitle = Utils.findRequiredViewAsType(source, R.id.wallet_lin_title, "field 'walletTitle'", LinearLayout.class);
    // Looked up without a type check because only a click listener is attached to it; a missing id
    // still raises an error naming the method.
    view = Utils.findRequiredView(source, R.id.wallet_tv_button, "method 'onViewClicked'");
    view7f0802c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawHomeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletTvAlready = null;
    target.walletTvMay = null;
    target.walletTvAwait = null;
    target.walletRecyclerView = null;
    target.walletSmart = null;
    target.walletNull = null;
    target.walletTitle = null;

    // Detaching the listener stops later clicks from reaching the released activity.
    view7f0802c2.setOnClickListener(null);
    view7f0802c2 = null;
  }
}
