/*
 * Finds ModifyPhoneActivity's phone text view in a root view and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing from the layout or the view is not a TextView,
    // so the layout and the field type must agree.
    target.modifyPhoneTvPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_tv_phone, "field 'modifyPhoneTvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyPhoneTvPhone = null;
  }
}
