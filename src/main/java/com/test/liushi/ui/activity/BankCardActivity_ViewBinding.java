/*
 * Assigns BankCardActivity's five bound views from its layout by id and clears them again in
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws if its
 * id is missing or the view has a different type, and unbind throws if it is called a second time.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.test.liushi.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    // The card container is a ShadowLayout. The activity makes it visible once a reply has been
    // parsed.
    target.bankCardShadow = Utils.findRequiredViewAsType(source, R.id.bank_card_shadow, "field 'bankCardShadow'", ShadowLayout.class);
    target.bankCardTvBankType = Utils.findRequiredViewAsType(source, R.id.bank_card_tv_bank_type, "field 'bankCardTvBankType'", TextView.class);
    target.bankCardTvUserName = Utils.findRequiredViewAsType(source, R.id.bank_card_tv_user_name, "field 'bankCardTvUserName'", TextView.class);
    target.bankCardTvCardId = Utils.findRequiredViewAsType(source, R.id.bank_card_tv_card_id, "field 'bankCardTvCardId'", TextView.class);
    // The empty-state container that is hidden when card data arrives.
    target.bankCardNull = Utils.findRequiredViewAsType(source, R.id.bank_card_null, "field 'bankCardNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCardShadow = null;
    target.bankCardTvBankType = null;
    target.bankCardTvUserName = null;
    target.bankCardTvCardId = null;
    target.bankCardNull = null;
  }
}
