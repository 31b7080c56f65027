/*
 * Binds WelcomeActivity's ivWelcome field to the PercentRelativeLayout with id iv_welcome,
 * searching from the window's decor view when only the activity is given, and clears it on unbind.
 */
package com.test.liushi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes the check above throw on any second unbind; the view reference is then
    // dropped.
    this.target = null;

    target.ivWelcome = null;
  }
}
