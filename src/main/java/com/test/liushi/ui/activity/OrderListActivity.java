/*
 * Loads orders page by page into OrderListAdapter. initData fetches the first page,
 * pull-to-refresh resets page to 1 and fetches again, and load-more fetches whatever page
 * currently holds. Each reply hides the loading dialog and stops the refresh layout's animation. A
 * page that parses either replaces or extends the adapter's data and then moves page forward.
 * Tapping an order opens JourneyDetailActivity with that order's id.
 */
package com.test.liushi.ui.activity;

import android.content.Intent;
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
import com.test.liushi.adapter.OrderListAdapter;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.base.PublicVariate;
import com.test.liushi.model.OrderBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的订单. The driver's trips, paged with pull-to-refresh and load-more.
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.order_list_smart)
    SmartRefreshLayout orderListSmart;
    @BindView(R.id.order_list_recycler_view)
    RecyclerView orderListRecyclerView;
    @BindView(R.id.order_list_null)
    LinearLayout orderListNull;

    /**
     * Created in initView, which must run before initListener because the item-click listener is
     * attached to this adapter there.
     */
    private OrderListAdapter orderListAdapter;
    /**
     * Next page to request. Page 1 replaces the list, later pages are appended.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        orderListAdapter = new OrderListAdapter(this);
        orderListRecyclerView.setAdapter(orderListAdapter);
        orderListSmart.setRefreshHeader(new ClassicsHeader(this));
        orderListSmart.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
    }

    @Override
    protected void initData() {
        showLoadDialog();
        mineOrderLists();
    }

    @Override
    protected void initListener() {
        orderListSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page must be back to 1 before mineOrderLists runs, since the request takes page
                // when it is built and page 1 makes the reply replace the list.
                PublicVariate.onRefresh(orderListSmart);
                page = 1;
                mineOrderLists();
            }
        });

        orderListSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is left as it is because it already points past the last page shown.
                // Example: after the first load page is 2, so load-more asks for page 2, appends
                // it, and leaves page at 3.
                PublicVariate.onLoading(orderListSmart);
                mineOrderLists();
            }
        });

        orderListAdapter.setOnItemClickListener(new OrderListAdapter.onItemClickListener() {
            @Override
            public void setOnItemClickListener(OrderBean orderBean) {
                // The order's id goes to the detail screen under the extra key "bookingDetailId".
                startActivity(new Intent(OrderListActivity.this, JourneyDetailActivity.class)
                        .putExtra("bookingDetailId", orderBean.getId()));
            }
        });
    }

    //我的订单
    private void mineOrderLists() {
        // Used by the first load, refresh and load-more alike; the field page decides both which
        // page is requested and whether the result replaces or appends.
        MyRequest.mineOrderLists(this, page, new RequestCallBack() {
            @Override
            public void response(int code, String obj) {
                hideLoading();
                // Stopped before any branch so the header or footer stops spinning on the empty
                // case and on parse failures too.
                PublicVariate.smartStop(orderListSmart);

                // An empty page: no orders at all on page 1, else the end of the list.
                if (StringUtil.isEmpty(obj)) {
                    // page is not advanced on an empty reply, so a later load-more asks for the
                    // same page again. Example: page 3 comes back empty, the toast shows, and page
                    // stays 3.
                    if (page == 1) {
                        orderListRecyclerView.setVisibility(View.GONE);
                        orderListNull.setVisibility(View.VISIBLE);
                    } else {
                        showToast("暂无更多订单");
                    }
                    return;
                }

                try {
                    JSONObject response = new JSONObject(obj);
                    // The reply is a JSON object whose "list" field holds the order array, which
                    // fastjson turns into OrderBean objects.
                    List<OrderBean> dataList = JSON.parseArray(response.getString("list"), OrderBean.class);
                    orderListNull.setVisibility(View.GONE);
                    orderListRecyclerView.setVisibility(View.VISIBLE);
                    // page 1 covers both the first load and a refresh, so setNewData replaces
                    // whatever was shown; higher pages go through setAddData.
                    if (page == 1) {
                        orderListAdapter.setNewData(dataList);
                    } else {
                        orderListAdapter.setAddData(dataList);
                    }
                    // Advanced only after a successful parse, so a page that failed is requested
                    // again by the next load-more.
                    page++;
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void error(int code, String obj) {
                hideLoading();
                PublicVariate.smartStop(orderListSmart);
                // Errors and lost network leave page and the shown list unchanged, so pulling
                // again repeats the same request.
                showToast(obj);
            }

            @Override
            public void noNetwork(int code, String obj) {
                hideLoading();
                PublicVariate.smartStop(orderListSmart);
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
