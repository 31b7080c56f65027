/*
 * Binds HomeFragment's annotated fields to views found under the given root. Clicks on the state
 * label go to onViewClicked through a debouncing listener. unbind nulls each bound field and
 * removes that click listener. It can run only once: after the first call target is null, and a
 * second call throws IllegalStateException.
 */
package com.test.liushi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.test.liushi.widget.MyListView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept separately so unbind can still reach the view and clear its click listener after target's
   * field has been nulled.
   */
  private View homeTvStateView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description, if the id is missing from the layout
    // or the view has the wrong type. So the layout must contain every id bound here.
    target.homeIvHeadPhoto = Utils.findRequiredViewAsType(source, R.id.home_iv_head_photo, "field 'homeIvHeadPhoto'", ImageView.class);
    target.homeTvUserName = Utils.findRequiredViewAsType(source, R.id.home_tv_user_name, "field 'homeTvUserName'", TextView.class);
    target.homeTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.home_tv_order_number, "field 'homeTvOrderNumber'", TextView.class);
    target.homeTvCompany = Utils.findRequiredViewAsType(source, R.id.home_tv_company, "field 'homeTvCompany'", TextView.class);
    target.homeTodayOrderNumber = Utils.findRequiredViewAsType(source, R.id.home_today_order_number, "field 'homeTodayOrderNumber'", TextView.class);
    target.homeTodayCurrent = Utils.findRequiredViewAsType(source, R.id.home_today_current, "field 'homeTodayCurrent'", TextView.class);
    target.homeMyListView = Utils.findRequiredViewAsType(source, R.id.home_my_list_view, "field 'homeMyListView'", MyListView.class);
    // home_tv_state is looked up once and used for both the field and the click listener, hence
    // the combined description.
    View view = Utils.findRequiredView(source, R.id.home_tv_state, "field 'homeTvState' and method 'onViewClicked'");
    target.homeTvState = Utils.castView(view, R.id.home_tv_state, "field 'homeTvState'", TextView.class);
    homeTvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.homeLinDayTitle = Utils.findRequiredViewAsType(source, R.id.home_lin_day_title, "field 'homeLinDayTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first is what makes a repeated unbind fail instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIvHeadPhoto = null;
    target.homeTvUserName = null;
    target.homeTvOrderNumber = null;
    target.homeTvCompany = null;
    target.homeTodayOrderNumber = null;
    target.homeTodayCurrent = null;
    target.homeMyListView = null;
    target.homeTvState = null;
    target.homeLinDayTitle = null;

    homeTvStateView.setOnClickListener(null);
    homeTvStateView = null;
  }
}
