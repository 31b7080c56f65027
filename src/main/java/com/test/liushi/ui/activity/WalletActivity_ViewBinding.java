/*
 * Looks up WalletActivity's money label, record area and order label by id, and attaches click
 * listeners to the detail and record entries. Both listeners pass the tapped view to
 * onViewClicked. The one-argument constructor uses the window's decor view, so the content view
 * must be set first. unbind may run only once: it nulls the fields, removes both listeners and
 * throws if called again.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Held only so unbind can detach the listener and drop the view.
   */
  private View moneyDetailView;

  private View moneyRecordView;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.walletTvMoney = Utils.findRequiredViewAsType(source, R.id.wallet_tv_money, "field 'walletTvMoney'", TextView.class);
    target.walletLinMoneyRecord = Utils.findRequiredViewAsType(source, R.id.wallet_lin_money_record, "field 'walletLinMoneyRecord'", LinearLayout.class);
    target.walletTvOrder = Utils.findRequiredViewAsType(source, R.id.wallet_tv_order, "field 'walletTvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_tv_money_detail, "method 'onViewClicked'");
    moneyDetailView = view;
    // The debouncing listener ignores a repeat tap that arrives too quickly, so one tap opens the
    // detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv_money_record, "method 'onViewClicked'");
    moneyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletTvMoney = null;
    target.walletLinMoneyRecord = null;
    target.walletTvOrder = null;

    moneyDetailView.setOnClickListener(null);
    moneyDetailView = null;
    moneyRecordView.setOnClickListener(null);
    moneyRecordView = null;
  }
}
