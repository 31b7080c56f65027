/*
 * Wires LoginActivity to its layout. It looks up the phone field and the check box and stores them
 * in the activity's fields. It also attaches debounced click listeners to the next button and the
 * protocol link. The single-argument constructor searches from the window's decor view, so it
 * needs the layout already set, or the required lookups fail. unbind undoes all of this and may be
 * called only once.
 */
package com.test.liushi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.test.liushi.widget.GeneralEditText;
import com.test.liushi.widget.RoundCheckBox;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f080196;

  private View view7f080198;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginPhoneEtPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_et_phone, "field 'loginPhoneEtPhone'", GeneralEditText.class);
    target.loginRoundCheckBox = Utils.findRequiredViewAsType(source, R.id.login_round_check_box, "field 'loginRoundCheckBox'", RoundCheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_phone_tv_next, "method 'onViewClicked' and method 'onViewClicked'");
    view7f080196 = view;
    // Both handlers are bound to the same id, so a tap on the next button runs both, the
    // no-argument one first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_protocol, "method 'onViewClicked'");
    view7f080198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws here, before it reaches the view fields that the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneEtPhone = null;
    target.loginRoundCheckBox = null;

    view7f080196.setOnClickListener(null);
    view7f080196 = null;
    view7f080198.setOnClickListener(null);
    view7f080198 = null;
  }
}
