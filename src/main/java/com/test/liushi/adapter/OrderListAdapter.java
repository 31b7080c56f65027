/*
 * Shows a list of orders in a RecyclerView, one row per order, with origin, terminus, a coloured
 * status label and the booking date and time. Callers replace the rows with setNewData or append
 * to them with setAddData; both copy into the adapter's own list and then redraw every row. Each
 * row is inflated from adapter_order_list_item and its views are bound by the holder. A tap hands
 * that row's order to the listener set through setOnItemClickListener, if one is set.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.test.liushi.R;
import com.test.liushi.model.OrderBean;
import com.test.liushi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * Owned by the adapter: it starts empty and is only edited in place, so it is never null and
     * callers' lists are copied, not kept.
     */
    private List<OrderBean> list = new ArrayList<>();
    private Context context;
    private onItemClickListener onItemClickListener;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before copying, so rows from an earlier load do not survive. A null argument throws
     * from addAll after the old rows are already gone.
     */
    public void setNewData(List<OrderBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows for paging, but notifyDataSetChanged rebinds every row, not
     * just the new ones.
     */
    public void setAddData(List<OrderBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListAdapter.ViewHolder viewHolder, int i) {
        String name = StringUtil.getString(list.get(i).getLineName());
        // Expects a line name of the form "origin-terminus". Text before the first '-' is the
        // origin and text after it is the terminus, so "A-B-C" shows "A" and "B-C". Without a
        // '-', the whole name is the origin and the terminus is empty.
        int dash = name.indexOf("-");
        viewHolder.adapterOrderListTvSiteOrigin.setText(dash < 0 ? name : name.substring(0, dash));
        viewHolder.adapterOrderListTvSiteTerminus.setText(dash < 0 ? "" : name.substring(dash + 1));

        // States 0, 1 and 2 each set a label and a colour; each colour resource is read as text
        // and parsed back to a colour int. Any other value sets nothing, so a recycled row keeps
        // the label and colour of the order it showed before.
        int currentState = list.get(i).getCurrentState();
        switch (currentState) {
            case 0://待发车
                viewHolder.adapterOrderListTvStatus.setText("待发车");
                viewHolder.adapterOrderListTvStatus.setTextColor(Color.parseColor(context.getString(R.color.colorAccent)));
                break;
            case 1://进行中
                viewHolder.adapterOrderListTvStatus.setText("进行中");
                viewHolder.adapterOrderListTvStatus.setTextColor(Color.parseColor(context.getString(R.color.color_43DF64)));
                break;
            case 2://结束
                viewHolder.adapterOrderListTvStatus.setText("已完成");
                viewHolder.adapterOrderListTvStatus.setTextColor(Color.parseColor(context.getString(R.color.color_CCCCCC)));
                break;
        }
        // Date and time are each passed through StringUtil.getString and then joined with a single
        // space.
        viewHolder.adapterOrderListTvTime.setText(StringUtil.getString(list.get(i).getBookingDate()) + " " + StringUtil.getString(list.get(i).getBookingTime()));
        // The click looks up the order by the position this row was bound at, reading the list
        // when the tap happens rather than at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(list.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * ButterKnife fills the four text fields by id when the holder is created, so they are set
     * before the first onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_order_list_tv_site_origin)
        TextView adapterOrderListTvSiteOrigin;
        @BindView(R.id.adapter_order_list_tv_site_terminus)
        TextView adapterOrderListTvSiteTerminus;
        @BindView(R.id.adapter_order_list_tv_status)
        TextView adapterOrderListTvStatus;
        @BindView(R.id.adapter_order_list_tv_time)
        TextView adapterOrderListTvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row-tap callback; it receives the tapped order itself, not its position.
     */
    public interface onItemClickListener {
        void setOnItemClickListener(OrderBean orderBean);
    }

    //设置点击事件
    public void setOnItemClickListener(OrderListAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
