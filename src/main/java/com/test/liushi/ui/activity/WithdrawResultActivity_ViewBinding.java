/*
 * Binds the ten views of the withdrawal result screen to WithdrawResultActivity's fields and sets
 * them back to null in unbind. No click listeners are attached, so this class holds no view fields
 * of its own. The activity must not use these fields after unbind, because each one is nulled
 * there.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
  private WithdrawResultActivity target;

  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or has a
    // different view type, so binding fails at once rather than at first use.
    target.withdrawResultTvSubmitTitle = Utils.findRequiredViewAsType(source, R.id.withdraw_result_tv_submit_title, "field 'withdrawResultTvSubmitTitle'", TextView.class);
    target.withdrawResultLin = Utils.findRequiredViewAsType(source, R.id.withdraw_result_lin, "field 'withdrawResultLin'", LinearLayout.class);
    target.withdrawResultTvSubmitTime = Utils.findRequiredViewAsType(source, R.id.withdraw_result_tv_submit_time, "field 'withdrawResultTvSubmitTime'", TextView.class);
    target.withdrawResultTvDisposeTitle = Utils.findRequiredViewAsType(source, R.id.withdraw_result_tv_dispose_title, "field 'withdrawResultTvDisposeTitle'", TextView.class);
    target.withdrawResultTvDisposeTime = Utils.findRequiredViewAsType(source, R.id.withdraw_result_tv_dispose_time, "field 'withdrawResultTvDisposeTime'", TextView.class);
    target.withdrawResultTvResult = Utils.findRequiredViewAsType(source, R.id.withdraw_result_tv_result, "field 'withdrawResultTvResult'", TextView.class);
    // The two progress views are bound as plain View with no type check, which matches their field
    // type.
    target.withdrawResultViewDispose = Utils.findRequiredView(source, R.id.withdraw_result_view_dispose, "field 'withdrawResultViewDispose'");
    target.withdrawResultViewResult = Utils.findRequiredView(source, R.id.withdraw_result_view_result, "field 'withdrawResultViewResult'");
    target.withdrawResultIvResult = Utils.findRequiredViewAsType(source, R.id.withdraw_result_iv_result, "field 'withdrawResultIvResult'", ImageView.class);
    target.withdrawResultTvResultTime = Utils.findRequiredViewAsType(source, R.id.withdraw_result_tv_result_time, "field 'withdrawResultTvResultTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawResultActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawResultTvSubmitTitle = null;
    target.withdrawResultLin = null;
    target.withdrawResultTvSubmitTime = null;
    target.withdrawResultTvDisposeTitle = null;
    target.withdrawResultTvDisposeTime = null;
    target.withdrawResultTvResult = null;
    target.withdrawResultViewDispose = null;
    target.withdrawResultViewResult = null;
    target.withdrawResultIvResult = null;
    target.withdrawResultTvResultTime = null;
  }
}
