/*
 * Binds the forgot-password screen's four input fields and its code button to the activity, and
 * routes clicks on the code and next buttons to onViewClicked. The code button is both a field and
 * a click target, so it is found once and then cast. unbind nulls the fields, detaches both
 * listeners and throws on a second call.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.test.liushi.widget.GeneralEditText;

public class ForgetInputPhoneActivity_ViewBinding implements Unbinder {
  private ForgetInputPhoneActivity target;

  /**
   * Code button, kept so unbind can detach its listener.
   */
  private View view2131231048;

  /**
   * Next button, kept for the same reason.
   */
  private View view2131231049;

  public ForgetInputPhoneActivity_ViewBinding(ForgetInputPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetInputPhoneActivity_ViewBinding(final ForgetInputPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.forgetInputPhoneEtPhone = Utils.findRequiredViewAsType(source, R.id.forget_input_phone_et_phone, "field 'forgetInputPhoneEtPhone'", GeneralEditText.class);
    target.forgetInputPhoneEtCode = Utils.findRequiredViewAsType(source, R.id.forget_input_phone_et_code, "field 'forgetInputPhoneEtCode'", GeneralEditText.class);
    // The description names both uses, so a missing id reports both the field and the method.
    view = Utils.findRequiredView(source, R.id.forget_input_phone_tv_code, "field 'forgetInputPhoneTvCode' and method 'onViewClicked'");
    // Casting the view already found avoids a second lookup, and it throws if the view is not a
    // TextView.
    target.forgetInputPhoneTvCode = Utils.castView(view, R.id.forget_input_phone_tv_code, "field 'forgetInputPhoneTvCode'", TextView.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetInputPhoneEtPassword = Utils.findRequiredViewAsType(source, R.id.forget_input_phone_et_password, "field 'forgetInputPhoneEtPassword'", GeneralEditText.class);
    target.forgetInputPhoneEtPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.forget_input_phone_et_password_affirm, "field 'forgetInputPhoneEtPasswordAffirm'", GeneralEditText.class);
    // The next button has no field, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.forget_input_phone_tv_next, "method 'onViewClicked'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetInputPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetInputPhoneEtPhone = null;
    target.forgetInputPhoneEtCode = null;
    target.forgetInputPhoneTvCode = null;
    target.forgetInputPhoneEtPassword = null;
    target.forgetInputPhoneEtPasswordAffirm = null;

    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
  }
}
