/*
 * Resets a forgotten password: the user requests an SMS code for a phone number, then submits the
 * phone, the code and a twice-entered new password. Both steps validate inputs in onViewClicked
 * before calling MyRequest, and each request shows a loading dialog that every callback hides. On
 * a successful reset the phone and new password are saved through SpHelper and the screen closes.
 * countDownTool drives the code button's countdown and is finished in onDestroy.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.CountDownTool;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;
import com.test.liushi.widget.GeneralEditText;

public class ForgetInputPhoneActivity extends BaseActivity {
	//手机号
	@BindView(R.id.forget_input_phone_et_phone)
	GeneralEditText forgetInputPhoneEtPhone;
	//验证码
	@BindView(R.id.forget_input_phone_et_code)
	GeneralEditText forgetInputPhoneEtCode;
	//验证码获取
	@BindView(R.id.forget_input_phone_tv_code)
	TextView forgetInputPhoneTvCode;
	//密码
	@BindView(R.id.forget_input_phone_et_password)
	GeneralEditText forgetInputPhoneEtPassword;
	//确认密码
	@BindView(R.id.forget_input_phone_et_password_affirm)
	GeneralEditText forgetInputPhoneEtPasswordAffirm;

	/**
	 * Created with the activity and never reassigned, so the null check in onDestroy always
	 * passes.
	 */
	private CountDownTool countDownTool = new CountDownTool();


	@Override
	protected void initView() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_input_phone;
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
	public int topBarColor() {
		return 0;
	}

	@Override
	public boolean topBarTextColor() {
		return true;
	}

	@Override
	public boolean isActivitySlideBack() {
		return true;
	}


	@OnClick({R.id.forget_input_phone_tv_code, R.id.forget_input_phone_tv_next})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.forget_input_phone_tv_code://发送手机
				// Only the phone number is checked before a code is requested; the other fields
				// may still be empty.
				if (!StringUtil.isPhoneNo(forgetInputPhoneEtPhone.getText().toString())) {
					showToast("请输入正确的手机号");
					return;
				}
				sendMessage(forgetInputPhoneEtPhone.getText().toString());
				break;
			case R.id.forget_input_phone_tv_next://下一步
				if (!StringUtil.isPhoneNo(forgetInputPhoneEtPhone.getText().toString())) {
					showToast("请输入正确的手机号");
					return;
				}
				if (StringUtil.isEmpty(forgetInputPhoneEtCode.getText().toString())) {
					showToast("请输入验证码");
					return;
				}
				// Exactly four characters are needed, so "123" and "12345" are both rejected here,
				// while an empty code was already caught above.
				if(forgetInputPhoneEtCode.getText().toString().length()!=4){
					showToast("请输入完整的验证码");
					return;
				}
				if (StringUtil.isEmpty(forgetInputPhoneEtPassword.getText().toString())) {
					showToast("请输入密码");
					return;
				}
				if (StringUtil.isEmpty(forgetInputPhoneEtPasswordAffirm.getText().toString())) {
					showToast("请正确密码");
					return;
				}
				// The passwords must match exactly, including spaces and case, so "abc" and "abc "
				// count as different.
				if(forgetInputPhoneEtPassword.getText().toString().equals(forgetInputPhoneEtPasswordAffirm.getText().toString())){
					ForgetPassword();
				}else{
					showToast("两次密码输入不一致");
				}
				break;
		}
	}

	//确认发送验证码
	private void sendMessage(String phone) {
		showLoadDialog();
		MyRequest.sendMessage(ForgetInputPhoneActivity.this, phone, new RequestCallBack() {
			@Override
			public void response(int code, String msg) {
				hideLoading();
				// Any response counts as sent; the code argument is not inspected.
				showToast("发送成功");
				//按钮倒计时开始
				countDownTool.send(forgetInputPhoneTvCode);
				// start(60) follows send, so the countdown runs on the button that was just handed
				// over.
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

	//忘记密码
	private void ForgetPassword() {
		showLoadDialog();
		MyRequest.findPassWord(ForgetInputPhoneActivity.this,
				forgetInputPhoneEtPhone.getText().toString(),
				forgetInputPhoneEtCode.getText().toString(),
				forgetInputPhoneEtPassword.getText().toString(),
				new RequestCallBack() {
					@Override
					public void response(int code, String msg) {
						// Everything sits in one try, so an exception in any step skips the rest;
						// for example, if saving the phone throws, the password is not saved and
						// the screen stays open.
						try {
							hideLoading();
							showToast("重置密码成功");
							// The values are read from the fields again at response time, not
							// captured when the request was sent.
							SpHelper.setPhone(forgetInputPhoneEtPhone.getText().toString());
							SpHelper.setPassword(forgetInputPhoneEtPassword.getText().toString());
							finish();
						} catch (Exception e) {
							e.printStackTrace();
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Finishes the countdown together with the screen.
		if (countDownTool != null) {
			countDownTool.finish();
		}
	}
}
