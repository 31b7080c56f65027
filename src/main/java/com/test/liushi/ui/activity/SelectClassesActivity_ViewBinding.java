/*
 * Binds SelectClassesActivity's six annotated fields to views under a root view, and sends clicks
 * on the reload text and the confirm button to onViewClicked. Both clicked views are kept in
 * fields so unbind can detach their listeners. The confirm button has no field in the activity,
 * only a click binding. Clicks pass through DebouncingOnClickListener, which drops rapid repeat
 * clicks before they reach the activity.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectClassesActivity_ViewBinding implements Unbinder {
  private SelectClassesActivity target;
  private View loadClickView;
  private View confirmClickView;

  public SelectClassesActivity_ViewBinding(SelectClassesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectClassesActivity_ViewBinding(final SelectClassesActivity target, View source) {
    this.target = target;

    View view;
    target.selectClassesRlNull = Utils.findRequiredViewAsType(source, R.id.select_classes_rl_null, "field 'selectClassesRlNull'", RelativeLayout.class);
    target.selectClassesTvNull = Utils.findRequiredViewAsType(source, R.id.select_classes_tv_null, "field 'selectClassesTvNull'", TextView.class);
    // The reload view is found once and then cast, because the same view serves both the field and
    // the click binding; a view of the wrong class fails in castView.
    view = Utils.findRequiredView(source, R.id.select_classes_tv_load, "field 'selectClassesTvLoad' and method 'onViewClicked'");
    target.selectClassesTvLoad = Utils.castView(view, R.id.select_classes_tv_load, "field 'selectClassesTvLoad'", TextView.class);
    loadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectClassesLin = Utils.findRequiredViewAsType(source, R.id.select_classes_lin, "field 'selectClassesLin'", LinearLayout.class);
    target.selectClassesGirdView = Utils.findRequiredViewAsType(source, R.id.select_classes_gird_view, "field 'selectClassesGirdView'", GridView.class);
    target.selectClassesFlow = Utils.findRequiredViewAsType(source, R.id.select_classes_flow, "field 'selectClassesFlow'", TagFlowLayout.class);
    // Only the view is required here, since no field receives it.
    view = Utils.findRequiredView(source, R.id.select_classes_tv_confirm, "method 'onViewClicked'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectClassesActivity target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectClassesRlNull = null;
    target.selectClassesTvNull = null;
    target.selectClassesTvLoad = null;
    target.selectClassesLin = null;
    target.selectClassesGirdView = null;
    target.selectClassesFlow = null;

    // Clearing the listeners stops these views from calling back into the activity after unbind.
    loadClickView.setOnClickListener(null);
    loadClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
