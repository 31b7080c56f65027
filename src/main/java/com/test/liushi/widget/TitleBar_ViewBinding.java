/*
 * Binds TitleBar's annotated fields to the children of a source view and routes clicks on the
 * right text to onViewClicked; unbind releases all of them again. Each lookup is required, so a
 * missing id or a view of the wrong type fails while binding. One binder serves one target, and
 * unbind works once.
 */
package com.test.liushi.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  private View titleBarTitleRightView;

  public TitleBar_ViewBinding(TitleBar target) {
    // The bar is its own source, because its children are inflated into it.
    this(target, target);
  }

  public TitleBar_ViewBinding(final TitleBar target, View source) {
    this.target = target;

    View view;
    target.titleBarClose = Utils.findRequiredViewAsType(source, R.id.title_bar_close, "field 'titleBarClose'", ImageView.class);
    target.titleBarTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_title_left, "field 'titleBarTitleLeft'", TextView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    // The right text is fetched once for both its field and its click listener; the view is kept
    // so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.title_bar_title_right, "field 'titleBarTitleRight' and method 'onViewClicked'");
    target.titleBarTitleRight = Utils.castView(view, R.id.title_bar_title_right, "field 'titleBarTitleRight'", TextView.class);
    titleBarTitleRightView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", RelativeLayout.class);
    target.titleBarBottomLine = Utils.findRequiredView(source, R.id.title_bar_bottom_line, "field 'titleBarBottomLine'");
  }

  @Override
  public void unbind() {
    TitleBar target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarClose = null;
    target.titleBarTitleLeft = null;
    target.titleBarTitle = null;
    target.titleBarTitleRight = null;
    target.titleBarLin = null;
    target.titleBarBottomLine = null;

    titleBarTitleRightView.setOnClickListener(null);
    titleBarTitleRightView = null;
  }
}
