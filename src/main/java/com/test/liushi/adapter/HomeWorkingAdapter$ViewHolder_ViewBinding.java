/*
 * Binds the six views of a home-working list row to the fields of HomeWorkingAdapter.ViewHolder,
 * and clears them again on unbind. The constructor looks each view up by its id inside the row
 * view passed as source. unbind nulls the same fields so the holder no longer references the row,
 * and it may run only once per binding.
 */
package com.test.liushi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class HomeWorkingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWorkingAdapter.ViewHolder target;

  public HomeWorkingAdapter$ViewHolder_ViewBinding(HomeWorkingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is absent from source
    // or the view found is not of the given class.
    target.adapterHomeWorkingTvState = Utils.findRequiredViewAsType(source, R.id.adapter_home_working_tv_state, "field 'adapterHomeWorkingTvState'", TextView.class);
    target.adapterHomeWorkingTvSiteOrigin = Utils.findRequiredViewAsType(source, R.id.adapter_home_working_tv_site_origin, "field 'adapterHomeWorkingTvSiteOrigin'", TextView.class);
    target.adapterHomeWorkingTvSiteTerminus = Utils.findRequiredViewAsType(source, R.id.adapter_home_working_tv_site_terminus, "field 'adapterHomeWorkingTvSiteTerminus'", TextView.class);
    target.adapterHomeWorkingTvStartTime = Utils.findRequiredViewAsType(source, R.id.adapter_home_working_tv_start_time, "field 'adapterHomeWorkingTvStartTime'", TextView.class);
    target.adapterHomeWorkingTvShuttleTime = Utils.findRequiredViewAsType(source, R.id.adapter_home_working_tv_shuttle_time, "field 'adapterHomeWorkingTvShuttleTime'", TextView.class);
    target.adapterHomeWorkingLinBase = Utils.findRequiredViewAsType(source, R.id.adapter_home_working_lin_base, "field 'adapterHomeWorkingLinBase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeWorkingAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of writing to a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterHomeWorkingTvState = null;
    target.adapterHomeWorkingTvSiteOrigin = null;
    target.adapterHomeWorkingTvSiteTerminus = null;
    target.adapterHomeWorkingTvStartTime = null;
    target.adapterHomeWorkingTvShuttleTime = null;
    target.adapterHomeWorkingLinBase = null;
  }
}
