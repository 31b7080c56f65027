/*
 * Supplies the rows of an AdapterView listing the passenger orders of one journey. Each row shows
 * the phone tail and ticket count, a status label and a point chosen by order state, an optional
 * distance, and call, navigation and shuttle buttons. Callers load data with setNewData or
 * setAddData, switch between one row and all rows with setState, and give the reference position
 * with setLatLngData; every setter ends in notifyDataSetChanged so getView redraws. Button taps go
 * to the onItemClickListener, if one is set, with the row's position and order.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.SpanUtils;
import com.test.liushi.R;
import com.test.liushi.model.JourneyPassengerBean;
import com.test.liushi.util.DistanceUtil;
import com.test.liushi.util.MyGlide;
import com.test.liushi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:乘客列表适配器
 */

public class JourneyDetailAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to read color strings for the whole life of the adapter.
     */
    private Context context;

    /**
     * Never reassigned; the setters change it in place, so only the elements of a caller's list
     * are kept, not the list itself.
     */
    private List<JourneyPassengerBean.UserOrderBean> list = new ArrayList<>();
    private JourneyDetailAdapter.onItemClickListener onItemClickListener;
    /**
     * False by default, which makes getCount show only the first order; true shows every order.
     */
    private boolean state;
    /**
     * Reference point for distances; while it is null, initDistance hides every distance label.
     */
    private LatLng latLng;


    public JourneyDetailAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<JourneyPassengerBean.UserOrderBean> newData) {
        list.clear();
        list.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing orders, so positions already shown keep their meaning.
     */
    public void setAddData(List<JourneyPassengerBean.UserOrderBean> addData) {
        list.addAll(addData);
        notifyDataSetChanged();
    }

    public void setState(boolean state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public void setLatLngData(LatLng latLng) {
        this.latLng = latLng;
        notifyDataSetChanged();
    }

    /**
     * Changes one order's state and redraws; a position at or past the end of the list is ignored.
     */
    public void EditItemData(int position, int state) {
        if (list != null && list.size() > position) {
            list.get(position).setOrderState(state);
            notifyDataSetChanged();
        }

    }


    @Override
    public int getCount() {
        if (state) {
            return list != null ? list.size() : 0;
        } else {
            // Collapsed mode: 5 orders give 1 row, 0 orders give 0 rows.
            return list != null && list.size() > 0 ? 1 : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Reads the full list, so it also resolves positions beyond the collapsed count.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        JourneyDetailAdapter.ViewHolder holder;
        if (view == null) {
            // A row is inflated only when none is offered for reuse; the holder rides in the
            // view's tag so later calls skip the view lookups.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_journey_detail_item, viewGroup, false);
            holder = new JourneyDetailAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (JourneyDetailAdapter.ViewHolder) view.getTag();
        }

        //头像
        MyGlide.loadCircleImage(context, "", holder.adapterJourneyDetailIvPhoto);
        //姓名
        if (StringUtil.getString(list.get(position).getUserPhone()).length() == 11) {
            // Only an 11-character phone is shown, as its last four characters: substring(length -
            // 4) is substring(7). Any other length empties this text.
            SpanUtils.with(holder.adapterJourneyDetailTvPhoneName)
                    .append("尾号：" + list.get(position).getUserPhone().substring(list.get(position).getUserPhone().length() - 4))
                    .setForegroundColor(Color.parseColor(context.getString(R.color.color_000000)))
                    .append("(x" + StringUtil.getString(list.get(position).getTicketNum()) + ")")
                    .setForegroundColor(Color.parseColor(context.getString(R.color.colorAccent)))
                    .create();
        } else {
            // Clears text a reused row may still hold from an earlier order.
            holder.adapterJourneyDetailTvPhoneName.setText("");
        }


        // A reused row keeps whatever the previous order set, so each branch sets the views it
        // relies on, e.g. case 5 hides navigation and shuttle and cases 2 to 4 show them again.
        // Cases 1 and 9 have no break and fall into cases 2 and 10, so paid orders look like
        // assigned ones and cancelled ones like refunded ones.
        switch (list.get(position).getOrderState()) {
            case 0: {
                //未支付
                holder.adapterJourneyDetailTvState.setText("待支付");
                holder.adapterJourneyDetailTvState.setTextColor(Color.parseColor(context.getString(R.color.color_666666)));
                holder.adapterJourneyDetailTvSite.setText(StringUtil.getString(list.get(position).getGetOnPoint()));
                initDistance(holder.adapterJourneyDetailTvDistance, new LatLng(Double.parseDouble(StringUtil.getString(list.get(position).getGetOnLat()))
                        , Double.parseDouble(StringUtil.getString(list.get(position).getGetOnLon()))));

                holder.adapterJourneyDetailLin.setVisibility(View.GONE);
                break;
            }
            case 1: {
                //已支付
            }
            case 2: {
                //分配成功
                holder.adapterJourneyDetailTvState.setText("待上车");
                holder.adapterJourneyDetailTvState.setTextColor(Color.parseColor(context.getString(R.color.colorAccent)));
                holder.adapterJourneyDetailTvSite.setText(StringUtil.getString(list.get(position).getGetOnPoint()));
                initDistance(holder.adapterJourneyDetailTvDistance, new LatLng(Double.parseDouble(StringUtil.getString(list.get(position).getGetOnLat()))
                        , Double.parseDouble(StringUtil.getString(list.get(position).getGetOnLon()))));
                holder.adapterJourneyDetailLin.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvNavigation.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvShuttle.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvShuttle.setBackgroundResource(R.drawable.shape_radius_all_violet_5);
                holder.adapterJourneyDetailTvShuttle.setText("去接乘客");
                break;
            }
            case 3: {
                //待上车
                holder.adapterJourneyDetailTvState.setText("待上车");
                holder.adapterJourneyDetailTvState.setTextColor(Color.parseColor(context.getString(R.color.colorAccent)));
                holder.adapterJourneyDetailTvSite.setText(StringUtil.getString(list.get(position).getGetOnPoint()));
                initDistance(holder.adapterJourneyDetailTvDistance, new LatLng(Double.parseDouble(StringUtil.getString(list.get(position).getGetOnLat()))
                        , Double.parseDouble(StringUtil.getString(list.get(position).getGetOnLon()))));

                holder.adapterJourneyDetailLin.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvNavigation.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvShuttle.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvShuttle.setBackgroundResource(R.drawable.shape_radius_all_violet_5);
                holder.adapterJourneyDetailTvShuttle.setText("确认上车");
                break;
            }
            case 4: {
                //待下车（已上车）
                holder.adapterJourneyDetailTvState.setText("已上车");
                holder.adapterJourneyDetailTvState.setTextColor(Color.parseColor(context.getString(R.color.color_666666)));
                holder.adapterJourneyDetailTvSite.setText(StringUtil.getString(list.get(position).getGetOffPoint()));
                // Hidden here because initDistance is not called; the other branches show it again
                // through initDistance when a reference point is set.
                holder.adapterJourneyDetailTvDistance.setVisibility(View.GONE);
                holder.adapterJourneyDetailLin.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvNavigation.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvShuttle.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvShuttle.setBackgroundResource(R.drawable.shape_radius_all_violet_5);
                holder.adapterJourneyDetailTvShuttle.setText("确认送达");
                break;
            }
            case 5: {
                //完成  已送达
                holder.adapterJourneyDetailTvState.setText("已送达");
                holder.adapterJourneyDetailTvState.setTextColor(Color.parseColor(context.getString(R.color.color_666666)));
                holder.adapterJourneyDetailTvSite.setText(StringUtil.getString(list.get(position).getGetOffPoint()));
                holder.adapterJourneyDetailTvDistance.setVisibility(View.GONE);
                holder.adapterJourneyDetailLin.setVisibility(View.VISIBLE);
                holder.adapterJourneyDetailTvNavigation.setVisibility(View.GONE);
                holder.adapterJourneyDetailTvShuttle.setVisibility(View.GONE);
                break;
            }
            case 9: {
                //取消单
            }
            case 10: {
                //退款
                holder.adapterJourneyDetailTvState.setText("已取消");
                holder.adapterJourneyDetailTvState.setTextColor(Color.parseColor(context.getString(R.color.color_666666)));
                holder.adapterJourneyDetailTvSite.setText(StringUtil.getString(list.get(position).getGetOnPoint()));
                initDistance(holder.adapterJourneyDetailTvDistance, new LatLng(Double.parseDouble(StringUtil.getString(list.get(position).getGetOnLat()))
                        , Double.parseDouble(StringUtil.getString(list.get(position).getGetOnLon()))));

                holder.adapterJourneyDetailLin.setVisibility(View.GONE);
                break;
            }
        }


        // Listeners are replaced on each getView so a reused row reports its current position; the
        // order is read from the list at click time.
        holder.adapterJourneyDetailTvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickCallListener(position, list.get(position));
                }
            }
        });


        holder.adapterJourneyDetailTvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickNavigationListener(position, list.get(position));
                }
            }
        });


        holder.adapterJourneyDetailTvShuttle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int orderState = list.get(position).getOrderState();
                    // Shuttle taps reach the listener only for states 2, 3 and 4; any other state
                    // gives no callback even while the button is visible.
                    if (orderState == 2 || orderState == 3 || orderState == 4) {
                        // Matches the row label: for a phone of length 11, substring(7) passes its
                        // last four characters; any other length passes an empty string.
                        if (StringUtil.getString(list.get(position).getUserPhone()).length() == 11) {
                            onItemClickListener.setOnItemClickShuttleListener(position, list.get(position)
                                    , list.get(position).getUserPhone().substring(list.get(position).getUserPhone().length() - 4));
                        } else {
                            onItemClickListener.setOnItemClickShuttleListener(position, list.get(position), "");
                        }
                    }

                }
            }
        });


        return view;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind from the ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_journey_detail_iv_photo)
        ImageView adapterJourneyDetailIvPhoto;
        @BindView(R.id.adapter_journey_detail_tv_phone_name)
        TextView adapterJourneyDetailTvPhoneName;
        @BindView(R.id.adapter_journey_detail_tv_state)
        TextView adapterJourneyDetailTvState;
        @BindView(R.id.adapter_journey_detail_tv_site)
        TextView adapterJourneyDetailTvSite;
        @BindView(R.id.adapter_journey_detail_tv_distance)
        TextView adapterJourneyDetailTvDistance;
        @BindView(R.id.adapter_journey_detail_lin)
        LinearLayout adapterJourneyDetailLin;
        @BindView(R.id.adapter_journey_detail_tv_call)
        TextView adapterJourneyDetailTvCall;
        @BindView(R.id.adapter_journey_detail_tv_navigation)
        TextView adapterJourneyDetailTvNavigation;
        @BindView(R.id.adapter_journey_detail_tv_shuttle)
        TextView adapterJourneyDetailTvShuttle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 设置距离
     */
    private void initDistance(TextView textView, LatLng passengerLatLng) {
        // The text is "距您" followed by DistanceUtil's result from the reference point to the
        // passenger's point; with no reference point the label is hidden instead.
        if (latLng != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("距您" + DistanceUtil.measureDistance(latLng, passengerLatLng));
        } else {
            textView.setVisibility(View.GONE);
        }


    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops all callbacks.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * One callback per button; the shuttle callback also gets the phone tail, or an empty string.
     */
    public interface onItemClickListener {
        void setOnItemClickCallListener(int position, JourneyPassengerBean.UserOrderBean bean);

        void setOnItemClickNavigationListener(int position, JourneyPassengerBean.UserOrderBean bean);

        void setOnItemClickShuttleListener(int position, JourneyPassengerBean.UserOrderBean bean, String phone);
    }


}
