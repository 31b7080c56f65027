/*
 * Withdrawal screen that caps the typed amount at the balance from the "money" extra. A bank card
 * is chosen through SelectBankCardActivity, with request code 1030 and result code 1020.
 * Confirming checks for a card and a positive amount, then sends the withdrawal request. On a
 * response it builds a local WalletWithdrawBean, opens WithdrawResultActivity, returns result 1020
 * and finishes. A broadcast receiver, registered in initView and unregistered in onDestroy,
 * handles WeChat and Alipay authorization results from AccreditUtil.
 */
package com.test.liushi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.adapter.WithdrawAdapter;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.model.BankCardBean;
import com.test.liushi.model.WalletWithdrawBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.AccreditUtil;
import com.test.liushi.util.CashierInputFilter;
import com.test.liushi.util.StringUtil;
import com.test.liushi.util.TimeUtil;
import com.test.liushi.util.WithdrawDialogUtil;

//钱包提现
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.withdraw_tv_money)
    TextView withdrawTvMoney;
    @BindView(R.id.withdraw_et_money)
    EditText withdrawEtMoney;
    @BindView(R.id.withdraw_list_view)
    ListView withdrawListView;
    @BindView(R.id.withdraw_select_bank_card_text)
    TextView withdrawSelectBankCardText;
    private WithdrawAdapter withdrawAdapter;
    /**
     * Read from the "money" extra as a string and parsed to double on every text change for the
     * cap check.
     */
    private String canCashAmount; // 可提现的金额
    /**
     * Stays null until SelectBankCardActivity returns a card; withdrawMoney refuses to continue
     * while it is null.
     */
    private BankCardBean bankCardBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        IntentFilter intentFilter = new IntentFilter(AccreditUtil.REGISTER_ACTION);
        // The permission argument means only senders holding AccreditUtil.REGISTER_PERMISSION can
        // deliver to this receiver.
        this.registerReceiver(broadcastReceiver, intentFilter, AccreditUtil.REGISTER_PERMISSION, null);//注册广播接收者并传入IntentFilter参数
        InputFilter[] filters = {new CashierInputFilter()};
        withdrawEtMoney.setFilters(filters);

        canCashAmount = getIntent().getStringExtra("money");
        withdrawTvMoney.setText(String.format("当前余额可提现%s元，", canCashAmount));
        withdrawAdapter = new WithdrawAdapter(this);
        withdrawListView.setAdapter(withdrawAdapter);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        withdrawEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (start < 0) {
                        return;
                    }
                    // An amount above the balance is replaced by the balance, with the cursor at
                    // the end. For example, with a balance of "100.00", typing "150" gives
                    // "100.00". That setText calls this watcher again, but the new value is not
                    // greater, so the cycle stops. Text that does not parse, such as an empty
                    // field, throws NumberFormatException, which is only logged.
                    if (Double.parseDouble(string.toString()) >
                            Double.parseDouble(canCashAmount)) {
                        withdrawEtMoney.setText(canCashAmount);
                        withdrawEtMoney.setSelection(canCashAmount.length());
                        showToast(String.format("提现金额不能超过%s元", canCashAmount));
                    }
                } catch (NumberFormatException e) {
                    Log.e("ontextchanged", "==" + e.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //提示对话框
    private void bingShowDialog(int type) {
        // The dialog's binding button starts Alipay or WeChat authorization to match the type; the
        // outcome arrives later through broadcastReceiver.
        new WithdrawDialogUtil.Builder().setType(WithdrawDialogUtil.WITHDRAW_BIND_NOT).setAccountType(type).setContext(this).setonBindingListener(new WithdrawDialogUtil.onBindingListener() {
            @Override
            public void setOnBindingClickListener() {
                if (type == WithdrawDialogUtil.WITHDRAW_TYPE_ZFB) {
                    AccreditUtil.getInstance().AccreditZfbLogin(WithdrawActivity.this);
                } else if (type == WithdrawDialogUtil.WITHDRAW_TYPE_WX) {
                    AccreditUtil.AccreditWxLogin();
                }
            }
        }).build();
    }

    @OnClick({R.id.withdraw_select_bank_card_lin, R.id.withdraw_tv_all, R.id.withdraw_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_select_bank_card_lin://银行卡
                // Request code 1030 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, SelectBankCardActivity.class), 1030);
                break;
            case R.id.withdraw_tv_all:// 全部提现

                // Fills in the whole balance; the watcher accepts it because the value is equal to
                // the cap.
                withdrawEtMoney.setText(canCashAmount);
                withdrawEtMoney.setSelection(withdrawEtMoney.getText().length());
                break;
            case R.id.withdraw_tv_confirm:// 确认提现
                withdrawMoney();
                break;
        }
    }

    private void withdrawMoney() {
        if (bankCardBean == null) {
            showToast("请选择银行卡");
            return;
        }

        // Checks run in this order: card selected, text not blank, then value above zero, so "0"
        // and "0.00" get the same prompt as an empty field.
        if (StringUtil.isEmpty(withdrawEtMoney.getText().toString().trim())) {
            showToast("请输入提现金额");
            return;
        }
        if (Double.parseDouble(withdrawEtMoney.getText().toString().trim()) > 0) {
            driverWithdrawMoney(bankCardBean.getId(), withdrawEtMoney.getText().toString());
        } else {
            showToast("请输入提现金额");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1020 with non-null data changes the selection, so cancelling keeps the
        // previous card.
        if (requestCode == 1030 && resultCode == 1020) {
            if (data != null) {
                bankCardBean = (BankCardBean) data.getSerializableExtra("data");
                String cardNumber = StringUtil.getString(bankCardBean.getCard_number());
                String bankName = StringUtil.getString(bankCardBean.getBank_name());
                // The label is the bank name followed by the card number's last four digits in
                // parentheses; for example, card "6222021234" gives "(1234)". A number of four
                // digits or fewer is shown whole, and an empty number adds nothing.
                String bankCard = StringUtil.getString(cardNumber).isEmpty() ? "" : cardNumber.length() > 4 ? "(" + cardNumber.substring(cardNumber.length() - 4) + ")" : "(" + cardNumber + ")";
                String bankCardName = StringUtil.getString(bankName).isEmpty() ? "" : bankName;
                withdrawSelectBankCardText.setText(bankCardName + bankCard);
            }
        }
    }

    private void driverWithdrawMoney(String cardid, String money) {
        showLoadDialog();
        MyRequest.driverWithdrawMoney(this, cardid, money, new RequestCallBack() {
            @Override
            public void response(int code, String body) {
                hideLoading();
                try {
                    // The response body is not read: every response is treated as success. A
                    // record is built with orderState 0, the amount as sent, the time from
                    // TimeUtil.getNewDataH and card details copied from the selected card.
                    WalletWithdrawBean walletWithdrawBean = new WalletWithdrawBean();
                    walletWithdrawBean.setOrderState(0);
                    walletWithdrawBean.setMoney(money);
                    walletWithdrawBean.setCreateTime(TimeUtil.getNewDataH());
                    walletWithdrawBean.setWithdrawCardID(bankCardBean.getId());
                    WalletWithdrawBean.WithdrawCard withdrawCard = new WalletWithdrawBean.WithdrawCard();
                    withdrawCard.setCardNumber(bankCardBean.getCard_number());
                    withdrawCard.setBankName(bankCardBean.getBank_name());
                    withdrawCard.setId(bankCardBean.getId());
                    withdrawCard.setOpeningBank(bankCardBean.getOpening_bank());
                    withdrawCard.setName(bankCardBean.getName());
                    walletWithdrawBean.setWithdraw_card(withdrawCard);
                    startActivity(new Intent(WithdrawActivity.this, WithdrawResultActivity.class).putExtra("data", walletWithdrawBean));
                    // The caller receives result code 1020 after the result screen has been
                    // started.
                    setResult(1020);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String error) {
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

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) { //重写onReceive方法
            if (intent != null) {
                // The type defaults to 0 when the extra is absent. The two code types pass the
                // "data" extra to bindAccount, with true for WeChat and false for Alipay, while
                // the two success types only show a toast.
                int type = intent.getIntExtra("type", 0);
                switch (type) {
                    case AccreditUtil.REGISTER_WX_ACTION_CODE:
                        bindAccount(true, intent.getStringExtra("data"));
                        break;
                    case AccreditUtil.REGISTER_WX_ACTION:
                        showToast("绑定微信成功");
                        break;
                    case AccreditUtil.REGISTER_ZFB_ACTION_CODE:
                        bindAccount(false, intent.getStringExtra("data"));
                        break;
                    case AccreditUtil.REGISTER_ZFB_ACTION:
                        showToast("绑定支付宝成功");
                        break;

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on initView having run.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }

    @Override
    public int topBarColor() {
        return R.color.colorAccent;
    }

    @Override
    public boolean topBarTextColor() {
        return false;
    }

    @Override
    public boolean showTopBar() {
        return true;
    }
}
