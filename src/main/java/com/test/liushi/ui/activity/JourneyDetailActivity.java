/*
 * Shows one booking's journey to the driver: a map with route stops and passenger pickup or
 * drop-off markers, a list of passenger orders, and a header with the line name, departure time
 * and counts or income. passengerLocation fetches the booking by bookingDetailId, fills the header
 * and the list, calls LinePlace to fetch and mark the route stops, and calls showMarker for each
 * passenger order. Both marker lists are matched by snippet, so a refetch moves existing markers
 * instead of stacking duplicates. Confirming a passenger action posts the next order state through
 * affirmGetCar and then refetches, as does a broadcast matching MainActivity.action. Granting
 * location permission leads to a GPS check and an own-location fix that is pushed into the list
 * adapter, and tapping a marker's info window or a list row opens the AMap route page with this
 * activity as its navigation callback.
 */
package com.test.liushi.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.blankj.utilcode.util.SpanUtils;
import com.test.liushi.R;
import com.test.liushi.adapter.InfoWinAdapter;
import com.test.liushi.adapter.JourneyDetailAdapter;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.model.InfoWinBean;
import com.test.liushi.model.JourneyPassengerBean;
import com.test.liushi.model.LinePlaceBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.GPSSettingsUtil;
import com.test.liushi.util.PermissionManager;
import com.test.liushi.util.StringUtil;
import com.test.liushi.util.UniversalDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程详情
 */
public class JourneyDetailActivity extends BaseActivity implements INaviInfoCallback {

    /**
     * Its lifecycle is forwarded from initView, onResume, onPause and onDestroy; markers and
     * camera moves go through aMap, which is taken from this view.
     */
    @BindView(R.id.journey_detail_map)
    MapView journeyDetailMap;
    /**
     * Rows come from the passenger orders of each fetch; the adapter's call, navigation and
     * shuttle buttons report back through the listener set in initListener.
     */
    @BindView(R.id.journey_my_list_view)
    ListView journeyMyListView;
    @BindView(R.id.journey_tv_site_origin)
    TextView journeyTvSiteOrigin;
    @BindView(R.id.journey_tv_site_terminus)
    TextView journeyTvSiteTerminus;
    /**
     * Filled with styled text by passengerLocation: the order income when the driver order's state
     * is 2, otherwise the assigned and boarded ticket counts.
     */
    @BindView(R.id.journey_tv_passenger_number)
    TextView journeyTvPassengerNumber;
    /**
     * Clicking this label toggles the adapter's state flag through onViewClicked.
     */
    @BindView(R.id.journey_tv_start_time)
    TextView journeyStartTime;
    /**
     * Hidden when the response body is empty, when the user order list is empty, or when the
     * driver order's state is 2.
     */
    @BindView(R.id.journey_lin_passenger)
    LinearLayout journeyLinPassenger;

    /**
     * Taken once from the map view in initView; every marker, camera move and own-location setting
     * uses it, so it must be set before the first fetch returns.
     */
    private AMap aMap;
    /**
     * Shared by every marker on the map; its title, image and detail clicks are all routed to
     * startNavigation.
     */
    private InfoWinAdapter infoWinAdapter;
    private JourneyDetailAdapter journeyDetailAdapter;
    /**
     * Passenger markers, each holding its user order id as the snippet; showMarker scans this list
     * for that id to update a marker in place rather than add a second one.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Route stop markers, each holding the stop name as the snippet, which showMarkerPlace uses as
     * the match key.
     */
    private List<Marker> markerLines = new ArrayList<>();
    /**
     * Read from the launching intent's "bookingDetailId" extra and sent with both the detail fetch
     * and every passenger state change.
     */
    private String bookingDetailId;
    /**
     * Mirrors the flag last passed to journeyDetailAdapter.setState, so onBackPressed can tell
     * whether to clear it or close the screen.
     */
    private boolean state;
    /**
     * Latest error-free fix from the map's own-location layer; the same value is handed to the
     * list adapter.
     */
    private LatLng latLng;
    /**
     * The current own-location client, replaced by each startMyLocation call and ended in
     * onDestroy.
     */
    private AMapLocationClient locationClient;
    /**
     * The receiver runs on the main thread, so the Handler posts there; the booking is refetched
     * one second after the broadcast, with the loading dialog shown in the meantime.
     */
    private BroadcastReceiver passengerOrder = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                showLoadDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passengerLocation();
                    }
                }, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_journey_detail;
    }

    /**
     * Order matters: the map gets onCreate before getMap, the info window adapter is set before
     * any marker exists, and the list adapter exists before the first fetch, whose response calls
     * setNewData on it.
     */
    @Override
    protected void initView() {
        // savedInstanceState comes from the base class; MapView needs onCreate before its map is
        // used.
        journeyDetailMap.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = journeyDetailMap.getMap();
        }
        // getStringExtra gives null when the extra is absent.
        bookingDetailId = getIntent().getStringExtra("bookingDetailId");
        infoWinAdapter = new InfoWinAdapter(this);
        aMap.setInfoWindowAdapter(infoWinAdapter);
        // Created here rather than later because both the fetch response and the location listener
        // write into it.
        journeyDetailAdapter = new JourneyDetailAdapter(this);
        journeyMyListView.setAdapter(journeyDetailAdapter);
        showLoadDialog();
        // First load of the booking; each callback of the request hides the loading dialog shown
        // just above.
        passengerLocation();
        //注册广播
        IntentFilter intentFilter = new IntentFilter(MainActivity.action);
        // Registered after the first fetch is started; any later broadcast with this action
        // refetches through passengerOrder.
        registerReceiver(passengerOrder, intentFilter);
    }

    @Override
    protected void initData() {
        // Asks for the location permissions under request code 1000; results come back through
        // onRequestPermissionsResult, and noM and granted both go on to the GPS check while denied
        // only shows a toast.
        PermissionManager.getInstance().get(JourneyDetailActivity.this).requestPermissions(PermissionManager.locationPermissions, PermissionManager.locationPermissionTips).requestCodes(1000).request(new PermissionManager.RequestPermissionCallBack() {
            @Override
            public void noM() {
                //初始化
                initGPSLocation();
            }

            @Override
            public void granted() {
                //初始化
                initGPSLocation();
            }

            @Override
            public void denied() {
                showToast("请手动开启相关权限");
            }
        });
    }

    @Override
    protected void initListener() {
        // All three click areas of an info window do the same thing: open the route page with the
        // clicked marker as the destination.
        infoWinAdapter.setOnItemClickListener(new InfoWinAdapter.onItemClickListener() {
            @Override
            public void setOnItemTitleClickListener(Marker marker) {
                //开启导航
                startNavigation(marker);
            }

            @Override
            public void setOnItemImageClickListener(Marker marker) {
                //开启导航
                startNavigation(marker);
            }

            @Override
            public void setOnItemDetailClickListener(Marker marker) {
                //开启导航
                startNavigation(marker);
            }
        });

        // Each tap toggles the marker's info window; returning true marks the click as consumed,
        // so the map skips its default marker-click handling.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }
                return true;
            }
        });

        journeyDetailAdapter.setOnItemClickListener(new JourneyDetailAdapter.onItemClickListener() {
            @Override
            public void setOnItemClickCallListener(int position, JourneyPassengerBean.UserOrderBean data) {
                //申请拨打电话权限
                getPermissions(data.getUserPhone());
            }

            // Orders in a state above 3 (delivered) navigate to the drop-off point, the rest to
            // the pickup point; for example state 4 uses getOffLat and getOffLon, while state 2 or
            // 3 uses getOnLat and getOnLon. The coordinates must be numeric strings, as
            // Double.parseDouble throws otherwise.
            @Override
            public void setOnItemClickNavigationListener(int position, JourneyPassengerBean.UserOrderBean data) {
                Poi end;
                if (data.getOrderState() > 3) {//送达
                    end = new Poi(StringUtil.getString(data.getGetOffPoint()), new LatLng(Double.parseDouble(StringUtil.getString(data.getGetOffLat())), Double.parseDouble(StringUtil.getString(data.getGetOffLon()))), "");
                } else {//上车、已指派
                    end = new Poi(StringUtil.getString(data.getGetOnPoint()), new LatLng(Double.parseDouble(StringUtil.getString(data.getGetOnLat())), Double.parseDouble(StringUtil.getString(data.getGetOnLon()))), "");
                }
                //导航路径
                AmapNaviPage.getInstance().showRouteActivity(JourneyDetailActivity.this,
                        new AmapNaviParams(null, null, end, AmapNaviType.DRIVER), JourneyDetailActivity.this);
            }

            // The dialog and state change happen in passengerOperation; sites is the text shown in
            // its message.
            @Override
            public void setOnItemClickShuttleListener(int position, JourneyPassengerBean.UserOrderBean data, String sites) {
                //乘客、上车、送达
                passengerOperation(position, data, sites);
            }
        });

    }

    /**
     * The destination name is the marker's title: the stop name for route markers, or the pickup
     * or drop-off point name for passenger markers.
     */
    private void startNavigation(Marker marker) {
        Poi end = new Poi(marker.getTitle(), marker.getPosition(), "");
        //导航路径
        AmapNaviPage.getInstance().showRouteActivity(JourneyDetailActivity.this,
                new AmapNaviParams(null, null, end, AmapNaviType.DRIVER), JourneyDetailActivity.this);
    }

    /**
     * 乘客定位信息
     */
    private void passengerLocation() {
        // The whole response handler sits in one try block, so a failure such as a null driver
        // order or a non-numeric coordinate is printed and leaves whatever was already updated on
        // screen.
        MyRequest.passengerLocation(this, bookingDetailId, new RequestCallBack() {
            @Override
            public void response(int status, String msg) {
                // Hidden before parsing so the dialog closes even when parsing fails.
                hideLoading();
                try {
                    if (!StringUtil.isEmpty(msg)) {
                        // getDriverOrder is used without a null check throughout; a null there
                        // ends the handler through the catch below.
                        JourneyPassengerBean journeyPassengerBean = JSON.parseObject(msg, JourneyPassengerBean.class);
                        //路线id
                        LinePlace(StringUtil.getString(journeyPassengerBean.getDriverOrder().getLineId()), journeyPassengerBean.getDriverOrder().getCurrentState());
                        //起点、终点
                        if (!StringUtil.isEmpty(journeyPassengerBean.getDriverOrder().getLineName())) {
                            // lineName is split at its first "-". For example, "A-B" shows origin
                            // "A" and terminus "B", and "A-B-C" shows "A" and "B-C". Without a "-",
                            // the whole name is the origin and the terminus is empty.
                            String lineName = StringUtil.getString(journeyPassengerBean.getDriverOrder().getLineName());
                            int dash = lineName.indexOf("-");
                            journeyTvSiteOrigin.setText(dash < 0 ? lineName : lineName.substring(0, dash));
                            journeyTvSiteTerminus.setText(dash < 0 ? "" : lineName.substring(dash + 1));
                        }
                        //出发时间
                        journeyStartTime.setText(StringUtil.getString(journeyPassengerBean.getDriverOrder().getBookingDate()) + " " + StringUtil.getString(journeyPassengerBean.getDriverOrder().getBookingTime()));
                        //上车人数、乘客总数
                        int number = 0;//上车人数
                        // Both counters stay 0 when the driver order's state is 2 or the user
                        // order list is null or empty.
                        int passengerNumber = 0;//乘客总数
                        // In state 2 only the income is shown, no passenger markers are drawn and
                        // the list is not updated for this fetch.
                        if (journeyPassengerBean.getDriverOrder().getCurrentState() == 2) {
                            // Two spans: the label in black at 14sp, then the sum bill in the
                            // accent colour at 20sp; getDimension converts the sp resources to
                            // pixels.
                            SpanUtils.with(journeyTvPassengerNumber)
                                    .append("订单收入  ¥ ")
                                    .setForegroundColor(Color.parseColor(getString(R.color.color_000000)))
                                    .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                                    .append(StringUtil.getString(journeyPassengerBean.getDriverOrder().getSumBill()))
                                    .setForegroundColor(Color.parseColor(getString(R.color.colorAccent)))
                                    .setFontSize((int) getResources().getDimension(R.dimen.sp_20))
                                    .create();

                            journeyLinPassenger.setVisibility(View.GONE);
                        } else {
                            // A null user order list leaves the passenger section's visibility and
                            // the count text as they were.
                            if (journeyPassengerBean.getUserOrder() != null) {
                                // An empty list hides the section, but the count text below is
                                // still rebuilt with both numbers 0.
                                if (journeyPassengerBean.getUserOrder().size() == 0) {
                                    journeyLinPassenger.setVisibility(View.GONE);
                                } else {
                                    journeyLinPassenger.setVisibility(View.VISIBLE);
                                    // Every order's tickets count toward the assigned total, and
                                    // tickets of orders in a state above 3 toward the boarded
                                    // total. Example: ticketNum 2 in state 2, 1 in state 4 and 3
                                    // in state 5 give assigned 6 and boarded 4.
                                    for (int i = 0; i < journeyPassengerBean.getUserOrder().size(); i++) {
                                        passengerNumber = passengerNumber + journeyPassengerBean.getUserOrder().get(i).getTicketNum();
                                        if (journeyPassengerBean.getUserOrder().get(i).getOrderState() > 3) {
                                            number = number + journeyPassengerBean.getUserOrder().get(i).getTicketNum();
                                        }
                                        //每条数据标记
                                        showMarker(journeyPassengerBean.getUserOrder().get(i));
                                    }

                                    // The list receives the orders only after their markers are
                                    // placed, so a coordinate that fails to parse stops the
                                    // handler before the list is replaced.
                                    journeyDetailAdapter.setNewData(journeyPassengerBean.getUserOrder());
                                }

                                // Five spans alternate black 14sp labels with accent 20sp numbers,
                                // reading for the example above as "分配6人，已上车4人".
                                SpanUtils.with(journeyTvPassengerNumber)
                                        .append("分配")
                                        .setForegroundColor(Color.parseColor(getString(R.color.color_000000)))
                                        .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                                        .append(StringUtil.getString(passengerNumber))
                                        .setForegroundColor(Color.parseColor(getString(R.color.colorAccent)))
                                        .setFontSize((int) getResources().getDimension(R.dimen.sp_20))
                                        .append("人，已上车")
                                        .setForegroundColor(Color.parseColor(getString(R.color.color_000000)))
                                        .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                                        .append(StringUtil.getString(number))
                                        .setForegroundColor(Color.parseColor(getString(R.color.colorAccent)))
                                        .setFontSize((int) getResources().getDimension(R.dimen.sp_20))
                                        .append("人")
                                        .setForegroundColor(Color.parseColor(getString(R.color.color_000000)))
                                        .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                                        .create();
                            }
                        }
                    } else {
                        // An empty body only hides the passenger section; the header text from an
                        // earlier fetch stays.
                        journeyLinPassenger.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both failure callbacks close the loading dialog and show the message returned with
            // the failure.
            @Override
            public void error(int status, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void noNetwork(int status, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * 地图标记行程点
     */
    private void LinePlace(String lineId, int state) {
        // error and noNetwork do nothing, so a failed stop fetch leaves the stop markers and
        // camera unchanged.
        MyRequest.driverLinePlace(this, lineId, new RequestCallBack() {
            @Override
            public void response(int status, String msg) {
                try {
                    if (!StringUtil.isEmpty(msg)) {
                        List<LinePlaceBean> linePlaceBean = JSON.parseArray(msg, LinePlaceBean.class);
                        // For each stop the camera may move, then the stop is marked; a stop whose
                        // coordinates fail to parse ends the loop, keeping the stops already
                        // marked.
                        for (int i = 0; i < linePlaceBean.size(); i++) {
                            //将起点、终点置中
                            if (state == 2) {
                                // With the driver order in state 2 the camera centres on terminus
                                // stops (type 2), otherwise on origin stops (type 0), at zoom 12;
                                // if several stops match, the last one processed wins.
                                if (linePlaceBean.get(i).getPlaceType() == 2) {
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(StringUtil.getString(linePlaceBean.get(i).getPlaceLat())), Double.parseDouble(StringUtil.getString(linePlaceBean.get(i).getPlaceLon()))), 12);
                                    aMap.moveCamera(cameraUpdate);
                                }
                            } else {
                                if (linePlaceBean.get(i).getPlaceType() == 0) {
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(StringUtil.getString(linePlaceBean.get(i).getPlaceLat())), Double.parseDouble(StringUtil.getString(linePlaceBean.get(i).getPlaceLon()))), 12);
                                    aMap.moveCamera(cameraUpdate);
                                }
                            }
                            //标记
                            showMarkerPlace(linePlaceBean.get(i).getPlaceType(), new LatLng(Double.parseDouble(StringUtil.getString(linePlaceBean.get(i).getPlaceLat())), Double.parseDouble(StringUtil.getString(linePlaceBean.get(i).getPlaceLon()))), StringUtil.getString(linePlaceBean.get(i).getPlaceName()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures of the stop fetch are not reported to the user.
            @Override
            public void error(int status, String msg) {

            }

            @Override
            public void noNetwork(int status, String msg) {

            }
        });
    }

    /**
     * 操作
     */
    private void passengerOperation(int position, JourneyPassengerBean.UserOrderBean data, String sites) {
        // The message depends on the order state: 2 asks to go pick up the passenger, 3 confirms
        // boarding and 4 confirms delivery; any other state leaves it empty.
        String message = "";
        switch (data.getOrderState()) {
            case 2://已指派
                message = "去接乘客" + sites;
                break;
            case 3://已上车
                message = "乘客" + sites + "已上车";
                break;
            case 4://已送达
                message = "乘客" + sites + "已送达";
                break;
        }

        // Cancel just dismisses; the plain cancel callback does nothing.
        showDialogs(message).setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
            @Override
            public void setOnCancelListener() {

            }

            @Override
            public void setOnCancelClickListener(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnConfirmClickListener(AlertDialog dialog) {
                dialog.dismiss();
                // Confirming advances the order by one state: 2 sends 3, 3 sends 4 and 4 sends 5.
                // For any other state the dialog closes without a request.
                switch (data.getOrderState()) {
                    case 2://已指派
                        affirmGetCar(data, 3, position);
                        break;
                    case 3://已上车
                        affirmGetCar(data, 4, position);
                        break;
                    case 4://已送达
                        affirmGetCar(data, 5, position);
                        break;
                }
            }
        });
    }

    /**
     * 到达、上车、送达
     */
    private void affirmGetCar(JourneyPassengerBean.UserOrderBean bean, int operationID, int position) {
        // The loading dialog opened here is closed by the refetch on success or by the failure
        // callbacks.
        showLoadDialog();
        // The operation id is sent as its decimal string, together with the booking id and the
        // user order id.
        MyRequest.passengerGetCar(this, bookingDetailId, bean.getId(), String.valueOf(operationID), new RequestCallBack() {
            @Override
            public void response(int status, String msg) {
                try {
                    // Any successful response, whatever its status, triggers a full refetch so the
                    // list, counts and markers reflect the new state.
                    passengerLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the list is not refetched, so the row keeps its old state.
            @Override
            public void error(int status, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void noNetwork(int status, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * 初始化GPS
     */
    private void initGPSLocation() {
        // If GPS is off, GPSSettingsUtil shows its dialog; onActivityResult calls this method
        // again for GPS_REQUEST_CODE, so the check repeats after returning from settings.
        if (GPSSettingsUtil.checkGPSIsOpen(JourneyDetailActivity.this)) {//判断gps是否打开
            startMyLocation();
        } else {
            GPSSettingsUtil.ShowAlertDialog(JourneyDetailActivity.this);
        }
    }

    /**
     * 地图标记自身地理
     */
    private void startMyLocation() {
        // The client is a one-shot, high-accuracy request that refuses mock locations. A new
        // request ends the previous client, and the last one ends in onDestroy.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // Built on the application context; mLocationListener receives the single fix this client
        // produces.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(mLocationListener);
        final AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClientOption.setNeedAddress(true);
        locationClientOption.setOnceLocation(true);
        locationClientOption.setMockEnable(false);
        locationClient.setLocationOption(locationClientOption);
        locationClient.startLocation();

        // The map's own-location layer is separate from the client above: it refreshes every 5
        // seconds, draws with a transparent stroke and the theme fill, follows the position
        // without recentring the map, and feeds onMyLocationChange.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.app_theme_transparent));
        myLocationStyle.strokeWidth(1.0f);
        myLocationStyle.interval(5 * 1000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Only fixes whose extras carry error code 0 are stored and sent to the adapter; a missing
        // code defaults to -1 and is logged like any other error, and a location without extras is
        // ignored.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location == null) {
                    return;
                }
                Bundle bundle = location.getExtras();
                if (bundle != null) {
                    int errorCode = bundle.getInt(MyLocationStyle.ERROR_CODE, -1);
                    if (errorCode == 0) {
                        latLng = new LatLng(location.getLatitude(), location.getLongitude());

                        journeyDetailAdapter.setLatLngData(latLng);
                    } else {
                        Log.e("Map", (String) bundle.get(MyLocationStyle.ERROR_INFO));
                    }
                }
            }
        });
        // Hides the map's zoom buttons.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
    }

    //地图标记
    private void showMarkerPlace(int type, LatLng latLng, String sites) {
        // Route stop info windows use type 2, passenger ones type 1 (see showMarker); the detail
        // text names the stop kind.
        InfoWinBean infoWinBean = new InfoWinBean();
        infoWinBean.setType(2);
        // With no stop markers yet, the stop is added directly; types other than 0, 1 and 2 add
        // nothing.
        if (markerLines.size() == 0) {//第一条数据标注
            switch (type) {
                case 0:
                    infoWinBean.setDetail("起点");

                    Marker marker1 = aMap.addMarker(markerOptions(latLng, R.mipmap.detail_qi));
                    marker1.setSnippet(sites);
                    marker1.setTitle(sites);
                    marker1.setObject(infoWinBean);
                    markerLines.add(marker1);
                    break;
                case 1:
                    infoWinBean.setDetail("途经点");

                    Marker marker2 = aMap.addMarker(markerOptions(latLng, R.mipmap.detail_tu));
                    marker2.setSnippet(sites);
                    marker2.setTitle(sites);
                    marker2.setObject(infoWinBean);
                    markerLines.add(marker2);
                    break;
                case 2:
                    infoWinBean.setDetail("终点");

                    Marker marker3 = aMap.addMarker(markerOptions(latLng, R.mipmap.detail_zhong));
                    marker3.setSnippet(sites);
                    marker3.setTitle(sites);
                    marker3.setObject(infoWinBean);
                    markerLines.add(marker3);
                    break;
            }
        } else {
            // The list is scanned for a marker whose snippet equals the stop name. A match is
            // moved and relabelled but keeps its icon even if the type changed; if nothing
            // matches, the last iteration adds a new marker. Example: with markers A and B, a stop
            // named A moves A, and a stop named C is appended.
            for (int i = 0; i < markerLines.size(); i++) {
                if (markerLines.get(i).getSnippet().equals(sites)) {//标记相同站点
                    switch (type) {
                        case 0:
                            infoWinBean.setDetail("起点");
                            break;
                        case 1:
                            infoWinBean.setDetail("途经点");
                            break;
                        case 2:
                            infoWinBean.setDetail("终点");
                            break;
                    }
                    markerLines.get(i).setPosition(latLng);
                    markerLines.get(i).setTitle(sites);
                    markerLines.get(i).setObject(infoWinBean);

                    // Hiding and reshowing an open info window makes it redraw with the new
                    // InfoWinBean.
                    if (markerLines.get(i).isInfoWindowShown()) {
                        markerLines.get(i).hideInfoWindow();
                        markerLines.get(i).showInfoWindow();
                    }
                    break;
                } else {//标记不同站点
                    // Adding waits until every existing marker has been compared, so a stop is
                    // only added when no name matched.
                    if ((markerLines.size() - 1) == i) {
                        switch (type) {
                            case 0:
                                infoWinBean.setDetail("起点");

                                Marker marker1 = aMap.addMarker(markerOptions(latLng, R.mipmap.detail_qi));
                                marker1.setSnippet(sites);
                                marker1.setTitle(sites);
                                marker1.setObject(infoWinBean);
                                markerLines.add(marker1);
                                break;
                            case 1:
                                infoWinBean.setDetail("途经点");

                                Marker marker2 = aMap.addMarker(markerOptions(latLng, R.mipmap.detail_tu));
                                marker2.setSnippet(sites);
                                marker2.setTitle(sites);
                                marker2.setObject(infoWinBean);
                                markerLines.add(marker2);
                                break;
                            case 2:
                                infoWinBean.setDetail("终点");

                                Marker marker3 = aMap.addMarker(markerOptions(latLng, R.mipmap.detail_zhong));
                                marker3.setSnippet(sites);
                                marker3.setTitle(sites);
                                marker3.setObject(infoWinBean);
                                markerLines.add(marker3);
                                break;
                        }

                        // Stops the scan so the marker just appended at the new last index is not
                        // visited.
                        break;
                    }
                }
            }
        }
    }

    //地图标记
    private void showMarker(JourneyPassengerBean.UserOrderBean userOrderBean) {
        // The info window shows the passenger's phone number; the marker snippet holds the user
        // order id used for matching.
        InfoWinBean infoWinBean = new InfoWinBean();
        infoWinBean.setType(1);
        infoWinBean.setDetail(StringUtil.getString(userOrderBean.getUserPhone()));
        // Orders in a state above 3 get the drop-off point and chengke_xia icon, the rest the
        // pickup point and chengke_shang icon.
        if (markers.size() == 0) {
            if (userOrderBean.getOrderState() > 3) {//送达
                Marker marker = aMap.addMarker(markerOptions(new LatLng(Double.parseDouble(StringUtil.getString(userOrderBean.getGetOffLat())), Double.parseDouble(StringUtil.getString(userOrderBean.getGetOffLon()))), R.mipmap.chengke_xia));
                marker.setSnippet(userOrderBean.getId());
                marker.setTitle(StringUtil.getString(userOrderBean.getGetOffPoint()));
                marker.setObject(infoWinBean);
                markers.add(marker);
            } else {//上车、已指派
                Marker marker = aMap.addMarker(markerOptions(new LatLng(Double.parseDouble(StringUtil.getString(userOrderBean.getGetOnLat())), Double.parseDouble(StringUtil.getString(userOrderBean.getGetOnLon()))), R.mipmap.chengke_shang));
                marker.setSnippet(userOrderBean.getId());
                marker.setTitle(StringUtil.getString(userOrderBean.getGetOnPoint()));
                marker.setObject(infoWinBean);
                markers.add(marker);
            }
        } else {
            // Same matching scheme as showMarkerPlace but keyed by order id: a match is moved,
            // retitled and given the icon for its current state, so a delivered passenger's marker
            // jumps from pickup to drop-off; no match appends a marker.
            for (int i = 0; i < markers.size(); i++) {
                if (markers.get(i).getSnippet().equals(userOrderBean.getId())) {//标记相同id
                    if (userOrderBean.getOrderState() > 3) {//送达
                        markers.get(i).setPosition(new LatLng(Double.parseDouble(StringUtil.getString(userOrderBean.getGetOffLat())), Double.parseDouble(StringUtil.getString(userOrderBean.getGetOffLon()))));
                        markers.get(i).setTitle(StringUtil.getString(userOrderBean.getGetOffPoint()));
                        markers.get(i).setObject(infoWinBean);
                        markers.get(i).setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.chengke_xia)));

                        // An open info window is redrawn so it shows the new point name.
                        if (markers.get(i).isInfoWindowShown()) {
                            markers.get(i).hideInfoWindow();
                            markers.get(i).showInfoWindow();
                        }
                    } else {
                        markers.get(i).setPosition(new LatLng(Double.parseDouble(StringUtil.getString(userOrderBean.getGetOnLat())), Double.parseDouble(StringUtil.getString(userOrderBean.getGetOnLon()))));
                        markers.get(i).setTitle(StringUtil.getString(userOrderBean.getGetOnPoint()));
                        markers.get(i).setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.chengke_shang)));
                        markers.get(i).setObject(infoWinBean);
                    }

                    break;
                } else {//标记不同id
                    // Adding waits until every existing marker has been compared; the break below
                    // keeps the scan from visiting the marker just appended.
                    if ((markers.size() - 1) == i) {
                        if (userOrderBean.getOrderState() > 3) {//送达
                            Marker marker = aMap.addMarker(markerOptions(new LatLng(Double.parseDouble(StringUtil.getString(userOrderBean.getGetOffLat())), Double.parseDouble(StringUtil.getString(userOrderBean.getGetOffLon()))), R.mipmap.chengke_xia));
                            marker.setSnippet(userOrderBean.getId());
                            marker.setTitle(StringUtil.getString(userOrderBean.getGetOffPoint()));
                            marker.setObject(infoWinBean);
                            markers.add(marker);
                        } else {//上车、已指派
                            Marker marker = aMap.addMarker(markerOptions(new LatLng(Double.parseDouble(StringUtil.getString(userOrderBean.getGetOnLat())), Double.parseDouble(StringUtil.getString(userOrderBean.getGetOnLon()))), R.mipmap.chengke_shang));
                            marker.setSnippet(userOrderBean.getId());
                            marker.setTitle(StringUtil.getString(userOrderBean.getGetOnPoint()));
                            marker.setObject(infoWinBean);
                            markers.add(marker);
                        }

                        break;
                    }
                }
            }
        }
    }

    /**
     * The icon bitmap is decoded from the resource id on each call; markers are created draggable.
     */
    private MarkerOptions markerOptions(LatLng latLng, int id) {
        final MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), id)));
        return markerOption;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager turns the results into its noM, granted or denied callbacks for both
        // permission requests in this screen.
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the GPS settings screen repeats the check, which starts location if GPS
        // is now on.
        if (requestCode == GPSSettingsUtil.GPS_REQUEST_CODE) {
            initGPSLocation();
        }
    }

    @OnClick(R.id.journey_tv_start_time)
    public void onViewClicked() {
        // The adapter and the local flag are flipped together so they stay equal.
        journeyDetailAdapter.setState(!state);
        state = !state;
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    private void getPermissions(String phone) {
        // Asks for CALL_PHONE under request code 1030; noM and granted both dial the number
        // through callPhone, and denied only shows a toast.
        PermissionManager.getInstance().get(JourneyDetailActivity.this).requestPermissions(new String[]{Manifest.permission.CALL_PHONE}
                , new String[]{"允许程序拨打电话，用于联系司机"}).requestCodes(1030).request(new PermissionManager.RequestPermissionCallBack() {
            @Override
            public void noM() {
                callPhone(phone);
            }

            @Override
            public void granted() {
                callPhone(phone);
            }

            @Override
            public void denied() {
                showToast("请手动开启相关权限");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A set state flag is cleared first, so it takes a second back press to close the screen.
        if (state) {
            journeyDetailAdapter.setState(false);
            state = !state;
        } else {
            finish();
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's resume and pause forwarded to keep drawing correctly.
        journeyDetailMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        journeyDetailMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // passengerOrder is always assigned and is registered in initView, so it is unregistered
        // here. The map and the own-location client end with the screen.
        journeyDetailMap.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
        if (passengerOrder != null) {
            unregisterReceiver(passengerOrder);
        }
    }

    //导航
    @Override
    public View getCustomNaviView() {
        // Null custom views leave the AMap route page with its own layout; the callbacks below do
        // nothing with navigation events.
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    /**
     * The route page shows its top bar, with true for the text colour flag and 0 for the bar
     * colour.
     */
    @Override
    public boolean topBarTextColor() {
        return true;
    }

    @Override
    public boolean showTopBar() {
        return true;
    }

    @Override
    public int topBarColor() {
        return 0;
    }
}
