/*
 * Shows the account's phone number and whether WeChat and Alipay are bound, and drives the binding
 * flow for each. Tapping an unbound row starts authorization through AccreditUtil. Results come
 * back as broadcasts on AccreditUtil.REGISTER_ACTION. The receiver either hands the "data" extra
 * to bindAccount, or on success stores a flag of 1 in SpHelper and refreshes the labels. The
 * receiver is registered in initView and unregistered in onDestroy.
 */
package com.test.liushi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.AccreditUtil;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;

/**
 * 账号安全
 */
public class AccountSafetyActivity extends BaseActivity {

    @BindView(R.id.account_safety_tv_phone)
    TextView accountSafetyTvPhone;
    @BindView(R.id.account_safety_tv_weixin)
    TextView accountSafetyTvWeixin;
    @BindView(R.id.account_safety_tv_zhifubao)
    TextView accountSafetyTvZhifubao;

    @Override
    public boolean showTopBar() {
        return true;
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }

    @Override
    protected void initView() {
        IntentFilter intentFilter = new IntentFilter(AccreditUtil.REGISTER_ACTION);
        // Registering with REGISTER_PERMISSION means only senders holding that permission can
        // deliver to this receiver.
        registerReceiver(broadcastReceiver, intentFilter, AccreditUtil.REGISTER_PERMISSION, null);
    }

    @Override
    protected void initData() {
        accountSafetyTvPhone.setText(StringUtil.getString(SpHelper.getPhone()));
        bindThirdParty();
    }

    /**
     * The labels follow SpHelper's flags: only a value of exactly 1 shows bound, and any other
     * value shows not bound.
     */
    private void bindThirdParty() {
        if (SpHelper.getWithDrawWx() == 1) {
            accountSafetyTvWeixin.setText("已绑定");
        } else {
            accountSafetyTvWeixin.setText("未绑定");
        }

        if (SpHelper.getWithDrawZfb() == 1) {
            accountSafetyTvZhifubao.setText("已绑定");
        } else {
            accountSafetyTvZhifubao.setText("未绑定");
        }
    }

    @Override
    protected void initListener() {
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing "type" extra gives 0, and any type other than the four AccreditUtil
                // codes falls through the switch without effect.
                int type = intent.getIntExtra("type", 0);
                switch (type) {
                    case AccreditUtil.REGISTER_WX_ACTION_CODE:
                        //绑定微信
                        bindAccount(true, intent.getStringExtra("data"));
                        break;
                    case AccreditUtil.REGISTER_WX_ACTION:
                        //绑定微信成功
                        SpHelper.setWithDrawWx(1);
                        bindThirdParty();
                        showToast("绑定微信成功");
                        break;
                    case AccreditUtil.REGISTER_ZFB_ACTION_CODE:
                        //绑定支付宝
                        bindAccount(false, intent.getStringExtra("data"));
                        break;
                    case AccreditUtil.REGISTER_ZFB_ACTION:
                        //绑定支付宝成功
                        SpHelper.setWithDrawZfb(1);
                        bindThirdParty();
                        showToast("绑定支付宝成功");
                        break;
                }
            }
        }
    };

    @OnClick({R.id.account_safety_lin_weixin, R.id.account_safety_lin_zhifubao, R.id.account_safety_lin_password,
            R.id.account_safety_lin_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_safety_lin_weixin:
                // An account that is already bound only gets a toast, and no authorization starts.
                if (SpHelper.getWithDrawWx() == 1) {
                    showToast("已绑定微信");
                    return;
                } else {
                    // WeChat authorization is started statically, while Alipay goes through the
                    // AccreditUtil instance and needs this activity.
                    AccreditUtil.AccreditWxLogin();
                }
                break;
            case R.id.account_safety_lin_zhifubao:
                if (SpHelper.getWithDrawZfb() == 1) {
                    showToast("已绑定支付宝");
                    return;
                } else {
                    AccreditUtil.getInstance().AccreditZfbLogin(this);
                }
                break;
            case R.id.account_safety_lin_password:
                startActivity(new Intent(AccountSafetyActivity.this, ModifyPasswordActivity.class));
                break;
            case R.id.account_safety_lin_phone:
                startActivity(new Intent(AccountSafetyActivity.this, ModifyPhoneActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initView, so the receiver does not outlive
        // the activity.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safety;
    }

    @Override
    public boolean topBarTextColor() {
        return true;
    }

    @Override
    public int topBarColor() {
        return 0;
    }
}
