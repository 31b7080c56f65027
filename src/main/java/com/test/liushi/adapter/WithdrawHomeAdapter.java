/*
 * Shows a RecyclerView list of withdrawal records in a wallet row layout that has two sections,
 * and only the second section is used here. Data comes in through setNewWithdrawData, which
 * replaces the list, or setAddWithdrawData, which appends to it; both redraw the whole list. Each
 * bind fills the amount, the time and a colored status from the record, and a tap hands that
 * record to the optional listener.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.test.liushi.R;
import com.test.liushi.model.WalletWithdrawBean;
import com.test.liushi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawHomeAdapter extends RecyclerView.Adapter<WithdrawHomeAdapter.ViewHolder> {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 数据
     */
    private List<WalletWithdrawBean> withdrawBeans = new ArrayList<>();

    private WithdrawHomeAdapter.onItemClickListener onItemClickListener;

    public WithdrawHomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the adapter's own list and then copies the items in, so an empty input empties the
     * list.
     */
    public void setNewWithdrawData(List<WalletWithdrawBean> withdrawBeans) {
        this.withdrawBeans.clear();
        this.withdrawBeans.addAll(withdrawBeans);
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the existing items. A record already present is added again, because nothing
     * checks for duplicates.
     */
    public void setAddWithdrawData(List<WalletWithdrawBean> withdrawBeans) {
        this.withdrawBeans.addAll(withdrawBeans);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        //提现
        viewHolder.adapterWalletLin1.setVisibility(View.GONE);
        // Both sections are set on every bind so a recycled row never keeps a different
        // visibility.
        viewHolder.adapterWalletLin2.setVisibility(View.VISIBLE);
        // Puts a minus sign before the text from StringUtil.getString and appends the 元 unit.
        viewHolder.adapterWallet2Money.setText(String.format(Locale.getDefault(),"-%s元",StringUtil.getString(withdrawBeans.get(i).getMoney())));
        viewHolder.adapterWallet2Time.setText(StringUtil.getString(withdrawBeans.get(i).getCreateTime()));
        // The order state picks the status text and color: 0 is in progress, 1 is withdrawn and 2
        // is not approved, each with its own color resource. Any other value keeps whatever text
        // and color a recycled row had.
        switch(withdrawBeans.get(i).getOrderState()) {
            case 0:
                viewHolder.adapterWallet2Status.setText("提现中");
                // The color resource is read as a string and parsed, so it must be stored in a
                // form that Color.parseColor accepts.
                viewHolder.adapterWallet2Status.setTextColor(Color.parseColor(context.getString(R.color.color_2182F7)));
                break;
            case 1:
                viewHolder.adapterWallet2Status.setText("已提现");
                viewHolder.adapterWallet2Status.setTextColor(Color.parseColor(context.getString(R.color.color_666666)));
                break;
            case 2:
                viewHolder.adapterWallet2Status.setText("未通过");
                viewHolder.adapterWallet2Status.setTextColor(Color.parseColor(context.getString(R.color.color_FF0029)));
                break;
        }
        // The listener field is read at tap time, so a listener set after binding still gets
        // clicks. The index i is fixed at bind time, and the record passed is whatever sits at
        // that index when the tap happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemWalletClickListener(withdrawBeans.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return withdrawBeans==null?0:withdrawBeans.size();
    }

    public interface onItemClickListener {
        void setOnItemWalletClickListener(WalletWithdrawBean withdrawBean);
    }

    public void setOnItemClickListener(WithdrawHomeAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the fields through
     * WithdrawHomeAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_wallet_1_number)
        TextView adapterWallet1Number;
        @BindView(R.id.adapter_wallet_1_time)
        TextView adapterWallet1Time;
        @BindView(R.id.adapter_wallet_1_money)
        TextView adapterWallet1Money;
        @BindView(R.id.adapter_wallet_lin_1)
        LinearLayout adapterWalletLin1;
        @BindView(R.id.adapter_wallet_2_money)
        TextView adapterWallet2Money;
        @BindView(R.id.adapter_wallet_2_time)
        TextView adapterWallet2Time;
        @BindView(R.id.adapter_wallet_2_status)
        TextView adapterWallet2Status;
        @BindView(R.id.adapter_wallet_lin_2)
        LinearLayout adapterWalletLin2;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
