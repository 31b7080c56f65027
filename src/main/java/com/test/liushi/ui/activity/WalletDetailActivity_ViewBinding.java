/*
 * Connects WalletDetailActivity to its layout. It looks up views by id and stores them in the
 * activity's fields. It sends clicks on the date label and both arrows to onViewClicked. unbind
 * later clears all of these.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class WalletDetailActivity_ViewBinding implements Unbinder {
  private WalletDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View walletDetailTvTimeView;

  private View ivZuoView;

  private View ivYouView;

  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    // Searches the window's decor view, so every bound id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public WalletDetailActivity_ViewBinding(final WalletDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.wallet_detail_tv_time, "field 'walletDetailTvTime' and method 'onViewClicked'");
    target.walletDetailTvTime = Utils.castView(view, R.id.wallet_detail_tv_time, "field 'walletDetailTvTime'", TextView.class);
    walletDetailTvTimeView = view;
    // Butter Knife's debouncing listener drops repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.walletDetailTvMoney = Utils.findRequiredViewAsType(source, R.id.wallet_detail_tv_money, "field 'walletDetailTvMoney'", TextView.class);
    target.walletDetailTvNumber = Utils.findRequiredViewAsType(source, R.id.wallet_detail_tv_number, "field 'walletDetailTvNumber'", TextView.class);
    target.walletDetailNull = Utils.findRequiredViewAsType(source, R.id.wallet_detail_null, "field 'walletDetailNull'", LinearLayout.class);
    target.walletDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_detail_recycler_view, "field 'walletDetailRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wallet_detail_iv_zuo, "method 'onViewClicked'");
    ivZuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_detail_iv_you, "method 'onViewClicked'");
    ivYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletDetailActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletDetailTvTime = null;
    target.walletDetailTvMoney = null;
    target.walletDetailTvNumber = null;
    target.walletDetailNull = null;
    target.walletDetailRecyclerView = null;

    // Removing the listeners stops these views from holding references to the activity after
    // unbinding.
    walletDetailTvTimeView.setOnClickListener(null);
    walletDetailTvTimeView = null;
    ivZuoView.setOnClickListener(null);
    ivZuoView = null;
    ivYouView.setOnClickListener(null);
    ivYouView = null;
  }
}
