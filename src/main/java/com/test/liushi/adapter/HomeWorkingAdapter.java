/*
 * Feeds a list view with driver orders, drawing each as a row whose colours and label follow the
 * order's current state. The origin and terminus come from splitting the line name, and the start
 * time joins the booking date and time. Data enters through setNewData, which replaces the rows,
 * or setAddData, which appends; both refresh the list. Rows reuse a ViewHolder stored as the
 * view's tag. Taps on a row's base layout go, with the position and the order, to the single
 * listener set by setOnItemClickListener.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.test.liushi.R;
import com.test.liushi.model.UnderwayBean;
import com.test.liushi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkingAdapter extends BaseAdapter {

    /**
     * The adapter copies into its own list and never keeps the caller's list, so later changes to
     * that list do not show until setNewData or setAddData runs again.
     */
    private List<UnderwayBean.DayDriverOrderListBean> list = new ArrayList<>();
    private HomeWorkingAdapter.onItemClickListener onItemClickListener;

    private Context context;

    public HomeWorkingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing before adding means an empty argument leaves no rows, while a null argument makes
     * ArrayList.addAll throw.
     */
    public void setNewData(List<UnderwayBean.DayDriverOrderListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, so an order passed twice shows as two rows.
     */
    public void setAddData(List<UnderwayBean.DayDriverOrderListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an order's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is attached as the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_working_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
//0是待发车，1是进行中。2是已完成。
        switch (list.get(position).getCurrentState()) {
            // Only states 0, 1 and 2 restyle the row; any other value keeps the background and
            // label that the recycled view last had.
            case 0:
                holder.adapterHomeWorkingLinBase.setBackgroundResource(R.drawable.shape_border_radius_violet_10);
                holder.adapterHomeWorkingTvState.setBackgroundResource(R.drawable.shape_radius_top_violet_10);
                holder.adapterHomeWorkingTvState.setText("待发车");
                break;
            case 1:
                holder.adapterHomeWorkingLinBase.setBackgroundResource(R.drawable.shape_border_radius_green_10);
                holder.adapterHomeWorkingTvState.setBackgroundResource(R.drawable.shape_radius_top_green_10);
                holder.adapterHomeWorkingTvState.setText("进行中");
                break;


            case 2:
                holder.adapterHomeWorkingLinBase.setBackgroundResource(R.drawable.shape_border_radius_gray_10);
                holder.adapterHomeWorkingTvState.setBackgroundResource(R.drawable.shape_radius_top_gray_10);
                holder.adapterHomeWorkingTvState.setText("已完成");
                break;
        }

        // Splits the line name at the first '-': "A-B-C" gives origin "A" and terminus "B-C".
        // Without a '-', the whole name is the origin and the terminus is empty.
        try {
            String lineName = StringUtil.getString(list.get(position).getLineName());
            int dash = lineName.indexOf("-");
            holder.adapterHomeWorkingTvSiteOrigin.setText(dash < 0 ? lineName : lineName.substring(0, dash));
            holder.adapterHomeWorkingTvSiteTerminus.setText(dash < 0 ? "" : lineName.substring(dash + 1));
            // An exception anywhere in this block is printed and stops the remaining setText
            // calls, so those views keep the recycled row's text.
            holder.adapterHomeWorkingTvStartTime.setText("发车时间  " + list.get(position).getBookingDate() + " " + list.get(position).getBookingTime());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A new listener is set on each bind so that the captured position matches this row; the
        // list is read at click time, so the order passed is whatever sits at that position when
        // tapped.
        holder.adapterHomeWorkingLinBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(position, list.get(position));
                }
            }
        });

        return convertView;
    }


    /**
     * Holds one row's views, which ButterKnife.bind fills in through the generated binding class
     * when the holder is built.
     */
    static class ViewHolder {


        @BindView(R.id.adapter_home_working_tv_state)
        TextView adapterHomeWorkingTvState;
        @BindView(R.id.adapter_home_working_tv_site_origin)
        TextView adapterHomeWorkingTvSiteOrigin;
        @BindView(R.id.adapter_home_working_tv_site_terminus)
        TextView adapterHomeWorkingTvSiteTerminus;
        @BindView(R.id.adapter_home_working_tv_start_time)
        TextView adapterHomeWorkingTvStartTime;
        @BindView(R.id.adapter_home_working_tv_shuttle_time)
        TextView adapterHomeWorkingTvShuttleTime;
        @BindView(R.id.adapter_home_working_lin_base)
        LinearLayout adapterHomeWorkingLinBase;
        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(HomeWorkingAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for row taps that receives the tapped position and the order at that position.
     */
    public interface onItemClickListener {
        void setOnItemClickListener(int position, UnderwayBean.DayDriverOrderListBean listBean);
    }

}
