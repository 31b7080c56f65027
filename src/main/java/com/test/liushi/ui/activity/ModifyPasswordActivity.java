/*
 * Lets the user change the login password. A tap on the confirm view checks the three fields in
 * order, sends the old and new password to the server, and closes the screen on success. The
 * fields are filled by the generated view binding before any click can arrive. Each callback of
 * the request hides the loading dialog that editPassword opened.
 */
package com.test.liushi.ui.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.StringUtil;

/**
 * 修改密码. The old password and the new one twice; the two new ones must match.
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.modify_password_et_old)
    EditText modifyPasswordEtOld;
    @BindView(R.id.modify_password_et_new)
    EditText modifyPasswordEtNew;
    @BindView(R.id.modify_password_et_again)
    EditText modifyPasswordEtAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.modify_password_tv_confirm)
    public void onViewClicked() {
        // Passwords are not trimmed, unlike the names on other screens, so spaces are compared and
        // sent exactly as typed.
        String oldPassword = modifyPasswordEtOld.getText().toString();
        String password = modifyPasswordEtNew.getText().toString();
        if (StringUtil.isEmpty(oldPassword)) {
            showToast("请输入原密码");
            return;
        }
        // Both new fields must be non-empty before they are compared, so two empty fields never
        // count as a match.
        if (StringUtil.isEmpty(password) || StringUtil.isEmpty(modifyPasswordEtAgain.getText().toString())) {
            showToast("请输入新密码");
            return;
        }
        if (!password.equals(modifyPasswordEtAgain.getText().toString())) {
            showToast("两次密码输入不一致");
            return;
        }
        editPassword(oldPassword, password);
    }

    //修改登录密码
    private void editPassword(String oldPassword, String password) {
        // This dialog is paired with hideLoading in each of the three callbacks below; a callback
        // path without it would leave the dialog showing.
        showLoadDialog();
        MyRequest.editPassword(this, oldPassword, password, new RequestCallBack() {
            @Override
            public void response(int code, String obj) {
                // Any response is treated as success whatever its code, and finishing returns the
                // user to the previous screen.
                hideLoading();
                showToast("修改成功");
                finish();
            }

            @Override
            public void error(int code, String obj) {
                hideLoading();
                // The message from the request layer is shown as is, and the screen stays open so
                // the user can try again.
                showToast(obj);
            }

            @Override
            public void noNetwork(int code, String obj) {
                hideLoading();
                showToast(obj);
            }
        });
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
