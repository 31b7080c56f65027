/*
 * Shows the phone number kept in SpHelper in one text view; the screen has no actions and fills
 * the view only once, in initView.
 */
package com.test.liushi.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;

/**
 * 手机号. No request changes the phone, so this shows the bound one only.
 */
public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.modify_phone_tv_phone)
    TextView modifyPhoneTvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        // The stored phone is read once here, so a change saved elsewhere while this screen is
        // open only shows after it is reopened.
        modifyPhoneTvPhone.setText(StringUtil.getString(SpHelper.getPhone()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean showTopBar() {
        return true;
    }

    @Override
    public boolean topBarTextColor() {
        return true;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }
}
