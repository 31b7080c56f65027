/*
 * Binds PrepareDataActivity's photo view and name field, and sends clicks on the photo and on the
 * submit view to onViewClicked(View). The photo view is both a field and a click source, so it is
 * looked up once and then cast, while the submit view only gets a listener. unbind nulls the
 * fields and detaches both listeners.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class PrepareDataActivity_ViewBinding implements Unbinder {
  private PrepareDataActivity target;

  private View photoView;

  private View submitView;

  public PrepareDataActivity_ViewBinding(PrepareDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrepareDataActivity_ViewBinding(final PrepareDataActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing id covers
    // both uses; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.prepare_data_iv_photo, "field 'prepareDataIvPhoto' and method 'onViewClicked'");
    target.prepareDataIvPhoto = Utils.castView(view, R.id.prepare_data_iv_photo, "field 'prepareDataIvPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prepareDataEtName = Utils.findRequiredViewAsType(source, R.id.prepare_data_et_name, "field 'prepareDataEtName'", EditText.class);
    // The submit view is never stored on the activity; submitView keeps it here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.prepare_data_tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrepareDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prepareDataIvPhoto = null;
    target.prepareDataEtName = null;

    // photoView is the same view as prepareDataIvPhoto. That field was nulled above, so the
    // listener is removed through this kept reference.
    photoView.setOnClickListener(null);
    photoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
