/*
 * Runs the paged message list: initData shows a loading dialog and fetches page 1, pull-to-refresh
 * resets to page 1, and load-more fetches the next page. Each reply stops both refresh animations,
 * then shows the empty panel, replaces or appends the adapter's rows, or shows a toast. Tapping an
 * unread row asks the server to mark it read and then updates that row; a confirmed long press
 * deletes it on the server and then from the adapter. The page counter is the state these calls
 * share, and it advances only after a page is parsed.
 */
package com.test.liushi.ui.activity;

import android.app.AlertDialog;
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
import com.test.liushi.adapter.MessageAdapter;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.base.PublicVariate;
import com.test.liushi.model.MessageBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.StringUtil;
import com.test.liushi.util.UniversalDialogUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 消息列表. Paged with pull-to-refresh and load-more; a tap on an unread message marks it read, a
 * long press deletes it. With no messages left the empty panel replaces the list.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_smart)
    SmartRefreshLayout messageSmart;
    @BindView(R.id.message_recycler_view)
    RecyclerView messageRecyclerView;
    @BindView(R.id.message_null)
    LinearLayout messageNull;

    /**
     * Created in initView; initListener registers on it, so it has to exist before the listeners
     * are set.
     */
    private MessageAdapter messageAdapter;
    /**
     * Next page to request. Page 1 replaces the list, later pages are appended.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        messageAdapter = new MessageAdapter(this);
        messageRecyclerView.setAdapter(messageAdapter);
        messageSmart.setRefreshHeader(new ClassicsHeader(this));
        messageSmart.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
    }

    @Override
    protected void initData() {
        showLoadDialog();
        messageLists();
    }

    @Override
    protected void initListener() {
        messageSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PublicVariate.onRefresh(messageSmart);
                // Reset before the request so the reply is treated as page 1 and replaces the list
                // instead of appending to it.
                page = 1;
                messageLists();
            }
        });

        messageSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                PublicVariate.onLoading(messageSmart);
                // page is not changed here; it already points at the next page because each
                // successful load advances it.
                messageLists();
            }
        });

        messageAdapter.setOnItemClickListener(new MessageAdapter.onItemClickListener() {
            @Override
            public void setOnItemClickListener(int position, MessageBean bean) {
                // Only an unread message is sent as read.
                if (!bean.getReadState()) {
                    // The row position and bean are passed along so the reply can update the same
                    // row.
                    messageDetail(position, bean);
                }
            }

            @Override
            public void setOnItemLongClickListener(int position, MessageBean bean) {
                // Deletion runs only after the confirm button; cancel just closes the dialog, and
                // dismissing it does nothing.
                showDialogs("删除", "您确定要删除这条消息吗？", true).setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
                    @Override
                    public void setOnCancelClickListener(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnConfirmClickListener(AlertDialog dialog) {
                        dialog.dismiss();
                        messageDelete(position, bean);
                    }

                    @Override
                    public void setOnCancelListener() {

                    }
                });
            }

            @Override
            public void setOnItemNullListener() {
                // The adapter's empty callback reuses the same empty panel as an empty first page.
                showNull();
            }
        });
    }

    /**
     * Swaps visibility only; the adapter keeps whatever rows it has.
     */
    private void showNull() {
        messageRecyclerView.setVisibility(View.GONE);
        messageNull.setVisibility(View.VISIBLE);
    }

    //消息列表
    private void messageLists() {
        MyRequest.messageLists(this, page, new RequestCallBack() {
            @Override
            public void response(int code, String obj) {
                // The loading dialog and the refresh animations are cleared first, on every
                // outcome, so neither stays on screen.
                hideLoading();
                PublicVariate.smartStop(messageSmart);

                // An empty page: no messages at all on page 1, else the end of the list.
                if (StringUtil.isEmpty(obj)) {
                    if (page == 1) {
                        showNull();
                    } else {
                        showToast("暂无更多消息");
                    }
                    // Returning here leaves page unchanged, so a later load-more asks for the same
                    // page again.
                    return;
                }

                try {
                    JSONObject response = new JSONObject(obj);
                    // The reply is an object whose "list" key holds the message array; a missing
                    // key or bad JSON throws and lands in the catch, which shows the exception
                    // message as a toast.
                    List<MessageBean> dataList = JSON.parseArray(response.getString("list"), MessageBean.class);
                    // Restores the list view, since an earlier empty result may have hidden it.
                    messageNull.setVisibility(View.GONE);
                    messageRecyclerView.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        messageAdapter.setNewData(dataList);
                    } else {
                        messageAdapter.setAddData(dataList);
                    }
                    // Worked example: page starts at 1, the first load shows page 1 and sets 2;
                    // load-more requests 2, appends it and sets 3; a refresh sets 1 again. A
                    // failed parse skips this step, so the same page is requested next time.
                    page++;
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void error(int code, String obj) {
                hideLoading();
                // On failure page stays as it was, so pulling again retries the same page.
                PublicVariate.smartStop(messageSmart);
                showToast(obj);
            }

            @Override
            public void noNetwork(int code, String obj) {
                hideLoading();
                PublicVariate.smartStop(messageSmart);
                showToast(obj);
            }
        });
    }

    //消息已读
    private void messageDetail(int position, MessageBean bean) {
        // No loading dialog here; the row changes only once the server confirms, and a failure
        // just shows its message.
        MyRequest.messageDetail(this, bean.getId(), new RequestCallBack() {
            @Override
            public void response(int code, String obj) {
                // position is the one captured when the row was tapped.
                messageAdapter.editItemData(position);
            }

            @Override
            public void error(int code, String obj) {
                showToast(obj);
            }

            @Override
            public void noNetwork(int code, String obj) {
                showToast(obj);
            }
        });
    }

    //删除消息
    private void messageDelete(int position, MessageBean bean) {
        // The dialog stays up until the reply; every branch hides it.
        showLoadDialog();
        MyRequest.messageDelete(this, bean.getId(), new RequestCallBack() {
            @Override
            public void response(int code, String obj) {
                hideLoading();
                // The row is removed only after the server confirms the delete.
                messageAdapter.deleteItemData(position);
                showToast("删除成功");
            }

            @Override
            public void error(int code, String obj) {
                hideLoading();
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
