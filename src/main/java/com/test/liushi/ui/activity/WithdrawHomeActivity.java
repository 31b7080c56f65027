/*
 * Shows a driver's wallet: three totals (withdrawn, balance, withdrawable) at the top and a paged
 * list of past withdrawals below, where each entry opens a detail screen. driverMoneyStatus
 * fetches the totals in onResume and also stores the withdrawable amount in cashingAmount. The
 * withdraw button reads that field to decide whether to open WithdrawActivity. driverQueryRecord
 * loads the list using the shared page counter: pull-to-refresh and a 1020 result from
 * WithdrawActivity reset it to 1, load-more keeps it, and each response with a non-empty list
 * advances it.
 */
package com.test.liushi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.test.liushi.R;
import com.test.liushi.adapter.WithdrawHomeAdapter;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.base.PublicVariate;
import com.test.liushi.model.WalletWithdrawBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class WithdrawHomeActivity extends BaseActivity {

    @BindView(R.id.wallet_tv_already)
    TextView walletTvAlready;
    @BindView(R.id.wallet_tv_may)
    TextView walletTvMay;
    @BindView(R.id.wallet_tv_await)
    TextView walletTvAwait;
    @BindView(R.id.wallet_recycler_view)
    RecyclerView walletRecyclerView;
    @BindView(R.id.wallet_smart)
    SmartRefreshLayout walletSmart;
    @BindView(R.id.wallet_null)
    LinearLayout walletNull;
    @BindView(R.id.wallet_lin_title)
    LinearLayout walletTitle;

    private WithdrawHomeAdapter withdrawHomeAdapter;
    /**
     * Next page number to request; 1 means the response replaces the list instead of appending to
     * it. It is incremented only after a response whose list is non-empty.
     */
    private int page = 1;
    /**
     * Withdrawable amount from the last balance response; it stays 0.0 until a response arrives,
     * so until then the withdraw button refuses.
     */
    private Double cashingAmount = 0.0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_home;
    }

    @Override
    public boolean showTopBar() {
        return false;
    }

    @Override
    public boolean topBarTextColor() {
        return false;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    protected void initView() {

        // The adapter must exist here because initListener registers its item click listener on
        // it.
        withdrawHomeAdapter = new WithdrawHomeAdapter(this);
        walletRecyclerView.setAdapter(withdrawHomeAdapter);
        walletSmart.setRefreshHeader(new ClassicsHeader(this));
        // Colours for the refresh header: the primary colour resource plus white.
        walletSmart.setPrimaryColorsId(R.color.color_026DFC, android.R.color.white);

    }

    @Override
    protected void initData() {
        // Placeholder totals of 0.0 are drawn until driverMoneyStatus replaces them; each view
        // shows a large bold number with a smaller label on the next line, both white.
        SpanUtils.with(walletTvAlready)
                .append("0.0")
                .setFontSize((int) getResources().getDimension(R.dimen.sp_20))
                .setBold()
                .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                .append("\n已提现")
                .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                .create();

        SpanUtils.with(walletTvMay)
                .append("0.0")
                .setFontSize((int) getResources().getDimension(R.dimen.sp_20))
                .setBold()
                .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                .append("\n余额")
                .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                .create();

        SpanUtils.with(walletTvAwait)
                .append("0.0")
                .setFontSize((int) getResources().getDimension(R.dimen.sp_20))
                .setBold()
                .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                .append("\n可提现")
                .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                .create();

        // The first page of records is requested behind a loading dialog; every callback of
        // driverQueryRecord hides it.
        showLoadDialog();
        driverQueryRecord();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances are fetched again each time the screen comes back to the foreground, so they
        // reflect a withdrawal just made in WithdrawActivity.
        driverMoneyStatus();

    }

    @Override
    protected void initListener() {

        walletSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the response replace the adapter's data instead of
                // appending to it.
                PublicVariate.onRefresh(walletSmart);
                page = 1;
                driverQueryRecord();
            }
        });

        walletSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                PublicVariate.onLoading(walletSmart);
                // page is left alone here because it already points at the page after the last
                // successful load.
                driverQueryRecord();
            }
        });

        withdrawHomeAdapter.setOnItemClickListener(new WithdrawHomeAdapter.onItemClickListener() {
            @Override
            public void setOnItemWalletClickListener(WalletWithdrawBean data) {
                // The tapped record goes to WithdrawResultActivity under the key "data", which
                // that screen reads back with getSerializableExtra.
                startActivity(new Intent(WithdrawHomeActivity.this, WithdrawResultActivity.class).putExtra("data", data));
            }
        });

    }

    @OnClick(R.id.wallet_tv_button)
    public void onViewClicked() {
        // cashingAmount is unboxed and compared with zero, so any nonzero value passes, negative
        // ones included.
        if (cashingAmount == 0) {
            showToast("暂无可以提现金额");
            return;
        }
        // Request code 1100 is matched in onActivityResult; the amount travels as a string under
        // "money".
        startActivityForResult(new Intent(this, WithdrawActivity.class).putExtra("money", StringUtil.getString(cashingAmount)), 1100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1020 for this request reloads the first page; any other result leaves
        // the list as it is. Balances are refreshed separately by onResume.
        if (requestCode == 1100 && resultCode == 1020) {
            page = 1;
            driverQueryRecord();
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }


    //司机查询可用余额
    private void driverMoneyStatus() {
        MyRequest.driverMoneyStatus(this, new RequestCallBack() {
            @Override
            public void response(int code, String obj) {
                try {
                    JSONObject response = new JSONObject(obj);

                    // cashingAmount is assigned before the other two keys are read. If outBalance
                    // or balance is missing or not numeric, getDouble throws: the new withdrawable
                    // amount is kept, but the totals on screen stay as they were and the exception
                    // message is shown.
                    cashingAmount = response.getDouble("availableBalance");
                    Double outBalance = response.getDouble("outBalance");
                    Double balance = response.getDouble("balance");

                    // Same styling as the placeholders in initData, with the server values in
                    // place of 0.0.
                    SpanUtils.with(walletTvAlready)
                            .append(StringUtil.getString(outBalance))
                            .setFontSize((int) getResources().getDimension(R.dimen.sp_20))
                            .setBold()
                            .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                            .append("\n已提现")
                            .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                            .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                            .create();

                    SpanUtils.with(walletTvMay)
                            .append(StringUtil.getString(balance))
                            .setFontSize((int) getResources().getDimension(R.dimen.sp_20))
                            .setBold()
                            .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                            .append("\n余额")
                            .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                            .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                            .create();

                    SpanUtils.with(walletTvAwait)
                            .append(StringUtil.getString(cashingAmount))
                            .setFontSize((int) getResources().getDimension(R.dimen.sp_20))
                            .setBold()
                            .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                            .append("\n可提现")
                            .setFontSize((int) getResources().getDimension(R.dimen.sp_14))
                            .setForegroundColor(Color.parseColor(getString(R.color.color_FFFFFF)))
                            .create();


                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void error(int code, String obj) {
                showToast(obj);
            }

            @Override
            public void noNetwork(int code, String obj) {
                showToast(obj);
            }
        });
    }

    //司机提现记录
    private void driverQueryRecord() {
        // Each callback below first hides the loading dialog and stops the refresh or load-more
        // animation, so neither keeps running after any outcome.
        MyRequest.driverQueryRecord(this, true, null, page, new RequestCallBack() {
            @Override
            public void response(int code, String obj) {
                hideLoading();
                PublicVariate.smartStop(walletSmart);

                // An empty body on page 1 swaps the list and its header for the empty-state view;
                // on a later page it only reports that there are no more records. page is not
                // advanced in either case.
                if (StringUtil.isEmpty(obj)) {
                    if (page == 1) {
                        walletRecyclerView.setVisibility(View.GONE);
                        walletTitle.setVisibility(View.GONE);
                        walletNull.setVisibility(View.VISIBLE);
                    } else {
                        showToast("暂无更多提现记录");
                    }
                    return;

                }

                try {
                    JSONObject response = new JSONObject(obj);

                    // A non-empty "list" shows the list and header again, since an earlier empty
                    // first page may have hidden them. An empty "list" changes nothing and keeps
                    // page as it is. A missing key throws and is handled by the catch.
                    if (!StringUtil.isEmpty(response.getString("list"))) {

                        walletNull.setVisibility(View.GONE);
                        walletRecyclerView.setVisibility(View.VISIBLE);
                        walletTitle.setVisibility(View.VISIBLE);

                        List<WalletWithdrawBean> dataList = JSON.parseArray(response.getString("list"), WalletWithdrawBean.class);

                        // Example: after a refresh page is 1, so the data is replaced and page
                        // becomes 2; the next load-more requests page 2, appends it and moves page
                        // to 3.
                        if (page == 1) {
                            withdrawHomeAdapter.setNewWithdrawData(dataList);
                        } else {
                            withdrawHomeAdapter.setAddWithdrawData(dataList);
                        }
                        page++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void error(int code, String obj) {
                hideLoading();
                PublicVariate.smartStop(walletSmart);
                showToast(obj);
            }

            @Override
            public void noNetwork(int code, String obj) {
                hideLoading();
                PublicVariate.smartStop(walletSmart);
                showToast(obj);
            }
        });
    }

}
