/*
 * Base class for the app's fragments: it inflates the layout, binds views, runs the setup hooks
 * from subclasses, and offers helpers for loading dialogs, toasts, general dialogs, an
 * order-cancel dialog and phone calls. It also runs continuous location updates through an
 * AMapLocationClient and sends each successful fix to MyRequest.driverLocation. The GPS state is
 * recorded in isOpenGPS when openLocation runs and checked again after each upload response. When
 * GPS has been switched on or off since then, openLocation runs again and location restarts in the
 * matching mode. Fixes only arrive after openLocation or startLocation has been called, and
 * onDestroyLocation stops them.
 */
package com.test.liushi.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.test.liushi.R;
import com.test.liushi.model.MyJPushMessageBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.GPSSettingsUtil;
import com.test.liushi.util.OrderCancelDialogUtil;
import com.test.liushi.util.UniversalDialogUtil;
import com.test.liushi.widget.LoadingDialog;

/**
 * Subclasses supply the layout id and three setup hooks; every other member is a shared helper
 * whose state is held in the fields below.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Released in onDestroyView; it stays null if onCreateView never ran, and the null check there
     * covers that case.
     */
    private Unbinder bind;
    /**
     * Root view inflated in onCreateView and returned by getMyView; it is null before the first
     * onCreateView.
     */
    private View view;
    /**
     * The one loading dialog this fragment tracks; each showLoadDialog call dismisses the old one
     * before replacing it, and hideLoading dismisses it.
     */
    private LoadingDialog dialog;
    /**
     * Single receiver for the order-cancel confirm click; it is read when the click happens, so
     * setting it after showOrderCancel still takes effect.
     */
    public onOrderCancelClickListener orderCancelClickListener;
    /**
     * A new client is created on every startLocation; openLocation and onDestroyLocation stop and
     * destroy the current one.
     */
    public AMapLocationClient mLocationClient;
    /**
     * GPS state sampled in openLocation; after each upload response it is compared with the
     * current state to detect a switch.
     */
    private boolean isOpenGPS;
    public AMapLocationClientOption mLocationOption;
    /**
     * Last fix that came with a success code; it stays null until the first successful callback
     * and is never cleared.
     */
    public AMapLocation myAmapLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the hooks so that views bound into subclass fields can be used
        // inside initView, initData and initListener.
        bind = ButterKnife.bind(this, view);
        // The hooks run in a fixed order: views first, then data, then listeners.
        initView();
        initData();
        initListener();
        return view;
    }

    public View getMyView() {
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bind done in onCreateView; bind is null if the view was never created.
        if (bind != null) {
            bind.unbind();
        }
    }

    protected void showLoadDialog() {
        // Dismissing before reassigning stops a second call from leaving the earlier dialog on
        // screen with no reference left to close it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The back key can cancel it but a touch outside cannot; the message comes from the
        // loading string resource.
        dialog = new LoadingDialog.Builder(getContext())
                .setCancelable(true)
                .setMessage(getString(R.string.loading))
                .setCancelOutside(false)
                .create();
        dialog.show();
    }

    /**
     * Same replacement rule as the no-argument version, but with a message from the caller and
     * setShowMessage(true).
     */
    protected void showLoadDialog(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog.Builder(getContext())
                .setMessage(message)
                .setShowMessage(true)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        dialog.show();
    }

    protected void hideLoading() {
        // Does nothing when no dialog was ever created or the current one is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * toast
     *
     * @param msg
     */
    public void showToast(String msg) {
        // A null message is dropped and no toast appears.
        if (msg != null) {
            ToastUtil.getInstance()._short(getActivity(), msg);
        }
    }

    /**
     * 带有标题和内容文本的dialog
     *
     * @param title
     * @param detail
     * @param titleVisible
     */
    public UniversalDialogUtil showDialogs(String title, String detail, boolean titleVisible) {
        // Builds with the activity as context and returns whatever build produces to the caller.
        return new UniversalDialogUtil.Builder().setContext(getActivity())
                .setTitle(title)
                .setDetail(detail)
                .setTitleVisible(titleVisible)
                .build();
    }

    /**
     * 带有标题，内容文本以及自定义确认按钮的dialog
     *
     * @param title
     * @param detail
     * @param confirm
     * @param titleVisible
     */
    public UniversalDialogUtil showDialogs(String title, String detail, String confirm, boolean titleVisible) {
        return new UniversalDialogUtil.Builder().setContext(getActivity())
                .setTitle(title)
                .setDetail(detail)
                .setConfirm(confirm)
                .setTitleVisible(titleVisible)
                .build();
    }

    /**
     * 带有标题，内容，控制dialog能否拦截返回键
     *
     * @param title
     * @param detail
     * @param titleVisible
     * @param isCancelable
     */
    public UniversalDialogUtil showDialogs(String title, String detail, boolean titleVisible, boolean isCancelable) {
        return new UniversalDialogUtil.Builder().setContext(getActivity())
                .setTitle(title)
                .setDetail(detail)
                .setCancelable(isCancelable)
                .setTitleVisible(titleVisible)
                .build();
    }

    /**
     * 订单取消
     *
     * @param bean
     */
    public void showOrderCancel(MyJPushMessageBean bean) {
        // The dialog's cancel callback forwards to orderCancelClickListener; with no listener set
        // the callback does nothing, and the built dialog is not kept here.
        new OrderCancelDialogUtil.Builder().setMyJPushMessageBean(bean)
                .setContext(getActivity()).setonOrderCancelListener(new OrderCancelDialogUtil.onOrderCancelListener() {
            @Override
            public void setOnCancelClickListener() {
                if (orderCancelClickListener != null) {
                    orderCancelClickListener.setOnConfirmClickListener();
                }
            }
        }).build();
    }

    /**
     * Stores a single listener and replaces any earlier one; passing null clears it.
     */
    public void setOnItemClickListener(onOrderCancelClickListener onItemClickListener) {
        orderCancelClickListener = onItemClickListener;
    }

    public interface onOrderCancelClickListener {
        void setOnConfirmClickListener();
    }

    /**
     * 打电话
     *
     * @param phoneNumber
     */
    public void callPhone(String phoneNumber) {
        // ACTION_CALL dials straight away instead of opening the dialer; a null number becomes the
        // text tel:null through string concatenation.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Order matters: the GPS flag is recorded first, then the old client is torn down, then a new
     * client starts in the mode that fits the current GPS state. For example, GPS off at call time
     * gives isOpenGPS false and Battery_Saving mode.
     */
    public void openLocation() {
        //记录gps是否打开
        isOpenGPS = GPSSettingsUtil.checkGPSIsOpen(getActivity());
        //销毁实例后再从新开启定位
        if (mLocationClient != null) {
            // Without this the old client would keep running alongside the new one that
            // startLocation creates.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        startLocation(GPSSettingsUtil.checkGPSIsOpen(getActivity()));
    }

    public void onDestroyLocation() {
        // mLocationClient still points at the destroyed client afterwards; a later openLocation
        // replaces it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Each call creates a new client without stopping any existing one, so the previous client has
     * to be torn down first, as openLocation does.
     */
    public void startLocation(boolean gpsOpen) {
        //初始化
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        if (gpsOpen) {
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        } else {
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        }
        // The lines below set continuous updates every 30 * 1000 = 30000 ms, include address
        // details and refuse mock locations; then the options are applied and start is called.
        mLocationOption.setNeedAddress(true);

        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);

        //设置定位间隔，30秒
        mLocationOption.setInterval(30 * 1000);

        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * Set when the fragment instance is constructed, so it is already non-null when startLocation
     * registers it; it runs for every fix the client delivers.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Only a success code updates myAmapLocation and starts an upload; a null location
                // is ignored completely.
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //定位成功回调信息，设置相关消息
                    myAmapLocation = amapLocation;
                    Log.i("TAG", "当前定位结果来源-----" + myAmapLocation.getLocationType());
                    driverLocation(myAmapLocation.getLongitude(),myAmapLocation.getLatitude());

                } else {
                    // Only the permission failure code opens the GPS settings prompt; every other
                    // failure is only logged.
                    if (amapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
                        // 错误码12时弹出GPS设置提示
                        GPSSettingsUtil.ShowAlertDialog(getActivity());
                    }
                    //定位失败,amapLocation.getErrorCode()是错误码，amapLocation.getErrorInfo() 是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };


    //司机定位坐标
    private void driverLocation(double lon, double lat) {
        // Sends longitude before latitude, the same order as this method's parameters.
        MyRequest.driverLocation(getActivity(), lon, lat, new RequestCallBack() {

            @Override
            public void response(int code, String msg) {
                // True exactly when the GPS state differs from the one recorded in openLocation.
                // For example, recorded false and now true gives !false == true, so location
                // restarts in Hight_Accuracy mode. This check runs only on a server response,
                // whatever its code; error and noNetwork leave location running as it is.
                if (!isOpenGPS == GPSSettingsUtil.checkGPSIsOpen(getActivity())) {
                    openLocation();
                }
            }

            @Override
            public void error(int code, String errMsg) {

            }

            @Override
            public void noNetwork(int code, String msg) {

            }
        });
    }


}
