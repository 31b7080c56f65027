/*
 * Drives the driver's home screen. Each resume fetches the driver profile and today's orders,
 * fills the header texts and the order list, and stores the online state in SpHelper. initView
 * sets up the list adapter, registers a receiver for MainActivity.action on the host activity and
 * starts the location permission and GPS check. A broadcast carrying a "data" extra schedules the
 * same fetch one second later. Tapping the state label reads the stored online state, asks the
 * server to flip it, then starts or stops location to match.
 */
package com.test.liushi.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.test.liushi.R;
import com.test.liushi.adapter.HomeWorkingAdapter;
import com.test.liushi.base.BaseFragment;
import com.test.liushi.model.UnderwayBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.ui.activity.JourneyDetailActivity;
import com.test.liushi.ui.activity.MainActivity;
import com.test.liushi.util.GPSSettingsUtil;
import com.test.liushi.util.MyGlide;
import com.test.liushi.util.PermissionManager;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;
import com.test.liushi.widget.MyListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_iv_head_photo)
    ImageView homeIvHeadPhoto;
    @BindView(R.id.home_tv_user_name)
    TextView homeTvUserName;
    @BindView(R.id.home_tv_order_number)
    TextView homeTvOrderNumber;
    @BindView(R.id.home_tv_company)
    TextView homeTvCompany;
    @BindView(R.id.home_today_order_number)
    TextView homeTodayOrderNumber;
    @BindView(R.id.home_today_current)
    TextView homeTodayCurrent;
    @BindView(R.id.home_my_list_view)
    MyListView homeMyListView;
    @BindView(R.id.home_tv_state)
    TextView homeTvState;
    @BindView(R.id.home_lin_day_title)
    LinearLayout homeLinDayTitle;
    /**
     * Created in initView. initListener dereferences it, so it must be set before initListener
     * runs.
     */
    private HomeWorkingAdapter homeWorkingAdapter;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        homeWorkingAdapter = new HomeWorkingAdapter(getActivity());
        homeMyListView.setAdapter(homeWorkingAdapter);
        //订单通知广播注册
        IntentFilter passengerOrderIntentFilter = new IntentFilter(MainActivity.action);
        // Registered on the host activity rather than on the fragment, so onDestroy must
        // unregister it through the same getActivity().
        getActivity().registerReceiver(passengerOrder, passengerOrderIntentFilter);
        //进行GPS定位
        initGPSLocation();
    }

    @Override
    public void onResume() {
        // Refetching on every resume refreshes the header and list after returning from another
        // screen, such as JourneyDetailActivity.
        super.onResume();
        //刷新首页订单数据
        underwayOrder();
    }

    //进行GPS定位
    private void initGPSLocation() {
        // Request code 1030 is the code that onRequestPermissionsResult forwards back to
        // PermissionManager. The text array is paired by index with the permission array.
        PermissionManager.getInstance().get(this)
                .requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new String[]{"允许访问您的位置，用于显示车辆位置"})
                .requestCodes(1030)
                .request(new PermissionManager.RequestPermissionCallBack() {
                    // noM and granted take the same path. With GPS on, location starts. With GPS
                    // off, GPSSettingsUtil shows its dialog from this fragment, which is why
                    // onActivityResult checks GPS_REQUEST_CODE.
                    @Override
                    public void noM() {
                        if (GPSSettingsUtil.checkGPSIsOpen(getActivity())) {
                            openLocation();
                        } else {
                            GPSSettingsUtil.ShowAlertDialog(HomeFragment.this);
                        }
                    }

                    @Override
                    public void granted() {
                        if (GPSSettingsUtil.checkGPSIsOpen(getActivity())) {
                            openLocation();
                        } else {
                            GPSSettingsUtil.ShowAlertDialog(HomeFragment.this);
                        }
                    }

                    @Override
                    public void denied() {
                        // A denial only shows a toast, and location is not started.
                        showToast("请手动开启相关权限");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the GPS settings screen reruns the whole permission and GPS check, so
        // if GPS is still off the dialog appears again.
        if (requestCode == GPSSettingsUtil.GPS_REQUEST_CODE) {
            initGPSLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager gets the permission result here. Without this forward, the callbacks
        // of the request made in initGPSLocation would not be reached from this fragment.
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void initListener() {
        homeWorkingAdapter.setOnItemClickListener(new HomeWorkingAdapter.onItemClickListener() {
            @Override
            public void setOnItemClickListener(int pos, UnderwayBean.DayDriverOrderListBean dayDriverOrderListBean) {
                // Only the tapped item's id is passed on, as bookingDetailId. The position
                // argument is not used.
                startActivity(new Intent(getActivity(), JourneyDetailActivity.class)
                        .putExtra("bookingDetailId", dayDriverOrderListBean.getId()));
            }
        });
    }

    //网络请求,获取首页司机信息及今日订单
    private void underwayOrder() {
        // The response handler parses the body and updates the views one after another. Any
        // exception, from parsing or from a null bean, is caught and printed, and views not yet
        // reached keep their earlier content.
        MyRequest.homeUnderwayOrder(getActivity(), new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                try {
                    // Both today's counters are built with SpanUtils, with the label at dp_14 and
                    // the value at dp_20. An empty day bill is shown as 0 instead of a blank
                    // value.
                    UnderwayBean underwayBean = JSON.parseObject(response, UnderwayBean.class);
                    //今日总订单数
                    SpanUtils.with(homeTodayOrderNumber)
                            .append("今日订单:")
                            .setFontSize((int) getResources().getDimension(R.dimen.dp_14))
                            .append(StringUtil.getString(underwayBean.getDayTotalOrder()))
                            .setFontSize((int) getResources().getDimension(R.dimen.dp_20))
                            .create();
                    //今日流水
                    SpanUtils.with(homeTodayCurrent)
                            .append("今日流水:")
                            .setFontSize((int) getResources().getDimension(R.dimen.dp_14))
                            .append(StringUtil.isEmpty(underwayBean.getDayBill()) ? "0" : (StringUtil.getString(underwayBean.getDayBill())))
                            .setFontSize((int) getResources().getDimension(R.dimen.dp_20))
                            .create();
                    //历史总订单数
                    homeTvOrderNumber.setText("订单数:" + StringUtil.getString(underwayBean.getTotalOrder()));
                    //司机姓名
                    homeTvUserName.setText(StringUtil.getString(underwayBean.getName()));
                    //所属公司
                    homeTvCompany.setText(StringUtil.getString(underwayBean.getCompanyName()));
                    //头像
                    if (!StringUtil.isEmpty(underwayBean.getPhoto())) {
                        // With no photo URL the image view is left as it was, so a previously
                        // loaded head photo stays.
                        MyGlide.loadCircleImage(getContext(), StringUtil.getString(underwayBean.getPhoto()), homeIvHeadPhoto);
                    }
                    // The title row shows only when the list is non-null and non-empty; otherwise
                    // the adapter is emptied.
                    if (underwayBean.getDayDriverOrderList() != null) {
                        // An empty list still goes through setNewData, so rows from an earlier
                        // fetch are removed.
                        if (underwayBean.getDayDriverOrderList().size() != 0) {
                            Log.e("++", "========== 刷新数据 ==========" + underwayBean.getDayDriverOrderList().size());
                            Log.e("++", "========== 刷新数据 ==========");
                            // This loop only logs each order's fields. It changes no state and is
                            // not needed for the display.
                            for (int i = 0; i < underwayBean.getDayDriverOrderList().size(); i++) {
                                Log.e("++", "====================");
                                Log.e("++", "预售线路时间:" + underwayBean.getDayDriverOrderList().get(i).getBookingTime());
                                Log.e("++", "预售线路日期:" + underwayBean.getDayDriverOrderList().get(i).getBookingDate());
                                Log.e("++", "司机排班id:" + underwayBean.getDayDriverOrderList().get(i).getId());
                                Log.e("++", "线路名称:" + underwayBean.getDayDriverOrderList().get(i).getLineName());
                                Log.e("++", "线路类型:" + underwayBean.getDayDriverOrderList().get(i).getLineType());
                                Log.e("++", "当前发车状态:" + underwayBean.getDayDriverOrderList().get(i).getCurrentState());
                                Log.e("++", "====================");
                            }
                            homeLinDayTitle.setVisibility(View.VISIBLE);
                            homeWorkingAdapter.setNewData(underwayBean.getDayDriverOrderList());
                        } else {
                            homeLinDayTitle.setVisibility(View.GONE);
                            homeWorkingAdapter.setNewData(underwayBean.getDayDriverOrderList());
                        }
                    } else {
                        homeLinDayTitle.setVisibility(View.GONE);
                        // A null list is replaced with a new empty list, so the adapter never
                        // receives null.
                        homeWorkingAdapter.setNewData(new ArrayList<>());
                    }
                    // Stores the server's online state and shows it; onViewClicked reads it to
                    // choose the direction of the next toggle.
                    SpHelper.setCarOutStatus(underwayBean.getOnlineState());
                    // The label is read back from SpHelper rather than from the bean. A stored
                    // value of 1 shows online, and any other value shows offline.
                    homeTvState.setText(SpHelper.getCarOutStatus() == 1 ? "在线" : "离线");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                // On error or no network only a toast is shown, and all views keep the data from
                // the last successful fetch.
                showToast(msg);
            }

            @Override
            public void noNetwork(int code, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    //出车状态接口
    private void modifyOutCarStatus(int type) {
        // A type of 1 means going online and any other value means going offline. Here it picks
        // the loading text, and it is sent to the server as its decimal string.
        if (type == 1) {
            showLoadDialog("正在出车...");
        } else {
            showLoadDialog("正在收车...");
        }
        MyRequest.modifyOutCarStatus(getActivity(), String.valueOf(type), new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                hideLoading();
                // Only a successful response stores the new state. On error or no network the
                // stored state and the label stay unchanged, so the next tap tries the same
                // direction again.
                SpHelper.setCarOutStatus(type);
                // The state is read back to choose the follow-up. For example, a tap while the
                // stored state is 1 sends 0, so the label shows offline and onDestroyLocation
                // runs. A stored value of 1 shows online and calls openLocation.
                if (SpHelper.getCarOutStatus() == 0) {
                    homeTvState.setText("离线");
                    onDestroyLocation();
                } else {
                    homeTvState.setText("在线");
                    openLocation();
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void noNetwork(int code, String errMsg) {
                hideLoading();
                showToast(errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //广播注销
        if (passengerOrder != null) {
            // The receiver is unregistered from the same activity it was registered on in
            // initView.
            getActivity().unregisterReceiver(passengerOrder);
        }
    }


    @OnClick(R.id.home_tv_state)
    public void onViewClicked() {
        // The direction comes from the state stored by underwayOrder or by the last successful
        // toggle. A stored 1 sends 0, and any other value sends 1.
        if (SpHelper.getCarOutStatus() == 1) {
            //收车
            modifyOutCarStatus(0);
        } else {
            //出车
            modifyOutCarStatus(1);
        }
    }

    //订单通知广播
    private BroadcastReceiver passengerOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts carrying a serializable "data" extra trigger a refresh. The receiver
            // was registered without a handler, so onReceive runs on the main thread and the new
            // Handler posts the delayed fetch there.
            if (intent.getSerializableExtra("data") != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //延迟后刷新首页订单数据
                        underwayOrder();
                    }
                }, 1000);
            }
        }
    };

}
