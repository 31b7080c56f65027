/*
 * Binds PersonalCenterActivity's avatar image and name text. Clicks on the head row and the name
 * row both go to the single onViewClicked(View), which tells them apart by view id. headView and
 * nameView are kept so unbind can remove both listeners.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  private View headView;

  private View nameView;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if either row id or either field id is missing from the layout, or a field's view has
   * the wrong type.
   */
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    target.personalCenterIvHead = Utils.findRequiredViewAsType(source, R.id.personal_center_iv_head, "field 'personalCenterIvHead'", ImageView.class);
    target.personalCenterTvName = Utils.findRequiredViewAsType(source, R.id.personal_center_tv_name, "field 'personalCenterTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_center_lin_head, "method 'onViewClicked'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is passed on so the switch in onViewClicked can see which row was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_lin_name, "method 'onViewClicked'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalCenterIvHead = null;
    target.personalCenterTvName = null;

    // After the fields are nulled, each listener is detached and each kept view cleared, so the
    // binding holds no views after unbind.
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}
