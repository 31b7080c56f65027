/*
 * Wires up ModifyPasswordActivity. It finds the three password fields and sends clicks on the
 * confirm view to onViewClicked, and unbind undoes both. confirmView is stored only so unbind can
 * detach the listener it set.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View confirmView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener can capture it; the listener is removed in unbind,
   * so it cannot reach the activity afterwards.
   */
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.modifyPasswordEtOld = Utils.findRequiredViewAsType(source, R.id.modify_password_et_old, "field 'modifyPasswordEtOld'", EditText.class);
    target.modifyPasswordEtNew = Utils.findRequiredViewAsType(source, R.id.modify_password_et_new, "field 'modifyPasswordEtNew'", EditText.class);
    target.modifyPasswordEtAgain = Utils.findRequiredViewAsType(source, R.id.modify_password_et_again, "field 'modifyPasswordEtAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_password_tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    // ButterKnife's debouncing listener drops clicks that follow each other in quick succession,
    // so a double tap does not start two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyPasswordEtOld = null;
    target.modifyPasswordEtNew = null;
    target.modifyPasswordEtAgain = null;

    // Removing the listener drops the view's reference to the anonymous class, which in turn holds
    // the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
