/*
 * Handles the SMS code step of login. It shows the number received from LoginActivity and requests
 * a code as soon as it opens, and again each time the countdown text is tapped. Once all digits
 * are entered, the code from VerCodeInputView is kept in the code field, and the confirm button
 * sends the phone and code to MyRequest.userLogin. The server's checkState picks the outcome: only
 * state 1 saves the session and opens MainActivity. The other states show dialogs, two of which
 * can ring support after asking for CALL_PHONE.
 */
package com.test.liushi.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.base.MyApp;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.CountDownTool;
import com.test.liushi.util.JPushSetAlias;
import com.test.liushi.util.PermissionManager;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;
import com.test.liushi.util.UniversalDialogUtil;
import com.test.liushi.widget.VerCodeInputView;

public class LoginPhoneCodeActivity extends BaseActivity {
    @BindView(R.id.login_phone_code_tv_phone)
    TextView loginPhoneCodeTvPhone;
    @BindView(R.id.login_phone_code_tv_down)
    TextView loginPhoneCodeTvDown;
    @BindView(R.id.login_phone_code_ver_code)
    VerCodeInputView loginPhoneCodeVerCode;
    /**
     * Set once in initView from the "phone" extra, and used by both the send and the login
     * requests.
     */
    private String phone;
    private CountDownTool countDownTool = new CountDownTool();
    /**
     * Starts empty, so the confirm check fails until the input view reports a complete code.
     */
    private String code = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone_code;
    }

    @Override
    protected void initView() {
        phone = StringUtil.getString(getIntent().getStringExtra("phone"));
        loginPhoneCodeTvPhone.setText("验证码已发送您的手机 " + phone);

        loginPhoneCodeVerCode.setAutoWidth();
        loginPhoneCodeVerCode.setOnCompleteListener(new VerCodeInputView.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                // The class prefix is needed because the parameter named code shadows the field.
                LoginPhoneCodeActivity.this.code = code;
            }
        });
        // The first code is requested immediately, so opening this screen is enough to trigger an
        // SMS.
        sendMessage();
    }

    @Override
    protected void initData() {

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

    @OnClick({R.id.login_phone_code_tv_affirm, R.id.login_phone_code_tv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_phone_code_tv_affirm:
                // Only a 4-character code is sent. For example, the initial "" gives the toast
                // instead of a request.
                if (code.length() == 4) {
                    login();
                } else {
                    showToast("请输入验证码");
                }

                break;
            case R.id.login_phone_code_tv_down:
                sendMessage();
                break;
        }
    }


    private void sendMessage() {

        showLoadDialog();
        MyRequest.sendMessage(this, phone, new RequestCallBack() {
            // Inside these callbacks, code is the int status parameter, not the entered SMS code.
            @Override
            public void response(int code, String body) {
                hideLoading();
                showToast("发送成功");
                // The countdown is bound to the resend text and started only after a successful
                // send. Error and no-network replies just hide the spinner and show the message.
                countDownTool.send(loginPhoneCodeTvDown);
                countDownTool.start(60);
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void noNetwork(int code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * 登陆
     */
    private void login() {
        showLoadDialog("正在登录...");
        // The field code is read here, when the request is built. The callbacks below see only
        // their own int code.
        MyRequest.userLogin(this, phone, code, new RequestCallBack() {
            @Override
            public void response(int code, String body) {
                hideLoading();
                // The number is saved for every reply that reaches response, whatever the state,
                // so LoginActivity prefills it next time.
                SpHelper.setPhone(phone);
                JSONObject jsonObject = JSON.parseObject(body);
                // Example: checkState "1" stores the token, status and driver id, registers the
                // push alias, opens MainActivity and closes both login screens. "-1" and "2" offer
                // a support call, and "0" only informs. Any other value does nothing more after
                // the spinner is hidden.
                switch (StringUtil.getInteger(jsonObject.getString("checkState"))) {
                    case -1:
                        driverState("认证信息", "您没有进行认证，是否联系客服进行认证？");
                        break;
                    case 0:
                        driverUnderReview();
                        break;
                    case 1:
                        SpHelper.setToken(StringUtil.getString(jsonObject.getString("token")));
                        // Stores the same checkState that selected this branch, read again as an
                        // Integer.
                        SpHelper.setCarOutStatus(jsonObject.getInteger("checkState"));
                        SpHelper.setDriverId(jsonObject.getString("id"));
                        showToast("登录成功");
                        JPushSetAlias.JPushInterfaceState();
                        JPushSetAlias.setAlias(StringUtil.getString(jsonObject.getString("id")));
                        // MainActivity receives type=true, and it sets the push alias again from
                        // the stored driver id.
                        startActivity(new Intent(LoginPhoneCodeActivity.this, MainActivity.class).putExtra("type", true));
                        finish();
                        // Closing LoginActivity as well means back from MainActivity cannot return
                        // to either login screen.
                        MyApp.getInstance().finishActivity(LoginActivity.class);
                        break;
                    case 2:
                        driverState("审核结果", "您的资料审核失败，是否咨询客服？");
                        break;

                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void noNetwork(int code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    private void driverState(String title, String msg) {
        showDialogs(title, msg, "拨打电话", true, false).setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
            @Override
            public void setOnCancelClickListener(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void setOnConfirmClickListener(AlertDialog alertDialog) {
                // Request code 1030 ties this request to the result that
                // onRequestPermissionsResult forwards below.
                PermissionManager.getInstance().get(LoginPhoneCodeActivity.this).requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new String[]{"允许程序拨打电话，用于联系司机"})
                        .requestCodes(1030).request(new PermissionManager.RequestPermissionCallBack() {
                    // noM and granted both dismiss the dialog and dial the same fixed number.
                    // denied leaves the dialog open, so the user can try again after changing the
                    // setting.
                    @Override
                    public void noM() {
                        alertDialog.dismiss();
                        callPhone("4000000000");
                    }

                    @Override
                    public void granted() {
                        alertDialog.dismiss();
                        callPhone("4000000000");
                    }

                    @Override
                    public void denied() {
                        showToast("请手动开启相关权限");
                    }
                });
            }

            @Override
            public void setOnCancelListener() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown started in sendMessage when the screen itself is destroyed.
        countDownTool.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The CALL_PHONE answer (request code 1030) reaches driverState's granted/denied.
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void driverUnderReview() {
        // Both buttons only dismiss. The user stays on this screen and can confirm again later.
        showDialogs(false, true, "审核中", "您的资料正在审核中，请耐心等待。").setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
            @Override
            public void setOnCancelClickListener(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void setOnConfirmClickListener(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void setOnCancelListener() {
            }
        });
    }
}
