/*
 * Shows the driver's wallet: the total amount and the order count from one server request, plus a
 * withdrawal-record area that only balance type 2 can see. initView sets that area's visibility,
 * initData starts driverMoney, and its callback fills the two labels from the JSON fields sumBill
 * and totalOrder. Taps open the wallet detail screen or the withdraw screen.
 */
package com.test.liushi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;

import org.json.JSONObject;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity {
    @BindView(R.id.wallet_tv_money)
    TextView walletTvMoney;
    @BindView(R.id.wallet_lin_money_record)
    LinearLayout walletLinMoneyRecord;
    @BindView(R.id.wallet_tv_order)
    TextView walletTvOrder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {

        // Balance type 2 shows the record area; any other value hides it.
        if (SpHelper.getBalanceType() == 2) {
            walletLinMoneyRecord.setVisibility(View.VISIBLE);
        } else {
            walletLinMoneyRecord.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData() {

        driverMoney();

    }

    @Override
    protected void initListener() {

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
    protected void onResume() {
        super.onResume();

        driverMoneyStatus();

    }

    @OnClick({R.id.wallet_tv_money_detail, R.id.wallet_tv_money_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallet_tv_money_detail:
                startActivity(new Intent(WalletActivity.this, WalletDetailActivity.class));
                break;
            case R.id.wallet_tv_money_record:
                startActivity(new Intent(WalletActivity.this, WithdrawHomeActivity.class));
                break;
        }
    }

    private void driverMoney() {
        // Each callback hides this dialog before handling the reply, error or missing network.
        showLoadDialog();

        MyRequest.driverMoney(WalletActivity.this, new RequestCallBack() {
            @Override
            public void response(int resultCode, String response) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A sumBill that StringUtil.isEmpty reports empty is shown as "0". For
                    // {"sumBill":"","totalOrder":"3"} the labels read "0" and "3". A missing key
                    // makes getString throw, and any label after it stays unset.
                    walletTvMoney.setText(StringUtil.isEmpty(jsonObject.getString("sumBill")) ? "0" : StringUtil.getString(jsonObject.getString("sumBill")));
                    walletTvOrder.setText(StringUtil.getString(jsonObject.getString("totalOrder")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int resultCode, String error) {
                hideLoading();
                showToast(error);
            }

            @Override
            public void noNetwork(int resultCode, String error) {
                hideLoading();
                showToast(error);
            }
        });

    }

    private void driverMoneyStatus() {

    }

}
