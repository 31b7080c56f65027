/*
 * Form for adding a bank card. The user fills in the name, bank id and bank sub text fields and
 * picks the issuing bank from a list loaded from the server. initData fetches that list into
 * bankCardList. Tapping the bank field opens a picker over the list, or fetches it again if it is
 * still empty. Tapping the submit view checks that a bank has been chosen, sends the four values,
 * and on CODE_SUCCESS hands result code 1030 back to the caller and finishes.
 */
package com.test.liushi.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.network.RequestUtil;
import com.test.liushi.util.PickerTool;

import java.util.ArrayList;
import java.util.List;

public class BankCardAddActivity extends BaseActivity {


    @BindView(R.id.bind_bank_edit_name)
    EditText bindBankEditName;
    @BindView(R.id.bind_bank_edit_bank_id)
    EditText bindBankEditBankId;
    @BindView(R.id.bind_bank_edit_bank_sub)
    EditText bindBankEditBankSub;
    @BindView(R.id.bind_bank_text_bank_type)
    TextView bindBankTextBankType;

    /**
     * Holds the bank names shown in the picker. Each getCardData reply replaces the whole list,
     * and the value may end up null, which is why onClick checks for both null and empty.
     */
    private List<String> bankCardList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        getCardData();

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.bank_card_add_tv_goto, R.id.bind_bank_text_bank_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_card_add_tv_goto:
                // 添加银行卡
                addCard();
                break;
            case R.id.bind_bank_text_bank_type:
                //选择开卡银行
                if (bankCardList != null && bankCardList.size() != 0) {
                    PickerTool.showItem(this, bankCardList, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            bindBankTextBankType.setText(bankCardList.get(options1));
                        }
                    });
                } else {
                    getCardData();
                }

                break;
        }


    }

    /**
     * Unlike addCard, this fetch shows no loading dialog, so the form stays usable while the list
     * loads.
     */
    private void getCardData() {

        MyRequest.driverGetBankCard(this, new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                Log.e("response: ", response);
                try {
                    //实体回调
                    bankCardList = JSON.parseArray(response, String.class);

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void error(int code, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void noNetwork(int code, String errorMessage) {
                showToast(errorMessage);
            }
        });

    }


    /**
     * Only the bank choice is validated; the three typed fields are sent as they are, even when
     * empty.
     */
    private void addCard() {

        if (bindBankTextBankType.getText().toString().isEmpty()) {
            showToast("请先选择开卡银行");
            return;
        }
        showLoadDialog();

        // The arguments are passed in this order: bank id field, name field, chosen bank text,
        // bank sub field.
        MyRequest.driverAddBankCard(this,
                bindBankEditBankId.getText().toString(),
                bindBankEditName.getText().toString(),
                bindBankTextBankType.getText().toString(),
                bindBankEditBankSub.getText().toString(),
                new RequestCallBack() {
                    @Override
                    public void response(int code, String response) {
                        hideLoading();
                        // Only CODE_SUCCESS closes the screen. Any other code reaching this method
                        // just hides the dialog and leaves the form open.
                        if (code == RequestUtil.CODE_SUCCESS) {
                            showToast("添加成功");
                            // Result code 1030 is handed back to the screen that started this one,
                            // just before it finishes.
                            setResult(1030);
                            finish();
                        }
                    }

                    @Override
                    public void error(int code, String errorMessage) {
                        hideLoading();
                        showToast(errorMessage);
                    }

                    @Override
                    public void noNetwork(int code, String errorMessage) {
                        hideLoading();
                        showToast(errorMessage);
                    }
                });

    }


    /**
     * This screen has no top bar, passes false for the text-colour flag and allows sliding back.
     */
    @Override
    public boolean showTopBar() {
        return false;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    public boolean topBarTextColor() {
        return false;
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }
}
