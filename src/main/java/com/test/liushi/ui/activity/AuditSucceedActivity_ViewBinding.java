/*
 * Connects AuditSucceedActivity's @BindView fields to the views in its layout and later clears
 * them. The two-argument constructor looks up each id under the given root view and assigns the
 * result, typed as TextView or LinearLayout, to the matching field. The one-argument form uses the
 * activity window's decor view as that root, so the content view must already be set. unbind drops
 * the activity reference, nulls every field, and may be called only once.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class AuditSucceedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private AuditSucceedActivity target;

  public AuditSucceedActivity_ViewBinding(AuditSucceedActivity target) {
    // The decor view covers the whole window, so every id in the activity's content view can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public AuditSucceedActivity_ViewBinding(AuditSucceedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under the root or the view is not of the stated class.
    // The quoted text names the field in that error message.
    target.auditSucceedTvName = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_name, "field 'auditSucceedTvName'", TextView.class);
    target.auditSucceedTvCardNo = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_cardNo, "field 'auditSucceedTvCardNo'", TextView.class);
    target.auditSucceedTvDriveExpireTime = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_driveExpireTime, "field 'auditSucceedTvDriveExpireTime'", TextView.class);
    target.auditSucceedTvOnlineDriveExpireTime = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_onlineDriveExpireTime, "field 'auditSucceedTvOnlineDriveExpireTime'", TextView.class);
    target.auditSucceedTvCarType = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_carType, "field 'auditSucceedTvCarType'", TextView.class);
    target.auditSucceedTvPlateNo = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_plateNo, "field 'auditSucceedTvPlateNo'", TextView.class);
    target.auditSucceedTvCarColor = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_carColor, "field 'auditSucceedTvCarColor'", TextView.class);
    target.auditSucceedTvCarSeats = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_carSeats, "field 'auditSucceedTvCarSeats'", TextView.class);
    target.auditSucceedTvVehicleExpireTime = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_vehicleExpireTime, "field 'auditSucceedTvVehicleExpireTime'", TextView.class);
    target.auditSucceedTvOnlineTransportExpireTime = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_onlineTransportExpireTime, "field 'auditSucceedTvOnlineTransportExpireTime'", TextView.class);
    target.auditSucceedTvTrafficInsuranceExpireTime = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_trafficInsuranceExpireTime, "field 'auditSucceedTvTrafficInsuranceExpireTime'", TextView.class);
    target.auditSucceedTvVehicleInsuranceExpireTime = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_vehicleInsuranceExpireTime, "field 'auditSucceedTvVehicleInsuranceExpireTime'", TextView.class);
    target.auditSucceedTvCarryInsuranceExpireTime = Utils.findRequiredViewAsType(source, R.id.audit_succeed_tv_carryInsuranceExpireTime, "field 'auditSucceedTvCarryInsuranceExpireTime'", TextView.class);
    // These two LinearLayouts are the data container and the empty-state container, whose
    // visibility the activity swaps after a reply.
    target.auditSucceedLinData = Utils.findRequiredViewAsType(source, R.id.audit_succeed_lin_data, "field 'auditSucceedLinData'", LinearLayout.class);
    target.auditSucceedLinNull = Utils.findRequiredViewAsType(source, R.id.audit_succeed_lin_null, "field 'auditSucceedLinNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuditSucceedActivity target = this.target;
    // Guard against a double unbind: the first call nulls target, so any later call throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the views. Code running after this
    // point finds null in all fifteen fields.
    target.auditSucceedTvName = null;
    target.auditSucceedTvCardNo = null;
    target.auditSucceedTvDriveExpireTime = null;
    target.auditSucceedTvOnlineDriveExpireTime = null;
    target.auditSucceedTvCarType = null;
    target.auditSucceedTvPlateNo = null;
    target.auditSucceedTvCarColor = null;
    target.auditSucceedTvCarSeats = null;
    target.auditSucceedTvVehicleExpireTime = null;
    target.auditSucceedTvOnlineTransportExpireTime = null;
    target.auditSucceedTvTrafficInsuranceExpireTime = null;
    target.auditSucceedTvVehicleInsuranceExpireTime = null;
    target.auditSucceedTvCarryInsuranceExpireTime = null;
    target.auditSucceedLinData = null;
    target.auditSucceedLinNull = null;
  }
}
