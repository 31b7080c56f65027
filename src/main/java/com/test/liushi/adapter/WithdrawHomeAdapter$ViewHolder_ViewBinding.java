/*
 * Fills the view fields of a WithdrawHomeAdapter.ViewHolder from a row view and clears them again.
 * The constructor looks up each of the eight ids in the source view and casts the view to the
 * field's type; findRequiredViewAsType fails with an error naming the field if an id is missing or
 * has the wrong type. unbind may run only once: it nulls the stored target first, so a second call
 * throws IllegalStateException.
 */
package com.test.liushi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class WithdrawHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawHomeAdapter.ViewHolder target;

  public WithdrawHomeAdapter$ViewHolder_ViewBinding(WithdrawHomeAdapter.ViewHolder target,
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
  public void unbind() {
    WithdrawHomeAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail at once instead of
    // passing silently.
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
