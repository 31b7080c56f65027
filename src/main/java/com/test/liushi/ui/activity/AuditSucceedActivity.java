/*
 * Shows the details of a driver whose review has passed: name, card number, licence and permit
 * expiry dates, car type, plate, colour, seats and three insurance expiry dates. initData starts
 * the single request, driverInfoSucceed. Its callback parses the reply into a DriverInfo, writes
 * each value into its bound TextView, and then swaps the empty-state layout for the data layout.
 * Every callback path hides the loading dialog that is opened before the request.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.model.DriverInfo;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.StringUtil;

/**
 * 审核通过
 */
public class AuditSucceedActivity extends BaseActivity {

    /**
     * These fields are assigned by AuditSucceedActivity_ViewBinding and set back to null by its
     * unbind, so code that runs after unbind must not use them.
     */
    @BindView(R.id.audit_succeed_tv_name)
    TextView auditSucceedTvName;
    @BindView(R.id.audit_succeed_tv_cardNo)
    TextView auditSucceedTvCardNo;
    @BindView(R.id.audit_succeed_tv_driveExpireTime)
    TextView auditSucceedTvDriveExpireTime;
    @BindView(R.id.audit_succeed_tv_onlineDriveExpireTime)
    TextView auditSucceedTvOnlineDriveExpireTime;
    @BindView(R.id.audit_succeed_tv_carType)
    TextView auditSucceedTvCarType;
    @BindView(R.id.audit_succeed_tv_plateNo)
    TextView auditSucceedTvPlateNo;
    @BindView(R.id.audit_succeed_tv_carColor)
    TextView auditSucceedTvCarColor;
    @BindView(R.id.audit_succeed_tv_carSeats)
    TextView auditSucceedTvCarSeats;
    @BindView(R.id.audit_succeed_tv_vehicleExpireTime)
    TextView auditSucceedTvVehicleExpireTime;
    @BindView(R.id.audit_succeed_tv_onlineTransportExpireTime)
    TextView auditSucceedTvOnlineTransportExpireTime;
    @BindView(R.id.audit_succeed_tv_trafficInsuranceExpireTime)
    TextView auditSucceedTvTrafficInsuranceExpireTime;
    @BindView(R.id.audit_succeed_tv_vehicleInsuranceExpireTime)
    TextView auditSucceedTvVehicleInsuranceExpireTime;
    @BindView(R.id.audit_succeed_tv_carryInsuranceExpireTime)
    TextView auditSucceedTvCarryInsuranceExpireTime;
    /**
     * Container for the detail rows. It is made visible only after every text field has been
     * filled without an exception.
     */
    @BindView(R.id.audit_succeed_lin_data)
    LinearLayout auditSucceedLinData;
    /**
     * Empty-state container, hidden in the same step that shows auditSucceedLinData.
     */
    @BindView(R.id.audit_succeed_lin_null)
    LinearLayout auditSucceedLinNull;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_succeed;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        driverInfoSucceed();

    }

    @Override
    protected void initListener() {

    }

    /**
     * The loading dialog is opened before the request, so each of the three callbacks has to call
     * hideLoading; a path that skipped it would leave the dialog on screen.
     */
    private void driverInfoSucceed(){
        showLoadDialog();
        MyRequest.driverInfoSucceed(this, new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                hideLoading();
                try {
                    // Any exception from here on, such as a reply that fastjson cannot turn into a
                    // DriverInfo, jumps to the catch block before the visibility swap. The
                    // empty-state layout then stays as it was, and the exception message is shown
                    // as a toast.
                    DriverInfo driverInfo = JSON.parseObject(response, DriverInfo.class);
                    // 实体回调

                    auditSucceedTvName.setText(StringUtil.getString(driverInfo.getName()));
                    auditSucceedTvCardNo.setText(StringUtil.getString(driverInfo.getCardNo()));
                    auditSucceedTvDriveExpireTime.setText(StringUtil.getString(driverInfo.getDriveExpireTime()));
                    auditSucceedTvOnlineDriveExpireTime.setText(StringUtil.getString(driverInfo.getOnlineDriveExpireTime()));
                    auditSucceedTvCarType.setText(StringUtil.getString(driverInfo.getCarType()));
                    auditSucceedTvPlateNo.setText(StringUtil.getString(driverInfo.getPlateNo()));
                    auditSucceedTvCarColor.setText(StringUtil.getString(driverInfo.getCarColor()));
                    auditSucceedTvCarSeats.setText(StringUtil.getString(driverInfo.getCarSeats()));
                    auditSucceedTvVehicleExpireTime.setText(StringUtil.getString(driverInfo.getVehicleExpireTime()));
                    auditSucceedTvOnlineTransportExpireTime.setText(StringUtil.getString(driverInfo.getOnlineTransportExpireTime()));
                    auditSucceedTvTrafficInsuranceExpireTime.setText(StringUtil.getString(driverInfo.getTrafficInsuranceExpireTime()));
                    auditSucceedTvVehicleInsuranceExpireTime.setText(StringUtil.getString(driverInfo.getVehicleInsuranceExpireTime()));
                    auditSucceedTvCarryInsuranceExpireTime.setText(StringUtil.getString(driverInfo.getCarryInsuranceExpireTime()));



                    // The swap happens only after all thirteen setText calls have succeeded, so a
                    // partly filled form is never revealed.
                    auditSucceedLinNull.setVisibility(View.GONE);
                    auditSucceedLinData.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    // Parse and view failures are both printed and shown to the user as a toast,
                    // unlike BankCardActivity, which only prints them.
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            // A server error and a missing network are handled the same way: close the dialog and
            // show the message. The views keep whatever state they had.
            @Override
            public void error(int code, String errorMessage) {
                hideLoading();
                showToast(errorMessage);
            }

            @Override
            public void noNetwork(int code, String errorMessage) {
                hideLoading();
                showToast(errorMessage);
            }
        });
    }

    /**
     * Top-bar hooks: this screen shows the bar, passes 0 as the colour value and true for the
     * text-colour flag.
     */
    @Override
    public boolean showTopBar() {
        return true;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    public boolean topBarTextColor() {
        return true;
    }

    /**
     * Sliding back to close this screen is enabled.
     */
    @Override
    public boolean isActivitySlideBack() {
        return true;
    }
}
