/*
 * Binds SelectBankCardActivity's four annotated fields to views found under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. Every lookup is required, so a missing id or a view of the wrong class fails at binding
 * time rather than at first use.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.test.liushi.R;
import com.test.liushi.widget.TitleBar;

public class SelectBankCardActivity_ViewBinding implements Unbinder {
  private SelectBankCardActivity target;

  public SelectBankCardActivity_ViewBinding(SelectBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must already contain the inflated layout, or the required lookups fail.
   */
  public SelectBankCardActivity_ViewBinding(SelectBankCardActivity target, View source) {
    this.target = target;

    target.selectBankCardSmart = Utils.findRequiredViewAsType(source, R.id.select_bank_card_smart, "field 'selectBankCardSmart'", SmartRefreshLayout.class);
    target.selectBankCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_bank_card_recycler_view, "field 'selectBankCardRecyclerView'", RecyclerView.class);
    target.selectBankCardNull = Utils.findRequiredViewAsType(source, R.id.select_bank_card_null, "field 'selectBankCardNull'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SelectBankCardActivity target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectBankCardSmart = null;
    target.selectBankCardRecyclerView = null;
    target.selectBankCardNull = null;
    target.titleBar = null;
  }
}
