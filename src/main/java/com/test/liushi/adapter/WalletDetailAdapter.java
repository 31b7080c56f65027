/*
 * Shows one of two wallet lists in the same RecyclerView: earnings entries or withdrawal records.
 * The type flag picks which list getItemCount and onBindViewHolder read, and only setNewMoneyData
 * and setNewWithdrawData change that flag. The add and clear methods edit their own list whether
 * or not it is the one on screen. Each row has both sections and shows one of them; only
 * withdrawal rows respond to taps, reporting the tapped record to the listener.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.test.liushi.R;
import com.test.liushi.model.WalletMoneyBean;
import com.test.liushi.model.WalletWithdrawBean;
import com.test.liushi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WalletDetailAdapter extends RecyclerView.Adapter<WalletDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts false, so the adapter shows the earnings list until a setNew call changes it.
     */
    private boolean type;//false:运费列表 true:提现记录列表
    /**
     * Each list keeps its rows while the other one is shown; a setNew call replaces only its own
     * list.
     */
    private List<WalletMoneyBean> moneyBeans = new ArrayList<>();
    private List<WalletWithdrawBean> withdrawBeans = new ArrayList<>();
    private onItemClickListener onItemClickListener;

    public WalletDetailAdapter(Context context) {
        this.context = context;
    }

    public void setNewMoneyData(List<WalletMoneyBean> list) {
        type = false;
        moneyBeans.clear();
        moneyBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not touch type, so rows added after setNewWithdrawData stay hidden. A later
     * setNewMoneyData then discards them, because it clears before copying.
     */
    public void setAddMoneyData(List<WalletMoneyBean> list) {
        moneyBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties only the earnings list; the type flag and the withdrawal rows stay as they were.
     */
    public void setClearMoneyData() {
        moneyBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * The flag is set before notifyDataSetChanged, so the RecyclerView recounts from the
     * withdrawal list and binds withdrawal rows.
     */
    public void setNewWithdrawData(List<WalletWithdrawBean> list) {
        type = true;
        withdrawBeans.clear();
        withdrawBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void setAddWithdrawData(List<WalletWithdrawBean> list) {
        withdrawBeans.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WalletDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletDetailAdapter.ViewHolder viewHolder, int i) {
        if (type) {
            viewHolder.adapterWalletLin1.setVisibility(View.GONE);
            viewHolder.adapterWalletLin2.setVisibility(View.VISIBLE);
            // Withdrawal amounts get a leading minus and the currency suffix: if
            // StringUtil.getString yields "50", the text is "-50元".
            viewHolder.adapterWallet2Money.setText(String.format(Locale.getDefault(), "-%s元", StringUtil.getString(withdrawBeans.get(i).getMoney())));
            viewHolder.adapterWallet2Time.setText(StringUtil.getString(withdrawBeans.get(i).getWithdrawTime()));
            int orderState = withdrawBeans.get(i).getOrderState();
            // States 1 to 3 each set a label and a colour. Any other state sets nothing, so a
            // recycled view keeps the status it showed before.
            switch (orderState) {
                case 1://提现中
                    viewHolder.adapterWallet2Status.setText("提现中");
                    viewHolder.adapterWallet2Status.setTextColor(Color.parseColor(context.getString(R.color.color_2182F7)));
                    break;
                case 2://已提现
                    viewHolder.adapterWallet2Status.setText("已提现");
                    viewHolder.adapterWallet2Status.setTextColor(Color.parseColor(context.getString(R.color.color_666666)));
                    break;
                case 3://未通过
                    viewHolder.adapterWallet2Status.setText("未通过");
                    viewHolder.adapterWallet2Status.setTextColor(Color.parseColor(context.getString(R.color.color_FF0029)));
                    break;
            }

            // Only withdrawal rows set a click listener here; earnings rows clear it.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.setOnItemWalletClickListener(withdrawBeans.get(i));
                }
            });
        } else {
            viewHolder.adapterWalletLin1.setVisibility(View.VISIBLE);
            viewHolder.adapterWalletLin2.setVisibility(View.GONE);
            viewHolder.adapterWallet1Number.setText(StringUtil.getString(moneyBeans.get(i).getDriverOrderNum()));
            viewHolder.adapterWallet1Time.setText(StringUtil.getString(moneyBeans.get(i).getCreateTime()));
            // Earnings rows get a plus sign and one fixed colour. The colour is set on every bind.
            viewHolder.adapterWallet1Money.setText(String.format(Locale.getDefault(), "+%s元", StringUtil.getString(moneyBeans.get(i).getAmount())));
            viewHolder.adapterWallet1Money.setTextColor(Color.parseColor(context.getString(R.color.color_2182F7)));
            // Clearing the listener matters because this holder may earlier have shown a
            // withdrawal row with a listener attached.
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list that type selects; the other list's size has no effect on how many
        // rows appear.
        if (type)
            return withdrawBeans != null ? withdrawBeans.size() : 0;
        else
            return moneyBeans != null ? moneyBeans.size() : 0;
    }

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

    /**
     * Reports only withdrawal taps, passing the record itself rather than its position.
     */
    public interface onItemClickListener {
        void setOnItemWalletClickListener(WalletWithdrawBean withdrawBean);
    }

    //设置点击事件
    public void setOnItemClickListener(WalletDetailAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
