/*
 * Shows the settings screen: the cache size, the app version, and either an account-safety entry
 * or a bank-card entry depending on the stored balance type. initView picks which entry is
 * visible, initData fills the cache and version labels, and onViewClicked sends each tap to
 * another screen, the update check or singleOut. Clearing the cache and logging out share
 * singleOut's confirm dialog. They differ only in title, message and what confirming does.
 */
package com.test.liushi.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.base.MyApp;
import com.test.liushi.network.VersionUpdatingUtil;
import com.test.liushi.util.AppUtils;
import com.test.liushi.util.DataCleanManager;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.UniversalDialogUtil;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_tv_clear)
    TextView settingTvClear;
    @BindView(R.id.setting_tv_update)
    TextView settingTvUpdate;
    @BindView(R.id.setting_tv_safety)
    TextView settingTvSafety;
    @BindView(R.id.setting_tv_money)
    TextView settingTvMoney;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

        // The two entries exclude each other: balance type 2 shows only the safety entry, and any
        // other value shows only the bank-card entry.
        if (SpHelper.getBalanceType() == 2) {
            settingTvSafety.setVisibility(View.VISIBLE);
            settingTvMoney.setVisibility(View.GONE);
        } else {
            settingTvSafety.setVisibility(View.GONE);
            settingTvMoney.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        // A failure here is only printed; any label not yet set keeps its previous text.
        try {
            settingTvClear.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
            settingTvUpdate.setText(AppUtils.getAppVersionName(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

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


    @OnClick({R.id.setting_tv_safety, R.id.setting_tv_money, R.id.setting_lin_clear, R.id.setting_lin_update,
            R.id.setting_tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_tv_safety:
                startActivity(new Intent(SettingActivity.this, AccountSafetyActivity.class));
                break;
            case R.id.setting_tv_money:
                startActivity(new Intent(SettingActivity.this, BankCardActivity.class));
                break;
            case R.id.setting_lin_clear:
                singleOut(true);
                break;
            case R.id.setting_lin_update:
                VersionUpdatingUtil.post(SettingActivity.this, true);
                break;
            case R.id.setting_tv_quit:
                singleOut(false);
                break;
        }
    }

    /**
     * true: clear cache, false: log out
     */
    private void singleOut(boolean clearCache) {
        // Both texts and the confirm branch come from the one flag, so the dialog's wording always
        // matches the action taken.
        this.showDialogs(clearCache ? "清理缓存" : "退出登录", clearCache ? "您确定要清理缓存吗？" : "您确定要退出登录吗？", true)
                .setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
            @Override
            public void setOnConfirmClickListener(AlertDialog dialog) {
                dialog.dismiss();
                // Confirm dismisses the dialog first. Clearing the cache then reads the size again
                // so the label shows what is left, and logging out passes this activity to
                // MyApp.finishLogin.
                if (clearCache) {
                    DataCleanManager.clearAllCache(SettingActivity.this);
                    try {
                        settingTvClear.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast("清理完成");
                } else {
                    MyApp.getInstance().finishLogin(SettingActivity.this);
                }


            }

            @Override
            public void setOnCancelClickListener(AlertDialog dialog) {
                // Cancel only dismisses; the cancel-listener hook below does nothing.
                dialog.dismiss();
            }

            @Override
            public void setOnCancelListener() {

            }
        });
    }
}
