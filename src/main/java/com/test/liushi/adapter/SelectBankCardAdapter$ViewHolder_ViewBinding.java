/*
 * Wires a bank card row's five views into the holder: the container, the logo image and three
 * texts. The constructor looks up each id in the row and assigns it to the matching field. unbind
 * releases the holder before nulling those fields, so calling it twice throws instead of silently
 * succeeding.
 */
package com.test.liushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class SelectBankCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectBankCardAdapter.ViewHolder target;

  /**
   * Called through ButterKnife.bind from the holder's constructor. Each lookup throws if the id is
   * absent from the row layout or the view has another class, so a layout mismatch shows up as
   * soon as a holder is created.
   */
  @UiThread
  public SelectBankCardAdapter$ViewHolder_ViewBinding(SelectBankCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterBankCardLinear = Utils.findRequiredViewAsType(source, R.id.adapter_bank_card_linear, "field 'adapterBankCardLinear'", LinearLayout.class);
    target.adapterBankCardImage = Utils.findRequiredViewAsType(source, R.id.adapter_bank_card_image, "field 'adapterBankCardImage'", ImageView.class);
    target.adapterBankCardName = Utils.findRequiredViewAsType(source, R.id.adapter_bank_card_name, "field 'adapterBankCardName'", TextView.class);
    target.adapterBankCardType = Utils.findRequiredViewAsType(source, R.id.adapter_bank_card_type, "field 'adapterBankCardType'", TextView.class);
    target.adapterBankCardNumber = Utils.findRequiredViewAsType(source, R.id.adapter_bank_card_number, "field 'adapterBankCardNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterBankCardLinear = null;
    target.adapterBankCardImage = null;
    target.adapterBankCardName = null;
    target.adapterBankCardType = null;
    target.adapterBankCardNumber = null;
  }
}
