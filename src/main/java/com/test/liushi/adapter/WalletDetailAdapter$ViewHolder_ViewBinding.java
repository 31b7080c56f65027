/*
 * Binds a wallet row's two sections and their texts to the holder. Each section sits under its own
 * LinearLayout: the first holds a number, a time and an amount, and the second holds an amount, a
 * time and a status. The adapter shows one section and hides the other. The constructor assigns
 * all eight views by id, and unbind clears the holder reference before nulling them, so a repeated
 * unbind throws.
 */
package com.test.liushi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class WalletDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletDetailAdapter.ViewHolder target;

  /**
   * Reached from ButterKnife.bind in the holder constructor. Every view is required, so both
   * sections must exist in adapter_wallet_item even though each row shows only one; otherwise the
   * lookup throws, naming the field.
   */
  @UiThread
  public WalletDetailAdapter$ViewHolder_ViewBinding(WalletDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterWallet1Number = Utils.findRequiredViewAsType(source, R.id.adapter_wallet_1_number, "field 'adapterWallet1Number'", TextView.class);
    target.adapterWallet1Time = Utils.findRequiredViewAsType(source, R.id.adapter_wallet_1_time, "field 'adapterWallet1Time'", TextView.class);
    target.adapterWallet1Money = Utils.findRequiredViewAsType(source, R.id.adapter_wallet_1_money, "field 'adapterWallet1Money'", TextView.class);
    target.adapterWalletLin1 = Utils.findRequiredViewAsType(source, R.id.adapter_wallet_lin_1, "field 'adapterWalletLin1'", LinearLayout.class);
    target.adapterWallet2Money = Utils.findRequiredViewAsType(source, R.id.adapter_wallet_2_money, "field 'adapterWallet2Money'", TextView.class);
    target.adapterWallet2Time = Utils.findRequiredViewAsType(source, R.id.adapter_wallet_2_time, "field 'adapterWallet2Time'", TextView.class);
    target.adapterWallet2Status = Utils.findRequiredViewAsType(source, R.id.adapter_wallet_2_status, "field 'adapterWallet2Status'", TextView.class);
    target.adapterWalletLin2 = Utils.findRequiredViewAsType(source, R.id.adapter_wallet_lin_2, "field 'adapterWalletLin2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterWallet1Number = null;
    target.adapterWallet1Time = null;
    target.adapterWallet1Money = null;
    target.adapterWalletLin1 = null;
    target.adapterWallet2Money = null;
    target.adapterWallet2Time = null;
    target.adapterWallet2Status = null;
    target.adapterWalletLin2 = null;
  }
}
