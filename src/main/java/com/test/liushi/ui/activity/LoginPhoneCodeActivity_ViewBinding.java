/*
 * Wires LoginPhoneCodeActivity to its layout. It fills the phone label, the resend text and the
 * code input into the activity's fields. It routes taps on the resend text and on the confirm
 * button to onViewClicked(View), which tells them apart by id. The resend text is both a field and
 * a click target, so it is found once and then cast. The listeners are debounced, which drops
 * repeat taps that arrive before the first is handled. unbind clears the fields and listeners, and
 * throws if called twice.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.test.liushi.widget.VerCodeInputView;

public class LoginPhoneCodeActivity_ViewBinding implements Unbinder {
  private LoginPhoneCodeActivity target;

  private View view7f080191;

  private View view7f080192;

  public LoginPhoneCodeActivity_ViewBinding(LoginPhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneCodeActivity_ViewBinding(final LoginPhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    target.loginPhoneCodeTvPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_code_tv_phone, "field 'loginPhoneCodeTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_phone_code_tv_down, "field 'loginPhoneCodeTvDown' and method 'onViewClicked'");
    // castView checks that the view found above is a TextView before storing it in
    // loginPhoneCodeTvDown.
    target.loginPhoneCodeTvDown = Utils.castView(view, R.id.login_phone_code_tv_down, "field 'loginPhoneCodeTvDown'", TextView.class);
    view7f080192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPhoneCodeVerCode = Utils.findRequiredViewAsType(source, R.id.login_phone_code_ver_code, "field 'loginPhoneCodeVerCode'", VerCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.login_phone_code_tv_affirm, "method 'onViewClicked'");
    view7f080191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPhoneCodeActivity target = this.target;
    // Guards against a second unbind, when the view fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneCodeTvPhone = null;
    target.loginPhoneCodeTvDown = null;
    target.loginPhoneCodeVerCode = null;

    view7f080192.setOnClickListener(null);
    view7f080192 = null;
    view7f080191.setOnClickListener(null);
    view7f080191 = null;
  }
}
