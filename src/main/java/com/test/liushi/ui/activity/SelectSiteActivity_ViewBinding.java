/*
 * Binds SelectSiteActivity's two city labels and two tag flows by id and sends taps on the confirm
 * view to onViewClicked; unbind undoes all of this. The one-argument constructor binds against the
 * window's decor view, so the content view must already be set. Each lookup is required: a missing
 * id or a wrong type throws, naming the quoted field.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectSiteActivity_ViewBinding implements Unbinder {
  private SelectSiteActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View quitView;

  public SelectSiteActivity_ViewBinding(SelectSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSiteActivity_ViewBinding(final SelectSiteActivity target, View source) {
    this.target = target;

    View view;
    target.selectSiteTvStartCity = Utils.findRequiredViewAsType(source, R.id.select_site_tv_start_city, "field 'selectSiteTvStartCity'", TextView.class);
    target.selectSiteStartFlow = Utils.findRequiredViewAsType(source, R.id.select_site_start_flow, "field 'selectSiteStartFlow'", TagFlowLayout.class);
    target.selectSiteTvEndCity = Utils.findRequiredViewAsType(source, R.id.select_site_tv_end_city, "field 'selectSiteTvEndCity'", TextView.class);
    target.selectSiteEndFlow = Utils.findRequiredViewAsType(source, R.id.select_site_end_flow, "field 'selectSiteEndFlow'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.select_site_tv_quit, "method 'onViewClicked'");
    quitView = view;
    // The debouncing listener ignores a second tap that arrives too quickly, so a double tap does
    // not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSiteActivity target = this.target;
    // unbind may run only once; target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectSiteTvStartCity = null;
    target.selectSiteStartFlow = null;
    target.selectSiteTvEndCity = null;
    target.selectSiteEndFlow = null;

    quitView.setOnClickListener(null);
    quitView = null;
  }
}
