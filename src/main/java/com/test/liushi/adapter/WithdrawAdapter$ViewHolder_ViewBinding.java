/*
 * Connects a withdraw row holder to the three views in its row: the constructor looks each one up
 * by id in the row's root view and stores it on the holder, and unbind later clears the same
 * fields.
 */
package com.test.liushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

/**
 * ButterKnife binding for the withdraw type row holder. It is created when the holder's
 * constructor calls ButterKnife.bind.
 */
public class WithdrawAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private WithdrawAdapter.ViewHolder target;

  @UiThread
  public WithdrawAdapter$ViewHolder_ViewBinding(WithdrawAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the row or
    // belongs to a view of another type.
    target.adapterWithdrawIv = Utils.findRequiredViewAsType(source, R.id.adapter_withdraw_iv, "field 'adapterWithdrawIv'", ImageView.class);
    target.adapterWithdrawRadioBtn = Utils.findRequiredViewAsType(source, R.id.adapter_withdraw_radio_btn, "field 'adapterWithdrawRadioBtn'", RadioButton.class);
    target.adapterWithdrawLin = Utils.findRequiredViewAsType(source, R.id.adapter_withdraw_lin, "field 'adapterWithdrawLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row's views.
    target.adapterWithdrawIv = null;
    target.adapterWithdrawRadioBtn = null;
    target.adapterWithdrawLin = null;
  }
}
