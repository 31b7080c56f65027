/*
 * Looks up the nine views of a JourneyDetailAdapter.ViewHolder row by resource id and assigns them
 * to the holder's fields, then clears those fields in unbind. All lookups happen in the
 * constructor, so a row layout missing any listed id fails as soon as the holder is built rather
 * than on first use. The binding keeps the holder only until unbind, which may run once; a second
 * call finds the reference already cleared and throws.
 */
package com.test.liushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class JourneyDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private JourneyDetailAdapter.ViewHolder target;

    /**
     * Each lookup names the field in its message, so a missing or mistyped view reports which
     * holder field failed.
     */
    public JourneyDetailAdapter$ViewHolder_ViewBinding(JourneyDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.adapterJourneyDetailIvPhoto = Utils.findRequiredViewAsType(source, R.id.adapter_journey_detail_iv_photo, "field 'adapterJourneyDetailIvPhoto'", ImageView.class);
        target.adapterJourneyDetailTvPhoneName = Utils.findRequiredViewAsType(source, R.id.adapter_journey_detail_tv_phone_name, "field 'adapterJourneyDetailTvPhoneName'", TextView.class);
        target.adapterJourneyDetailTvState = Utils.findRequiredViewAsType(source, R.id.adapter_journey_detail_tv_state, "field 'adapterJourneyDetailTvState'", TextView.class);
        target.adapterJourneyDetailTvSite = Utils.findRequiredViewAsType(source, R.id.adapter_journey_detail_tv_site, "field 'adapterJourneyDetailTvSite'", TextView.class);
        target.adapterJourneyDetailTvDistance = Utils.findRequiredViewAsType(source, R.id.adapter_journey_detail_tv_distance, "field 'adapterJourneyDetailTvDistance'", TextView.class);
        target.adapterJourneyDetailLin = Utils.findRequiredViewAsType(source, R.id.adapter_journey_detail_lin, "field 'adapterJourneyDetailLin'", LinearLayout.class);
        target.adapterJourneyDetailTvCall = Utils.findRequiredViewAsType(source, R.id.adapter_journey_detail_tv_call, "field 'adapterJourneyDetailTvCall'", TextView.class);
        target.adapterJourneyDetailTvNavigation = Utils.findRequiredViewAsType(source, R.id.adapter_journey_detail_tv_navigation, "field 'adapterJourneyDetailTvNavigation'", TextView.class);
        target.adapterJourneyDetailTvShuttle = Utils.findRequiredViewAsType(source, R.id.adapter_journey_detail_tv_shuttle, "field 'adapterJourneyDetailTvShuttle'", TextView.class);
    }

    @Override
    public void unbind() {
        JourneyDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        target.adapterJourneyDetailIvPhoto = null;
        target.adapterJourneyDetailTvPhoneName = null;
        target.adapterJourneyDetailTvState = null;
        target.adapterJourneyDetailTvSite = null;
        target.adapterJourneyDetailTvDistance = null;
        target.adapterJourneyDetailLin = null;
        target.adapterJourneyDetailTvCall = null;
        target.adapterJourneyDetailTvNavigation = null;
        target.adapterJourneyDetailTvShuttle = null;
    }
}
