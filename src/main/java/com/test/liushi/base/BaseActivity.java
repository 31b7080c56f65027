/*
 * Common base for the app's screens, running a fixed setup in onCreate. It inflates the subclass
 * layout, binds views with ButterKnife, wires an optional close button and registers with MyApp.
 * It then calls initView, initData and initListener in that order before styling the status bar
 * from the subclass's answers. onDestroy undoes the binding, removes the screen from MyApp and
 * cancels OkGo requests tagged with this activity. It also offers shared helpers for a loading
 * dialog, toasts, phone calls, message dialogs, an order-cancel dialog and account binding, whose
 * result goes out as a broadcast.
 */
package com.test.liushi.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.OkGo;
import com.test.liushi.R;
import com.test.liushi.model.MyJPushMessageBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.AccreditUtil;
import com.test.liushi.util.OrderCancelDialogUtil;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.UniversalDialogUtil;
import com.test.liushi.util.system.StatusBarUtil;
import com.test.liushi.widget.LoadingDialog;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private String TAG = "Base";
    private Unbinder bind;
    /**
     * Holds at most one loading dialog; showing a new one dismisses the old one first.
     */
    private LoadingDialog dialog;
    /**
     * Public so that subclasses can read the bundle that was passed to onCreate.
     */
    public Bundle savedInstanceState;
    /**
     * Last successful fix from mLocationListener. It stays 0 until a fix arrives and keeps the old
     * value when a later fix fails.
     */
    private double locationLatitude;
    private double locationLongitude;
    public onOrderCancelClickListener orderCancelClickListener;

    //当前地址定位
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only a callback whose error code equals LOCATION_SUCCESS updates the stored
            // coordinates. A null location is ignored, and an error is only logged.
            if (location != null) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    Log.i(TAG, "当前定位结果来源-----" + location.getLocationType());
                    Log.i(TAG, "纬度 ----------------" + location.getLatitude());
                    Log.i(TAG, "经度-----------------" + location.getLongitude());
                    Log.i(TAG, "精度信息-------------" + location.getAccuracy());
                    Log.i(TAG, "地址-----------------" + location.getAddress());
                    Log.i(TAG, "国家信息-------------" + location.getCountry());
                    Log.i(TAG, "省信息---------------" + location.getProvince());
                    Log.i(TAG, "城市信息-------------" + location.getCity());
                    Log.i(TAG, "城区信息-------------" + location.getDistrict());
                    Log.i(TAG, "街道信息-------------" + location.getStreet());
                    Log.i(TAG, "街道门牌号信息-------" + location.getStreetNum());
                    Log.i(TAG, "城市编码-------------" + location.getCityCode());
                    Log.i(TAG, "地区编码-------------" + location.getAdCode());
                    Log.i(TAG, "当前定位点的信息-----" + location.getAoiName());
                    locationLatitude = location.getLatitude();
                    locationLongitude = location.getLongitude();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved before the subclass hooks run so they can already read it.
        this.savedInstanceState = savedInstanceState;
        PublicVariate.initPublic();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout id comes from the subclass and is inflated without a parent.
        setContentView(LayoutInflater.from(this).inflate(getLayoutId(), null, false));
        // Binding comes after setContentView because the views must exist first, and before
        // initView so the subclass's bound fields are ready there.
        bind = ButterKnife.bind(this);
        // Runs after setContentView so that findViewById can reach a title_bar_close view in the
        // subclass layout.
        registerCommonBtn();
        MyApp.getInstance().addActivity(this);
        // Subclasses can rely on this order: initView, then initData, then initListener, all
        // before the status bar is styled.
        initView();
        initData();
        initListener();
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, topBarTextColor());
        if (showTopBar()) {
            // topBarColor is read as a code: -1 keeps the status bar translucent, 0 paints it with
            // #ffffff, and any other value is used as a color resource id.
            if (topBarColor() == -1) {
                StatusBarUtil.setTranslucentStatus(this);
            } else if (topBarColor() == 0) {
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
            } else {
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(topBarColor()));
            }
        } else {
            // Without a top bar, this reverses the fitsSystemWindows setting that was made true
            // above.
            StatusBarUtil.setRootViewFitsSystemWindows(BaseActivity.this, false);
        }
        //旧版本不支持深色状态栏文字，使用半透明状态栏颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public abstract boolean showTopBar();

    public abstract boolean isActivitySlideBack();

    public abstract int topBarColor();

    public abstract boolean topBarTextColor();

    /**
     * A layout that contains a view with the id title_bar_close gets a click on it that finishes
     * the activity; a layout without that view is left alone.
     */
    private void registerCommonBtn() {
        View title_bar_close = findViewById(R.id.title_bar_close);
        if (title_bar_close != null) {
            title_bar_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        MyApp.getInstance().finishActivity(this);
        // Cancels every OkGo request that was started with this activity as its tag, so pending
        // responses are dropped when the screen goes away.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Replaces any loading dialog that is showing with a new cancellable one that shows the
     * standard loading text; tapping outside does not close it.
     */
    public void showLoadDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog.Builder(this) //
                .setCancelable(true)
                .setMessage(getString(R.string.loading))
                .setCancelOutside(false)
                .create();
        dialog.show();
    }

    /**
     * 带有参数
     * s 要显示的参数
     */
    protected void showLoadDialog(String s) {
        // Works like the no-argument form but shows the caller's text instead.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog.Builder(this) //
                .setMessage(s)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        dialog.show();
    }

    /**
     * Does nothing when no dialog was ever shown or it is already closed.
     */
    public void hideLoading() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A null message is dropped rather than shown.
     */
    public void showToast(String msg) {
        if (msg != null) {
            ToastUtil.getInstance()._short(this, msg);
        }
    }

    /**
     * 打电话
     * phone 电话号码
     */
    public void callPhone(String phone) {
        // ACTION_CALL dials at once instead of opening the dialer, and Android requires the
        // CALL_PHONE permission for it. The number is appended to tel: as given.
        Intent mIntent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        mIntent.setData(data);
        startActivity(mIntent);
    }

    /**
     * 打开dialog
     * title提示标题 detail详细内容 titleVisible标题是否可见 cancelVisible取消按钮是否可见
     */
    public UniversalDialogUtil showDialogs(boolean cancelVisible, boolean titleVisible, String title, String detail) {
        // Every overload gives this activity as the context; any field that is not set keeps the
        // builder's default.
        return new UniversalDialogUtil.Builder()
                .setContext(this)
                .setTitle(title)
                .setDetail(detail)
                .setTitleVisible(titleVisible)
                .setCancelVisible(cancelVisible)
                .build();
    }

    /**
     * 打开dialog 只有确定按钮
     * title提示标题 detail详细内容 titleVisible标题是否可见
     */
    public UniversalDialogUtil showDialogs(String title, String detail, boolean titleVisible) {
        return new UniversalDialogUtil.Builder()
                .setContext(this)
                .setTitle(title)
                .setDetail(detail)
                .setTitleVisible(titleVisible)
                .build();
    }

    /**
     * 打开dialog 确定按钮文字可以改变的dialog
     * title提示标题 detail详细内容 confirm确定按钮文字 titleVisible标题是否可见
     */
    public UniversalDialogUtil showDialogs(String title, String detail, String confirm, boolean titleVisible, boolean cancelVisible) {
        return new UniversalDialogUtil.Builder()
                .setContext(this)
                .setTitle(title)
                .setDetail(detail)
                .setConfirm(confirm)
                .setTitleVisible(titleVisible)
                .build();
    }

    /**
     * 打开dialog
     * title提示标题 detail详细内容 titleVisible标题是否可见 cancelVisible是否可取消
     */
    public UniversalDialogUtil showDialogs(String title, String detail, boolean titleVisible, boolean cancelVisible) {
        // Here the flag goes to setCancelable, not setCancelVisible, so it controls whether the
        // dialog can be cancelled.
        return new UniversalDialogUtil.Builder()
                .setContext(this)
                .setTitle(title)
                .setDetail(detail)
                .setCancelable(cancelVisible)
                .setTitleVisible(titleVisible)
                .build();
    }

    /**
     * 打开dialog 只改变详情
     * detail 详情内容
     */
    public UniversalDialogUtil showDialogs(String detail) {
        // Detail-only variant that has no title and can be cancelled.
        return new UniversalDialogUtil.Builder()
                .setContext(this)
                .setDetail(detail)
                .setCancelable(true)
                .setTitleVisible(false)
                .build();
    }

    /**
     * 打开dialog 订单取消的时候会出现此dialog
     * MyJPushMessageBean 订单取消的模型
     */
    public void showOrderCancel(MyJPushMessageBean myJPushMessageBean) {
        // The dialog's cancel action reaches orderCancelClickListener only if one is set at that
        // moment.
        new OrderCancelDialogUtil.Builder()
                .setMyJPushMessageBean(myJPushMessageBean)
                .setContext(this)
                .setonOrderCancelListener(new OrderCancelDialogUtil.onOrderCancelListener() {
                    @Override
                    public void setOnCancelClickListener() {
                        if (orderCancelClickListener != null) {
                            orderCancelClickListener.setOnConfirmClickListener();
                        }
                    }
                }).build();
    }

    /**
     * 选中监听
     */
    public interface onOrderCancelClickListener {
        void setOnConfirmClickListener();
    }

    /**
     * Sets the listener that showOrderCancel forwards to; each call replaces the previous one.
     */
    public void setOnItemClickListener(BaseActivity.onOrderCancelClickListener orderCancelClickListener) {
        this.orderCancelClickListener = orderCancelClickListener;
    }

    /**
     * 司机绑定关联账号
     */
    public void bindAccount(final boolean isWeChat, final String code) {
        // Shows the loading dialog while the request runs, and every callback hides it again.
        showLoadDialog();
        MyRequest.driverBindAccount(this, isWeChat, code, new RequestCallBack() {
            @Override
            public void response(int status, String message) {
                // Any response, whatever its status, marks the chosen account as bound in SpHelper
                // and broadcasts the status; the receiver has to read data to tell success from
                // failure.
                hideLoading();
                // The broadcast uses REGISTER_ACTION and only reaches receivers that hold
                // REGISTER_PERMISSION. The type extra says which account kind was bound.
                Intent intent = new Intent(AccreditUtil.REGISTER_ACTION);
                if (isWeChat) {
                    SpHelper.setWithDrawWx(1);
                    intent.putExtra("type", AccreditUtil.REGISTER_WX_ACTION);
                } else {
                    SpHelper.setWithDrawZfb(1);
                    intent.putExtra("type", AccreditUtil.REGISTER_ZFB_ACTION);
                }
                intent.putExtra("data", status);
                sendBroadcast(intent, AccreditUtil.REGISTER_PERMISSION);
            }

            @Override
            public void error(int status, String message) {
                // Errors and a missing network only show the message in a toast; no broadcast is
                // sent and no flag is stored.
                showToast(message);
                hideLoading();
            }

            @Override
            public void noNetwork(int status, String message) {
                showToast(message);
                hideLoading();
            }
        });
    }
}
