/*
 * Shows the driver's bound bank card, or an empty-state layout when no card comes back. initData
 * opens the loading dialog, and onResume calls driverAmount each time the screen returns to the
 * foreground, so coming back from another screen fetches the card again. A non-empty reply is read
 * as a JSON object with bankName, bankUserName and bankUseAccount, and those values fill the card
 * view that replaces the empty-state layout.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lihang.ShadowLayout;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.StringUtil;

import org.json.JSONObject;

public class BankCardActivity extends BaseActivity {


    @BindView(R.id.bank_card_shadow)
    ShadowLayout bankCardShadow;
    @BindView(R.id.bank_card_tv_bank_type)
    TextView bankCardTvBankType;
    @BindView(R.id.bank_card_tv_user_name)
    TextView bankCardTvUserName;
    @BindView(R.id.bank_card_tv_card_id)
    TextView bankCardTvCardId;
    @BindView(R.id.bank_card_null)
    LinearLayout bankCardNull;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // The dialog is opened once here. Later refreshes from onResume do not reopen it, and each
        // callback calls hideLoading.
        showLoadDialog();

    }


    @Override
    protected void onResume() {
        super.onResume();

        driverAmount();

    }

    @Override
    protected void initListener() {

    }

    private void driverAmount() {

        MyRequest.driverAmount(this, new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                hideLoading();
                try {

                    // An empty reply leaves both layouts exactly as they are, so the empty state,
                    // or a card shown earlier, stays on screen.
                    if (StringUtil.isEmpty(response)) {
                        return;
                    }


                    // A reply that is not a JSON object throws here, before any view changes. The
                    // catch block only prints the stack trace and shows no toast.
                    JSONObject jsonObject = new JSONObject(response);

                    bankCardNull.setVisibility(View.GONE);
                    bankCardShadow.setVisibility(View.VISIBLE);
                    bankCardTvBankType.setText(StringUtil.getString(jsonObject.getString("bankName")));
                    bankCardTvUserName.setText(StringUtil.getString(jsonObject.getString("bankUserName")));
                    // The account value goes through StringUtil.formatIdCard rather than
                    // getString, so it is displayed in that method's formatted form.
                    bankCardTvCardId.setText(StringUtil.formatIdCard(jsonObject.getString("bankUseAccount")));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors and a missing network only close the dialog; no message is shown and the
            // views keep their current state.
            @Override
            public void error(int code, String errorMessage) {
                hideLoading();
            }

            @Override
            public void noNetwork(int code, String errorMessage) {
                hideLoading();
            }
        });

    }


    /**
     * This screen shows the top bar, passes 0 as its colour value and allows sliding back.
     */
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
}
