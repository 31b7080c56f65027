/*
 * Shows a driver's created-order result and routes its two buttons: one opens the QR-code screen,
 * and the other builds a payment bottom sheet from a price and a discount. The init hooks are
 * empty, so the five bound text views keep whatever the layout gives them.
 */
package com.test.liushi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.ArithmeticUtils;
import com.test.liushi.util.BottomSheetPayDialogUtil;

/**
 * 司机生成订单结果
 */
public class DriverCreateOrderResultActivity extends BaseActivity {
	//出发地点
	@BindView(R.id.create_order_result_tv_start_site)
	TextView createOrderResultTvStartSite;
	//终点地点
	@BindView(R.id.create_order_result_tv_end_site)
	TextView createOrderResultTvEndSite;
	//乘客电话
	@BindView(R.id.create_order_result_tv_phone)
	TextView createOrderResultTvPhone;
	//乘车人数
	@BindView(R.id.create_order_result_tv_number)
	TextView createOrderResultTvNumber;
	//姓名
	@BindView(R.id.create_order_result_tv_name)
	TextView createOrderResultTvName;


	@Override
	protected void initView() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_driver_create_order_result;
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


	/**
	 * Both buttons share this handler, which tells them apart by view id; any other id falls
	 * through and does nothing.
	 */
	@OnClick({R.id.create_order_result_tv_code, R.id.create_order_result_tv_pay})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.create_order_result_tv_code:
				// Starts the QR-code screen without extras.
				startActivity(new Intent(DriverCreateOrderResultActivity.this, DriverCreateOrderQRCodeActivity.class));
				break;
			case R.id.create_order_result_tv_pay:
				selectPayType();//类型选择弹框
				break;
		}
	}

	//乘客选择支付方式
	private void selectPayType() {
		float money = 12.02f;//价钱
		String discount = "2";//几折
		// Concatenation turns the float into the string "12.02", so the multiply receives "12.02"
		// and "2" as strings.
		String regionMoney = ArithmeticUtils.mul("" + money, discount);
		final BottomSheetPayDialogUtil bottomSheetPayDialogUtil = new BottomSheetPayDialogUtil(this, regionMoney);
		bottomSheetPayDialogUtil.setOnClickListener(new BottomSheetPayDialogUtil.OnClickListener() {
			@Override
			public void onPayClick(int code) {
				// Codes 0 and 1 both just dismiss the sheet; any other code leaves it open.
				switch (code) {
					case 0:
						bottomSheetPayDialogUtil.getBottomSheetDialog().dismiss();
						break;
					case 1:
						bottomSheetPayDialogUtil.getBottomSheetDialog().dismiss();
						break;
				}
			}
		});
	}
}
