/*
 * Binds the withdraw screen's views to fields of a WithdrawActivity and sends clicks on three
 * views to its onViewClicked(View), then undoes all of it in unbind. The constructor looks up four
 * views as typed fields and three clickable views. All three click listeners forward the clicked
 * view, so the activity tells them apart by the view it receives. The clickable views are kept in
 * fields only so unbind can detach their listeners.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View view7f0802d9;

  private View view7f0802da;

  private View view7f0802d7;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error naming the field when the id is absent or has another
    // view type, so a layout change here breaks binding at construction.
    target.withdrawSelectBankCardText = Utils.findRequiredViewAsType(source, R.id.withdraw_select_bank_card_text, "field 'withdrawSelectBankCardText'", TextView.class);
    target.withdrawEtMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_et_money, "field 'withdrawEtMoney'", EditText.class);
    target.withdrawTvMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_money, "field 'withdrawTvMoney'", TextView.class);
    target.withdrawListView = Utils.findRequiredViewAsType(source, R.id.withdraw_list_view, "field 'withdrawListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_tv_all, "method 'onViewClicked'");
    view7f0802d9 = view;
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a fast
    // double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_tv_confirm, "method 'onViewClicked'");
    view7f0802da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_select_bank_card_lin, "method 'onViewClicked'");
    view7f0802d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawSelectBankCardText = null;
    target.withdrawEtMoney = null;
    target.withdrawTvMoney = null;
    target.withdrawListView = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    view7f0802d9.setOnClickListener(null);
    view7f0802d9 = null;
    view7f0802da.setOnClickListener(null);
    view7f0802da = null;
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
  }
}
