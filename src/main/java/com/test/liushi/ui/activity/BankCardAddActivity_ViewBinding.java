/*
 * Binds BankCardAddActivity's three EditTexts and its bank TextView, and routes clicks on the bank
 * TextView and on the submit view to the activity's onClick. The bank TextView is both a field and
 * a click source, so it is looked up once and then cast. The submit view is looked up only so its
 * listener can be attached. Both click views are kept in fields so that unbind can remove their
 * listeners after nulling the activity's fields.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class BankCardAddActivity_ViewBinding implements Unbinder {
  private BankCardAddActivity target;

  /**
   * Kept only so unbind can detach the listener; by then the activity's own field for this view
   * has already been set to null.
   */
  private View bindBankTextBankTypeView;

  private View bankCardAddTvGotoView;

  public BankCardAddActivity_ViewBinding(BankCardAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
    this.target = target;

    View view;
    target.bindBankEditName = Utils.findRequiredViewAsType(source, R.id.bind_bank_edit_name, "field 'bindBankEditName'", EditText.class);
    target.bindBankEditBankId = Utils.findRequiredViewAsType(source, R.id.bind_bank_edit_bank_id, "field 'bindBankEditBankId'", EditText.class);
    target.bindBankEditBankSub = Utils.findRequiredViewAsType(source, R.id.bind_bank_edit_bank_sub, "field 'bindBankEditBankSub'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_bank_text_bank_type, "field 'bindBankTextBankType' and method 'onClick'");
    target.bindBankTextBankType = Utils.castView(view, R.id.bind_bank_text_bank_type, "field 'bindBankTextBankType'", TextView.class);
    bindBankTextBankTypeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The submit view needs only a listener, so it is neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.bank_card_add_tv_goto, "method 'onClick'");
    bankCardAddTvGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindBankEditName = null;
    target.bindBankEditBankId = null;
    target.bindBankEditBankSub = null;
    target.bindBankTextBankType = null;

    // Removing the listeners detaches the anonymous classes, which hold the activity, from the
    // views.
    bindBankTextBankTypeView.setOnClickListener(null);
    bindBankTextBankTypeView = null;
    bankCardAddTvGotoView.setOnClickListener(null);
    bankCardAddTvGotoView = null;
  }
}
