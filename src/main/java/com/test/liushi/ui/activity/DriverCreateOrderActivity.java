/*
 * Lets a driver create a seat order for a passenger on the driver's intercity line, then either
 * start a payment in the app or show a payment QR code. On start it registers a receiver for
 * PayUtil.PAY_ACTION and fetches the driver's line (city names, city codes, line id). The class
 * and site pickers both return through onActivityResult with request code 1100; result code 1020
 * carries the class and 1010 carries both sites. The direction flag lineType decides which city
 * each picker gets as start or end, and the swap button flips it. Confirming runs dataAllHave and
 * then driverCreateOrder, whose response goes to PayZhiFuBao, PayWeiXin or the QR screen depending
 * on payType and payDetailType.
 */
package com.test.liushi.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.PayUtil;
import com.test.liushi.util.StringUtil;
import com.test.liushi.util.UniversalDialogUtil;
import com.test.liushi.widget.AmountView;

import org.json.JSONObject;

/**
 * class: 添加订单
 */
public class DriverCreateOrderActivity extends BaseActivity {

    @BindView(R.id.create_order_tv_line)
    TextView createOrderTvLine;
    @BindView(R.id.create_order_tv_classes)
    TextView createOrderTvClasses;
    @BindView(R.id.create_order_tv_start_site)
    TextView createOrderTvStartSite;
    @BindView(R.id.create_order_tv_end_site)
    TextView createOrderTvEndSite;
    @BindView(R.id.create_order_et_phone)
    EditText createOrderEtPhone;
    @BindView(R.id.create_order_av_number)
    AmountView createOrderAvNumber;
    @BindView(R.id.create_order_et_name)
    EditText createOrderEtName;
    @BindView(R.id.create_order_check_box_pay)
    CheckBox createOrderCheckBoxPay;
    @BindView(R.id.create_order_pay_type_radio_group)
    RadioGroup createOrderPayTypeRadioGroup;
    @BindView(R.id.create_order_tv_affirm)
    TextView createOrderTvAffirm;

    private String startCityName;//起点城市名
    private String endCityName;//终点城市名
    private String startCityCode;//起点城市code
    private String endCityCode;//终点城市code
    /**
     * Set by the line fetch and replaced by each class pick; while it is empty the swap button
     * does nothing and dataAllHave refuses the order.
     */
    private String intercityLineId;//班次线路或线路id
    /**
     * Only 0 and 1 are ever assigned, and the four city helpers treat any value other than 0 as
     * reversed.
     */
    private int lineType = 0;//线路类型 正向是0 反向是1

    private String lineBookingId;//班次id

    /**
     * Updated only through the AmountView change listener; it starts at 1, the same value
     * clearEditData(false) writes back into the amount view.
     */
    private int number = 1;//座位数量
    private String startPlaceId;//上车站点id
    private String endPlaceId;//下车站点id
    private String getOnPoint;//上车站点名称
    private String getOnLat;//上车站点纬度
    private String getOnLon;//上车站点经度

    private String getOffPoint;//下车车站点名称
    private String getOffLat;//下车站点纬度
    private String getOffLon;//下车站点经度


    /**
     * Both type fields keep Java's default of 0 until their listeners fire, so an untouched form
     * orders with payType 0 and payDetailType 0.
     */
    private int payType;//支付类型 0是支付宝支付 1是微信支付
    private int payDetailType;//支付方式 0是直接付款 1是生成付款码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_create_order;
    }

    @Override
    public boolean isActivitySlideBack() {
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

    @Override
    public boolean topBarTextColor() {
        return true;
    }

    @Override
    protected void initView() {
        // The receiver is registered here and unregistered in onDestroy, so payment broadcasts
        // reach this screen only while it exists.
        IntentFilter intentFilter = new IntentFilter(PayUtil.PAY_ACTION);
        registerReceiver(broadcastReceiver, intentFilter);
        createOrderAvNumber.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                number = amount;
            }
        });
        // Until this request succeeds, intercityLineId stays empty, which blocks both the swap
        // button and the confirm button.
        getDriverCarLineList();//获取司机线路
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The checkbox chooses between paying now (checked, payDetailType 0) and showing a QR code
        // (unchecked, 1), and the confirm label is changed to match the action it will take.
        createOrderCheckBoxPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payDetailType = 0;
                    createOrderTvAffirm.setText("确认下单");
                } else {
                    payDetailType = 1;
                    createOrderTvAffirm.setText("生成付款码");
                }
            }
        });

        createOrderPayTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves payType unchanged.
                switch (i) {
                    case R.id.create_order_radio_button_zfb:
                        payType = 0;
                        break;

                    case R.id.create_order_radio_button_wx:
                        payType = 1;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.create_order_tv_classes, R.id.create_order_tv_start_site, R.id.create_order_tv_end_site, R.id.create_order_tv_affirm, R.id.create_order_iv_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // If a class or either site is already filled in, it belongs to the old direction, so
            // a dialog asks before clearing it. Otherwise the direction flips at once: a line
            // shown as "A — B" with lineType 0 becomes "B — A" with lineType 1.
            case R.id.create_order_iv_line://转换起终点
                if (!StringUtil.isEmpty(intercityLineId)) {
                    if (isEditText()) {
                        initDialog();
                    } else {
                        if (lineType == 0) {
                            createOrderTvLine.setText(endCityName + " — " + startCityName);
                            lineType = 1;
                        } else {
                            createOrderTvLine.setText(startCityName + " — " + endCityName);
                            lineType = 0;
                        }
                    }
                }
                break;

            case R.id.create_order_tv_classes://班次
                // The current direction goes to the class picker, whose choice comes back with
                // request code 1100 and result code 1020.
                startActivityForResult(new Intent(DriverCreateOrderActivity.this, SelectClassesActivity.class).putExtra("type", lineType), 1100);
                break;

            // Both site labels open the same picker, which returns both stops together with result
            // 1010. It gets the previous stops and the cities in the current direction.
            case R.id.create_order_tv_start_site://上车站
            case R.id.create_order_tv_end_site://下车站
                startActivityForResult(new Intent(DriverCreateOrderActivity.this, SelectSiteActivity.class)
                        .putExtra("start_city_pio", getOnPoint).putExtra("end_city_pio", getOffPoint) //起终点站
                        .putExtra("start_city", startCity()).putExtra("start_city_code", startCityId())//起点城市
                        .putExtra("end_city", endCity()).putExtra("end_city_code", endCityId()), 1100);//终点城市
                break;

            case R.id.create_order_tv_affirm://确认下单
                // The order request is sent only when every check in dataAllHave passes; otherwise
                // that method has already shown the reason.
                if (dataAllHave()) {
                    driverCreateOrder();
                }
                break;
        }
    }


    /**
     * 获取开始的城市
     *
     * @return
     */
    private String startCity() {
        // The same mapping is used by all four helpers: lineType 0 returns the fetched start and
        // end as they are, and any other value swaps them. For a fetched line A→B with lineType 1,
        // the start is B and the end is A.
        if (lineType == 0) {
            return startCityName;
        } else {
            return endCityName;
        }
    }

    /**
     * 获取开始的城市code
     *
     * @return
     */
    private String startCityId() {
        if (lineType == 0) {
            return startCityCode;
        } else {
            return endCityCode;
        }
    }

    /**
     * 获取结束的城市
     *
     * @return
     */
    private String endCity() {
        if (lineType == 0) {
            return endCityName;
        } else {
            return startCityName;
        }
    }

    /**
     * 获取结束的城市code
     *
     * @return
     */
    private String endCityId() {
        if (lineType == 0) {
            return endCityCode;
        } else {
            return startCityCode;
        }
    }

    /**
     * 转换起终点确认dialog
     */
    private void initDialog() {
        showDialogs("转换起终点", "转换起终点会使部分乘车信息清空，您是否要调整？", true, true)
                .setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
                    @Override
                    public void setOnCancelClickListener(AlertDialog view) {
                        view.dismiss();
                    }

                    @Override
                    public void setOnConfirmClickListener(AlertDialog view) {
                        // On confirm, clearEditData(true) clears the class and site labels and
                        // flips the direction. Cancel leaves both the labels and the direction
                        // unchanged.
                        clearEditData(true);
                        view.dismiss();
                    }

                    @Override
                    public void setOnCancelListener() {

                    }
                });
    }

    /**
     * 编辑框是否有内容
     *
     * @return
     */
    private boolean isEditText() {
        // Only the visible label texts are checked, not the stored ids; any one non-empty label is
        // enough to need the confirm dialog.
        if (!createOrderTvClasses.getText().toString().isEmpty()) {
            return true;
        } else if (!createOrderTvStartSite.getText().toString().isEmpty()) {
            return true;
        } else if (!createOrderTvEndSite.getText().toString().isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * 清空编辑框
     *
     * @param isLine 是否是更换起终点
     */
    private void clearEditData(boolean isLine) {
        // Only the labels are cleared here, and the stored ids and coordinates keep their old
        // values. That is why dataAllHave checks both the field and the label text before it
        // accepts the class and the sites.
        createOrderTvClasses.setText("");
        createOrderTvStartSite.setText("");
        createOrderTvEndSite.setText("");
        // With isLine true the direction flips the same way as a direct swap. With false, used
        // after a payment, the phone, the seat count (reset to 1) and the name are cleared, and
        // the direction is kept.
        if (isLine) {
            if (lineType == 0) {
                createOrderTvLine.setText(endCityName + " — " + startCityName);
                lineType = 1;
            } else {
                createOrderTvLine.setText(startCityName + " — " + endCityName);
                lineType = 0;
            }
        } else {
            createOrderEtPhone.setText("");
            createOrderAvNumber.setTextNumber(1);
            createOrderEtName.setText("");
        }
    }

    /**
     * 数据是否完整
     *
     * @return
     */
    private boolean dataAllHave() {
        // Checks run in form order and stop at the first failure, each with its own toast.
        if (StringUtil.isEmpty(intercityLineId)) {
            showToast("暂未获取到相关线路，请稍后再试！");
            return false;
        }
        if (StringUtil.isEmpty(lineBookingId) || createOrderTvClasses.getText().toString().isEmpty()) {
            showToast("请选择班次");
            return false;
        }

        if (StringUtil.isEmpty(getOnPoint) || createOrderTvStartSite.getText().toString().isEmpty()) {
            showToast("请选择上车站点");
            return false;
        }
        if (StringUtil.isEmpty(getOnLat) || StringUtil.isEmpty(getOnLon)) {
            showToast("上车站点位置获取错误，请稍后再试！");
            return false;
        }

        if (StringUtil.isEmpty(getOffPoint) || createOrderTvEndSite.getText().toString().isEmpty()) {
            showToast("请选择下车站点");
            return false;
        }
        if (StringUtil.isEmpty(getOffLat) || StringUtil.isEmpty(getOffLon)) {
            showToast("下车站点位置获取错误，请稍后再试！");
            return false;
        }

        if (createOrderEtPhone.getText().toString().isEmpty()) {
            showToast("请输入乘车人手机号码");
            return false;
        }
        // Only the length is checked: the entry must be exactly 11 characters, so a 10-character
        // number fails here.
        if (createOrderEtPhone.getText().toString().length() != 11) {
            showToast("请输入正确的乘车人手机号码");
            return false;
        }
        if (createOrderEtName.getText().toString().isEmpty()) {
            showToast("请输入乘车人姓名");
            return false;
        }
        return true;
    }

    /**
     * 获取司机线路
     */
    private void getDriverCarLineList() {
        // getString throws if a key is missing. Fields assigned before the missing key keep their
        // new values, and the line label is not updated.
        MyRequest.driverCarLineList(this, new RequestCallBack() {
            @Override
            public void response(int code, String body) {
                try {
                    JSONObject object = new JSONObject(body);
                    startCityName = object.getString("startCityName");
                    endCityName = object.getString("endCityName");
                    intercityLineId = object.getString("intercityLineId");
                    startCityCode = object.getString("startCityCode");
                    endCityCode = object.getString("endCityCode");

                    createOrderTvLine.setText(startCityName + " — " + endCityName);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String body) {
                showToast(body);
            }

            @Override
            public void noNetwork(int code, String body) {
                showToast(body);
            }
        });
    }


    /**
     * 司机创建订单
     */
    private void driverCreateOrder() {
        // The loading dialog shown here is hidden first in each of the three callbacks.
        showLoadDialog();
        // Each stop's coordinates are passed longitude first, then latitude.
        MyRequest.driverCreateOrder(this, lineBookingId, intercityLineId, startPlaceId, endPlaceId,
                createOrderEtName.getText().toString(), createOrderEtPhone.getText().toString(),
                getOnPoint, getOnLon, getOnLat, getOffPoint, getOffLon, getOffLat, payType,
                payDetailType, number, new RequestCallBack() {
                    @Override
                    public void response(int code, String body) {
                        hideLoading();
                        // When paying now, payType 0 takes orderInfo from the JSON body for
                        // PayZhiFuBao, and any other payType passes the raw body to PayWeiXin.
                        // When payDetailType is 1, the QR screen opens with qrCodeUrl and
                        // orderMoney.
                        if (payDetailType == 0) {//直接付款
                            if (payType == 0) {//支付宝
                                try {
                                    JSONObject object = new JSONObject(body);
                                    PayUtil.PayZhiFuBao(DriverCreateOrderActivity.this, object.getString("orderInfo"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast(e.getMessage());
                                }
                            } else {//微信
                                PayUtil.PayWeiXin(DriverCreateOrderActivity.this, body);
                            }
                        } else if (payDetailType == 1) {//生成付款码
                            try {
                                JSONObject object = new JSONObject(body);
                                // Request code 1000 lets onActivityResult clear the passenger
                                // fields when the QR screen returns 1020.
                                startActivityForResult(new Intent(DriverCreateOrderActivity.this, DriverCreateOrderQRCodeActivity.class)
                                                .putExtra("type", payType)
                                                .putExtra("data", object.getString("qrCodeUrl"))
                                                .putExtra("money", object.getString("orderMoney")),
                                        1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void error(int code, String body) {
                        hideLoading();
                        showToast(body);
                    }

                    @Override
                    public void noNetwork(int code, String body) {
                        hideLoading();
                        showToast(body);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers use request code 1100, and the result code tells them apart. A result with
        // no intent is ignored.
        if (requestCode == 1100) {
            if (data != null) {
                if (resultCode == 1020) {//班次
                    createOrderTvClasses.setText(data.getStringExtra("data"));
                    // Picking a class also replaces the line id loaded at startup.
                    intercityLineId = data.getStringExtra("intercityLineId");
                    lineBookingId = data.getStringExtra("lineBookingId");
                } else if (resultCode == 1010) {//站点
                    getOnPoint = data.getStringExtra("start_city_pio");
                    getOnLat = data.getStringExtra("start_city_pio_lat");
                    getOnLon = data.getStringExtra("start_city_pio_lng");
                    startPlaceId = data.getStringExtra("start_city_pio_code");
                    getOffPoint = data.getStringExtra("end_city_pio");
                    getOffLat = data.getStringExtra("end_city_pio_lat");
                    getOffLon = data.getStringExtra("end_city_pio_lng");
                    endPlaceId = data.getStringExtra("end_city_pio_code");
                    createOrderTvStartSite.setText(getOnPoint);
                    createOrderTvEndSite.setText(getOffPoint);
                }
            }
        } else if (requestCode == 1000) {
            // The QR screen sets 1020 both on back press and from its close button, so returning
            // from it resets the passenger fields.
            if (resultCode == 1020) {
                clearEditData(false);
            }
        }
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra reads as 0 and is ignored; only 1000 resets the passenger
                // fields.
                int type = intent.getIntExtra("pay_type", 0);
                if (type == 1000) {
                    clearEditData(false);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
    }
}
