/*
 * Wires the join button to the activity's no-argument onViewClicked and removes that listener on
 * unbind. No view fields are bound, so unbind only detaches the listener, and a second call
 * throws.
 */
package com.test.liushi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View view2131231093;

  public JoinActivity_ViewBinding(JoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.join_button, "method 'onViewClicked'");
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is checked and nulled directly, since there are no view fields on the activity to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231093.setOnClickListener(null);
    view2131231093 = null;
  }
}
