/*
 * Runs the first login screen. On open it shows a privacy dialog until the user has accepted it
 * once, and it prefills the last phone number saved in SpHelper. The next button checks the number
 * and the agreement box, then passes the number to LoginPhoneCodeActivity under the "phone" extra.
 * The protocol link opens the service agreement from the app assets in WebViewActivity. Taps reach
 * onViewClicked through LoginActivity_ViewBinding.
 */
package com.test.liushi.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.PrivacyDialogUtil;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;
import com.test.liushi.widget.GeneralEditText;
import com.test.liushi.widget.RoundCheckBox;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_phone_et_phone)
    GeneralEditText loginPhoneEtPhone;
    @BindView(R.id.login_round_check_box)
    RoundCheckBox loginRoundCheckBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The "first" flag defaults to true, so a fresh install shows the dialog. Only the confirm
        // button sets it to false, so cancelling means the dialog shows again on the next launch.
        if (SpHelper.getBoolean("first", true)) {
            new PrivacyDialogUtil(this).setOnTextViewClickListener(new PrivacyDialogUtil.onListener() {
                @Override
                public void setOnCancelClickListener(AlertDialog alertDialog) {
                    //退出程序
                    finish();
                    // Cancel finishes this screen and then ends the whole process, so the app
                    // cannot be used without accepting.
                    System.exit(0);
                }

                @Override
                public void setOnConfirmClickListener(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    SpHelper.setBoolean("first", false);
                }
            });
        }
    }

    @Override
    protected void initData() {
        if (!StringUtil.isEmpty(SpHelper.getPhone())) {
            loginPhoneEtPhone.setText(SpHelper.getPhone());
            // Moves the cursor to the end of the prefilled number, so typing continues after it
            // rather than at position 0.
            loginPhoneEtPhone.setSelection(loginPhoneEtPhone.getText().toString().length());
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

    @OnClick({R.id.login_phone_tv_next, R.id.login_tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_phone_tv_next:
                // Both number checks run before the box is looked at. An empty field, or one that
                // StringUtil.isPhoneNo rejects, gives the format toast even when the box is
                // unchecked.
                if (!TextUtils.isEmpty(loginPhoneEtPhone.getText().toString()) && StringUtil.isPhoneNo(loginPhoneEtPhone.getText().toString())) {
                    if (loginRoundCheckBox.isChecked()) {
                        startActivity(new Intent(this, LoginPhoneCodeActivity.class).putExtra("phone", loginPhoneEtPhone.getText().toString()));
                    } else {
                        showToast("请阅读并同意《示例司机服务协议》");
                    }
                } else {
                    showToast("手机号为空或格式错误，请重新输入");
                }

                break;
            case R.id.login_tv_protocol:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("title", "《示例司机服务协议》").putExtra("url", "file:///android_asset/protocol_service.html"));
                break;
        }
    }

    /**
     * On each tap of the next button, the binding calls this empty handler first and then
     * onViewClicked(View). All of the button's work is in the other method.
     */
    @OnClick(R.id.login_phone_tv_next)
    public void onViewClicked() {
    }
}
