/*
 * Binds the journey detail screen's map, text views, passenger layout and list to the activity,
 * and makes the start-time text clickable. unbind nulls all seven fields, detaches the listener
 * and throws if it is called twice.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.test.liushi.R;

public class JourneyDetailActivity_ViewBinding implements Unbinder {
  private JourneyDetailActivity target;

  /**
   * Start-time view, kept only so unbind can remove its click listener.
   */
  private View view2131231096;

  public JourneyDetailActivity_ViewBinding(JourneyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JourneyDetailActivity_ViewBinding(final JourneyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view's type differs, so the layout must
    // contain all seven ids.
    target.journeyDetailMap = Utils.findRequiredViewAsType(source, R.id.journey_detail_map, "field 'journeyDetailMap'", MapView.class);
    target.journeyTvSiteOrigin = Utils.findRequiredViewAsType(source, R.id.journey_tv_site_origin, "field 'journeyTvSiteOrigin'", TextView.class);
    target.journeyTvSiteTerminus = Utils.findRequiredViewAsType(source, R.id.journey_tv_site_terminus, "field 'journeyTvSiteTerminus'", TextView.class);
    target.journeyStartTime = Utils.findRequiredViewAsType(source, R.id.journey_tv_start_time, "field 'journeyStartTime'", TextView.class);
    target.journeyTvPassengerNumber = Utils.findRequiredViewAsType(source, R.id.journey_tv_passenger_number, "field 'journeyTvPassengerNumber'", TextView.class);
    target.journeyLinPassenger = Utils.findRequiredViewAsType(source, R.id.journey_lin_passenger, "field 'journeyLinPassenger'", LinearLayout.class);
    target.journeyMyListView = Utils.findRequiredViewAsType(source, R.id.journey_my_list_view, "field 'journeyMyListView'", ListView.class);
    // journey_tv_start_time is found a second time here, so the same view is both the
    // journeyStartTime field and the click target.
    view = Utils.findRequiredView(source, R.id.journey_tv_start_time, "method 'onViewClicked'");
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JourneyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.journeyDetailMap = null;
    target.journeyTvSiteOrigin = null;
    target.journeyTvSiteTerminus = null;
    target.journeyStartTime = null;
    target.journeyTvPassengerNumber = null;
    target.journeyLinPassenger = null;
    target.journeyMyListView = null;

    // Detaching the listener drops its reference to the activity.
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
  }
}
