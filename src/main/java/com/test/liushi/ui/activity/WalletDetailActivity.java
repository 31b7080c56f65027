/*
 * Shows a driver's wallet records for one selected day. The day is kept as a string in `data`,
 * starting at the date TimeUtil.getNewData returns. The left arrow, right arrow and date picker
 * each change that day, update the date label and call driverQueryRecord. Its callback fills in
 * the day's amount, order count and record list, or shows the empty placeholder. driverQueryRecord
 * reads both `data` and the adapter, so initView must have set them before any query runs.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.test.liushi.R;
import com.test.liushi.adapter.WalletDetailAdapter;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.model.WalletMoneyBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.PickerTool;
import com.test.liushi.util.StringUtil;
import com.test.liushi.util.TimeUtil;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

//钱包明细

public class WalletDetailActivity extends BaseActivity {

    @BindView(R.id.wallet_detail_tv_time)
    TextView walletDetailTvTime;
    @BindView(R.id.wallet_detail_tv_money)
    TextView walletDetailTvMoney;
    @BindView(R.id.wallet_detail_tv_number)
    TextView walletDetailTvNumber;
    @BindView(R.id.wallet_detail_null)
    LinearLayout walletDetailNull;
    @BindView(R.id.wallet_detail_recycler_view)
    RecyclerView walletDetailRecyclerView;
    private WalletDetailAdapter walletDetailAdapter;
    /**
     * Selected day, in the string format TimeUtil uses; it is sent with every query and compared
     * by string equality with TimeUtil.getNewData.
     */
    private String data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initView() {
        data = TimeUtil.getNewData();
        walletDetailAdapter = new WalletDetailAdapter(this);
        walletDetailRecyclerView.setAdapter(walletDetailAdapter);
        walletDetailTvTime.setText(data);
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    public boolean topBarTextColor() {
        return false;
    }

    @Override
    public boolean showTopBar() {
        return false;
    }

    @Override
    protected void initData() {
        // The loading dialog is opened only for this first query; later queries started by clicks
        // run without one, though the response still calls hideLoading.
        showLoadDialog();
        driverQueryRecord();
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.wallet_detail_iv_zuo, R.id.wallet_detail_iv_you, R.id.wallet_detail_tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallet_detail_iv_zuo:
                // The label and `data` are both computed from the old value of `data`, so they get
                // the same earlier day; updating `data` first would move the label back two days.
                walletDetailTvTime.setText(TimeUtil.getDatemin(data));
                data = TimeUtil.getDatemin(data);
                driverQueryRecord();
                break;
            case R.id.wallet_detail_iv_you:
                // Moving forward stops only when `data` matches the current-date string exactly,
                // so both must use the same format.
                if (TimeUtil.getNewData().equals(data)) {
                    showToast("已经到今天了");
                    return;
                }
                walletDetailTvTime.setText(TimeUtil.getDateAdd(data));
                data = TimeUtil.getDateAdd(data);
                driverQueryRecord();
                break;
            case R.id.wallet_detail_tv_time:
                PickerTool.showYMD(this, null, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // When compareDate(current date, picked date) returns true, the pick is
                        // refused with a toast and `data` stays unchanged; otherwise the picked
                        // time, formatted by timeStamp2Date, becomes the selected day.
                        if (TimeUtil.compareDate(TimeUtil.getNewData(), TimeUtil.timeStamp2Date(date.getTime()))) {
                            showToast("今天之后的记录不可查");
                        } else {
                            data = TimeUtil.timeStamp2Date(date.getTime());
                            walletDetailTvTime.setText(data);
                            driverQueryRecord();
                        }
                    }
                });
                break;
        }
    }


    private void driverQueryRecord() {
        // The response body is parsed as a JSON object with the keys dayBill, dayTotalOrder and
        // driverBillInfoList; org.json getString throws if any key is missing.
        MyRequest.driverQueryRecord(this, false, data, 0, new RequestCallBack() {
            @Override
            public void response(int code, String body) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // An empty dayBill shows "0.00元"; otherwise 元 is appended to the value, so
                    // "35.5" is shown as "35.5元".
                    walletDetailTvMoney.setText(StringUtil.isEmpty(jsonObject.getString("dayBill")) ? "0.00元" : StringUtil.getString(jsonObject.getString("dayBill")) + "元");
                    walletDetailTvNumber.setText(StringUtil.getString(jsonObject.getString("dayTotalOrder")) + "单");
                    // An empty list string clears the adapter and shows the placeholder; otherwise
                    // fastjson parses the array into WalletMoneyBean items, which replace the
                    // adapter's data.
                    if (StringUtil.isEmpty(jsonObject.getString("driverBillInfoList"))) {
                        walletDetailAdapter.setClearMoneyData();
                        walletDetailNull.setVisibility(View.VISIBLE);
                    } else {
                        walletDetailNull.setVisibility(View.GONE);
                        List<WalletMoneyBean> walletMoneyBeans = JSON.parseArray(jsonObject.getString("driverBillInfoList"), WalletMoneyBean.class);
                        walletDetailAdapter.setNewMoneyData(walletMoneyBeans);
                    }
                } catch (Exception e) {
                    // If a later key fails, views set before it keep their new values, and the
                    // exception message is shown as a toast.
                    e.printStackTrace();
                    showToast(e.getMessage());
                }

            }

            @Override
            public void error(int code, String error) {
                // The date label was already moved to the new day before the query, so on failure
                // it shows that day while the amount, count and list still hold the previous day's
                // values.
                hideLoading();
                showToast(error);
            }

            @Override
            public void noNetwork(int code, String error) {
                hideLoading();
                showToast(error);
            }
        });
    }
}
