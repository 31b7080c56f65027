/*
 * Loads the bookings for one line type, shows their booking times as selectable tags, and returns
 * the chosen booking to the caller. getDriverLineList runs from initView and again from the reload
 * text. Its callbacks switch between the content area and a placeholder through showNull, which
 * tells an empty reply apart from a failure. The confirm handler takes the first selected tag
 * index and returns that booking's time, booking id and line id with result code 1020. Tag
 * positions index into selectClassesBeans, which is reassigned only when a response parses.
 */
package com.test.liushi.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.test.liushi.R;
import com.test.liushi.adapter.SelectClassesAdapter;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.model.SelectClassesBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectClassesActivity extends BaseActivity {
    @BindView(R.id.select_classes_tv_null)
    TextView selectClassesTvNull;
    @BindView(R.id.select_classes_tv_load)
    TextView selectClassesTvLoad;
    @BindView(R.id.select_classes_rl_null)
    RelativeLayout selectClassesRlNull;
    @BindView(R.id.select_classes_lin)
    LinearLayout selectClassesLin;
    @BindView(R.id.select_classes_gird_view)
    GridView selectClassesGirdView;
    @BindView(R.id.select_classes_flow)
    TagFlowLayout selectClassesFlow;
    private SelectClassesAdapter selectClassesAdapter;
    /**
     * Read from the "type" extra; it is 0 when the extra is absent.
     */
    private int lineType;
    private List<SelectClassesBean> selectClassesBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_classes;
    }

    @Override
    protected void initView() {
        lineType = getIntent().getIntExtra("type", 0);
        selectClassesAdapter = new SelectClassesAdapter(this);
        selectClassesGirdView.setAdapter(selectClassesAdapter);
        // The fetch starts here, which is why initData is empty.
        getDriverLineList();
    }

    private void getDriverLineList() {
        showLoadDialog();
        MyRequest.driverLineList(this, lineType, new RequestCallBack() {
            @Override
            public void response(int code, String msg) {
                hideLoading();
                try {
                    // An empty body means there are no bookings, so the no-data text is shown
                    // rather than the reload text.
                    if (StringUtil.isEmpty(msg)) {
                        showNull(true);
                    } else {
                        // The body is parsed as a bare JSON array, unlike the bank-card response,
                        // which wraps its list in an object.
                        selectClassesBeans = JSON.parseArray(msg, SelectClassesBean.class);
                        selectClassesRlNull.setVisibility(View.GONE);
                        selectClassesLin.setVisibility(View.VISIBLE);
                        // The same list feeds both the grid adapter and the tag flow. Each tag
                        // shows that booking's time after StringUtil.getString.
                        selectClassesAdapter.setNewData(selectClassesBeans);
                        selectClassesFlow.setAdapter(new TagAdapter<SelectClassesBean>(selectClassesBeans) {
                            @Override
                            public View getView(FlowLayout parent, int position, SelectClassesBean selectClassesBean) {
                                TextView tv = (TextView) LayoutInflater.from(SelectClassesActivity.this).inflate(R.layout.layout_tag_classes_item, selectClassesFlow, false);
                                tv.setText(StringUtil.getString(selectClassesBean.getBookingDateTime()));
                                return tv;
                            }
                        });
                    }
                } catch (Exception e) {
                    showNull(false);
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                showNull(false);
            }

            @Override
            public void noNetwork(int code, String msg) {
                hideLoading();
                showNull(false);
            }
        });
    }

    /**
     * Hides the content and shows the placeholder. When noData is true it shows the no-data text; when
     * false it shows the reload text that triggers a retry.
     */
    private void showNull(boolean noData) {
        selectClassesRlNull.setVisibility(View.VISIBLE);
        selectClassesLin.setVisibility(View.GONE);
        if (noData) {
            selectClassesTvNull.setVisibility(View.VISIBLE);
            selectClassesTvLoad.setVisibility(View.GONE);
        } else {
            selectClassesTvNull.setVisibility(View.GONE);
            selectClassesTvLoad.setVisibility(View.VISIBLE);
        }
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


    @OnClick({R.id.select_classes_tv_load, R.id.select_classes_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_classes_tv_load:
                getDriverLineList();
                break;
            case R.id.select_classes_tv_confirm:
                // getSelectedList returns the indices of the selected tags. With none selected, a
                // toast is shown and no result is set.
                if (selectClassesFlow.getSelectedList().size() == 0) {
                    showToast("请选择上车位置");
                    return;
                }
                Intent intent = new Intent();
                // All three extras read the first index from the same unchanged selection, so they
                // describe one booking.
                intent.putExtra("data", selectClassesBeans.get(selectClassesFlow.getSelectedList().iterator().next()).getBookingDateTime());
                intent.putExtra("lineBookingId", selectClassesBeans.get(selectClassesFlow.getSelectedList().iterator().next()).getLineBookingId());
                intent.putExtra("intercityLineId", selectClassesBeans.get(selectClassesFlow.getSelectedList().iterator().next()).getIntercityLineId());
                // Result code 1020, the same code the bank-card picker returns.
                setResult(1020, intent);
                finish();
                break;
        }
    }
}
