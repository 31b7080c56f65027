/*
 * Shows the progress of one withdrawal received as a serialized WalletWithdrawBean under the
 * "data" extra. It fills in the submitted amount and time, then a result line naming the bank and
 * the last four card digits, styled by order state. initView reads the extra and initData fills
 * the views from it, so initView must run first. Without the extra the details layout keeps its
 * layout defaults.
 */
package com.test.liushi.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.model.WalletWithdrawBean;
import com.test.liushi.util.StringUtil;
import com.test.liushi.util.TimeUtil;

public class WithdrawResultActivity extends BaseActivity {

    @BindView(R.id.withdraw_result_tv_submit_title)
    TextView withdrawResultTvSubmitTitle;
    @BindView(R.id.withdraw_result_lin)
    LinearLayout withdrawResultLin;
    @BindView(R.id.withdraw_result_tv_submit_time)
    TextView withdrawResultTvSubmitTime;
    @BindView(R.id.withdraw_result_tv_dispose_title)
    TextView withdrawResultTvDisposeTitle;
    @BindView(R.id.withdraw_result_tv_dispose_time)
    TextView withdrawResultTvDisposeTime;
    @BindView(R.id.withdraw_result_tv_result)
    TextView withdrawResultTvResult;
    @BindView(R.id.withdraw_result_view_dispose)
    View withdrawResultViewDispose;
    @BindView(R.id.withdraw_result_view_result)
    View withdrawResultViewResult;
    @BindView(R.id.withdraw_result_iv_result)
    ImageView withdrawResultIvResult;
    @BindView(R.id.withdraw_result_tv_result_time)
    TextView withdrawResultTvResultTime;

    private WalletWithdrawBean walletWithdrawBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_result;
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
    protected void initView() {

        // Null when the activity was started without a "data" extra; initData checks for that.
        walletWithdrawBean = (WalletWithdrawBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        if (walletWithdrawBean != null) {
            // The details container is made visible only once there is a record to show.
            withdrawResultLin.setVisibility(View.VISIBLE);
            withdrawResultTvSubmitTitle.setText(String.format("%s元提现申请已提交", StringUtil.getString(walletWithdrawBean.getMoney())));

            withdrawResultTvSubmitTime.setText(TimeUtil.getNewDataDD());
            withdrawResultTvSubmitTime.setText(StringUtil.getString(walletWithdrawBean.getCreateTime()));

            // getWithdraw_card() is used without a null check, so a record without a card throws
            // here.
            String number = StringUtil.getString(walletWithdrawBean.getWithdraw_card().getCardNumber());
            String bankname = StringUtil.getString(walletWithdrawBean.getWithdraw_card().getBankName());

            String cardNumber;

            if (StringUtil.getString(number).isEmpty()) {
                cardNumber = "";
            } else {
                // Keeps only the last four digits, e.g. "1234567890" becomes "(7890)"; a number of
                // four characters or fewer is shown whole in brackets, and an empty number adds
                // nothing.
                int len = number.length();
                if (len > 4) {
                    cardNumber = "(" + number.substring(len - 4) + ")";
                } else {
                    cardNumber = "(" + number + ")";
                }
            }


            // bankname is then joined with cardNumber in the result text, e.g. the bank name
            // followed by "(7890)".
            if (StringUtil.getString(bankname).isEmpty()) {
                bankname = "";
            }

            /***
             * 订单状态:0申请中,1提现成功,2提现失败
             */

            switch (walletWithdrawBean.getOrderState()) {

                // State 0 changes only the result text; the colours, icon and result time row keep
                // their layout defaults.
                case 0:
                    withdrawResultTvResult.setText(String.format("%s等待到账", bankname + cardNumber));
                    break;
                // State 1 turns both progress views the accent colour, swaps in the success icon,
                // and shows the withdrawal time in the result time row.
                case 1:

                    withdrawResultViewDispose.setBackgroundColor(Color.parseColor(getString(R.color.colorAccent)));
                    withdrawResultViewResult.setBackgroundColor(Color.parseColor(getString(R.color.colorAccent)));
                    withdrawResultIvResult.setImageResource(R.mipmap.cheng);

                    withdrawResultTvResult.setText(String.format("%s到账成功", bankname + cardNumber));
                    withdrawResultTvResultTime.setVisibility(View.VISIBLE);
                    withdrawResultTvResultTime.setText(StringUtil.getString(walletWithdrawBean.getWithdrawTime()));
                    break;
                // State 2 reuses the result time row to show the failure reason instead of a time.
                // Any other state leaves all result views unchanged.
                case 2:
                    withdrawResultTvResult.setText(String.format("%s提现失败", bankname + cardNumber));
                    withdrawResultTvResultTime.setVisibility(View.VISIBLE);
                    withdrawResultTvResultTime.setText(StringUtil.getString(walletWithdrawBean.getReason()));
                    break;

            }


        }


    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }

    @Override
    protected void initListener() {

    }


}
