/*
 * Lists the driver's bank cards in a paged pull-to-refresh list and returns the tapped card to the
 * calling screen. getBankList is the only fetch path. The first load, pull-to-refresh, load-more
 * and a return from the add-card screen all call it, and the shared page counter decides whether
 * the result replaces the list (page 1) or is appended to it. Every callback outcome hides the
 * loading dialog and stops the refresh layout's animation. A long press asks for confirmation,
 * then deletes the card on the server before its row is removed locally.
 */
package com.test.liushi.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.test.liushi.R;
import com.test.liushi.adapter.SelectBankCardAdapter;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.base.PublicVariate;
import com.test.liushi.model.BankCardBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.network.RequestUtil;
import com.test.liushi.util.UniversalDialogUtil;
import com.test.liushi.widget.TitleBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectBankCardActivity extends BaseActivity {
    @BindView(R.id.select_bank_card_smart)
    SmartRefreshLayout selectBankCardSmart;
    @BindView(R.id.select_bank_card_recycler_view)
    RecyclerView selectBankCardRecyclerView;
    @BindView(R.id.select_bank_card_null)
    LinearLayout selectBankCardNull;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Created in initView; initListener calls setOnClickListener on it, so it must exist before
     * listeners are attached.
     */
    private SelectBankCardAdapter selectBankCardAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 before a full reload, and advances only
     * after a response parses.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bank_card;
    }

    @Override
    protected void initView() {
        selectBankCardSmart.setRefreshHeader(new ClassicsHeader(this));
        selectBankCardSmart.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        selectBankCardAdapter = new SelectBankCardAdapter(this);
        selectBankCardRecyclerView.setAdapter(selectBankCardAdapter);
    }

    @Override
    protected void initData() {
        // The loading dialog is shown only here; refresh and load-more rely on the layout's own
        // header or footer animation instead.
        showLoadDialog();
        getBankList();
    }

    private void getBankList() {
        // page is read when the request is built, so callers set it before calling.
        MyRequest.driverGetBankCardList(this, page, new RequestCallBack() {
            @Override
            public void response(int code, String msg) {
                Log.e("response: ", msg);
                hideLoading();
                // Runs before parsing, so a body that fails to parse still ends the header or
                // footer animation.
                PublicVariate.smartStop(selectBankCardSmart);
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // The body is a JSON object whose "list" field holds the card array, which
                    // fastjson maps to BankCardBean objects.
                    List<BankCardBean> bankCardBeans = JSON.parseArray(jsonObject.getString("list"), BankCardBean.class);
                    // Page 1 means a fresh load, so the adapter's data is replaced; any later page
                    // is appended to what is already shown.
                    if (page == 1) {
                        // The empty placeholder is hidden when the first page has at least one
                        // card, and shown otherwise.
                        if (bankCardBeans != null && bankCardBeans.size() != 0) {
                            selectBankCardNull.setVisibility(View.GONE);
                        } else {
                            selectBankCardNull.setVisibility(View.VISIBLE);
                        }
                        selectBankCardAdapter.setNewData(bankCardBeans);
                    } else {
                        selectBankCardAdapter.setAddData(bankCardBeans);
                    }
                    // Example: after page 1 loads, page becomes 2, so the next load-more asks for
                    // page 2.
                    page++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // error and noNetwork do the same cleanup and show the message passed to the callback.
            @Override
            public void error(int code, String msg) {
                hideLoading();
                PublicVariate.smartStop(selectBankCardSmart);
                showToast(msg);
            }

            @Override
            public void noNetwork(int code, String msg) {
                hideLoading();
                PublicVariate.smartStop(selectBankCardSmart);
                showToast(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        selectBankCardSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before the request makes the response replace the list instead of
                // appending to it.
                PublicVariate.onRefresh(selectBankCardSmart);
                page = 1;
                getBankList();
            }
        });
        selectBankCardSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page as the previous successful response advanced it.
                PublicVariate.onLoading(selectBankCardSmart);
                getBankList();
            }
        });
        titleBar.getTitleBarTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1030 is matched in onActivityResult to reload the list after a card
                // is added.
                startActivityForResult(new Intent(SelectBankCardActivity.this, BankCardAddActivity.class), 1030);
            }
        });
        selectBankCardAdapter.setOnClickListener(new SelectBankCardAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position, BankCardBean bean) {
                Intent intent = new Intent();
                // The chosen card goes back in the "data" extra with result code 1020; putExtra
                // only accepts it if BankCardBean is Serializable or Parcelable.
                intent.putExtra("data", bean);
                setResult(1020, intent);
                finish();
            }

            @Override
            public void setOnItemLongClickListener(int position, BankCardBean bankCardBean) {
                // The confirmation text shows only the last four characters of the card number,
                // taken with substring(length - 4).
                showDialogs("删除", "您确定要删除银行卡" + bankCardBean.getCard_number().substring(bankCardBean.getCard_number().length() - 4) + "吗？", true).setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
                    @Override
                    public void setOnCancelClickListener(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnConfirmClickListener(AlertDialog dialog) {
                        dialog.dismiss();
                        // The row is removed only inside deleteBankCard, after the server answers.
                        deleteBankCard(bankCardBean, position);
                    }

                    @Override
                    public void setOnCancelListener() {

                    }
                });
            }
        });
    }

    /**
     * Deletes the card by its id. Only when the response code equals RequestUtil.CODE_SUCCESS is
     * the row at position removed and a toast shown. Any other code only hides the loading dialog.
     */
    private void deleteBankCard(BankCardBean bean, int position) {
        showLoadDialog();
        MyRequest.driverDeleteBankCard(this, bean.getId(), new RequestCallBack() {
            @Override
            public void response(int code, String msg) {
                hideLoading();
                if (code == RequestUtil.CODE_SUCCESS) {
                    selectBankCardAdapter.removeData(position);
                    showToast("删除成功");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when the add-card screen, started with request code
        // 1030, finishes with result code 1030. Any other result leaves the list as it is.
        if (requestCode == 1030 && resultCode == 1030) {
            page = 1;
            getBankList();
        }
    }

    /**
     * Hook overrides: the top bar is shown with colorAccent as its color, and slide-back is
     * enabled.
     */
    @Override
    public boolean showTopBar() {
        return true;
    }

    @Override
    public boolean topBarTextColor() {
        return false;
    }

    @Override
    public int topBarColor() {
        return R.color.colorAccent;
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }
}
