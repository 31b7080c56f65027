/*
 * Lists bank cards for selection, styling each row by the bank named on the card and showing that
 * name and the formatted card number. Data enters through setNewData, setAddData, removeData and
 * clearData, each of which edits the adapter's own list and notifies the RecyclerView. Binding
 * picks a logo and a background by searching the bank name for seven fixed bank names. Taps and
 * long presses on the card container pass both the position and the card to the single
 * OnItemClickListener set through setOnClickListener.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.test.liushi.R;
import com.test.liushi.model.BankCardBean;
import com.test.liushi.util.MyGlide;
import com.test.liushi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectBankCardAdapter extends RecyclerView.Adapter<SelectBankCardAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty and is only changed in place, so it is never null.
     */
    private List<BankCardBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public SelectBankCardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces every row. A null list throws from addAll after the old rows have already been
     * cleared.
     */
    public void setNewData(List<BankCardBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setAddData(List<BankCardBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes one card. The rows after it are rebound, as their listeners hold the bound position.
     */
    public void removeData(int position) {
        // A position outside 0 to size-1 throws here, before any notification. For example,
        // removing position 1 from four cards leaves three, and the range rebinds positions 1 and
        // 2, a count of 3 - 1 = 2.
        this.list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    /**
     * Skips the notification when there is nothing to clear.
     */
    public void clearData() {
        if (list != null && list.size() > 0) {
            this.list.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public SelectBankCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bank_card_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectBankCardAdapter.ViewHolder viewHolder, int i) {
        // The checks run in order and the first bank name contained in getBank_name wins, so a
        // name that contains two of them takes the earlier branch. getBank_name must not be null,
        // since contains is called on it. Each matched bank gets a white circle behind a rounded
        // logo loaded through MyGlide, plus a coloured card background.
        if (list.get(i).getBank_name().contains("工商银行")) {
            viewHolder.adapterBankCardImage.setBackgroundResource(R.drawable.shape_circle_white);
            MyGlide.loadRoundImage(mContext, R.drawable.bank_gongshang, viewHolder.adapterBankCardImage);
            viewHolder.adapterBankCardLinear.setBackgroundResource(R.drawable.shape_radius_red_15);
        } else if (list.get(i).getBank_name().contains("建设银行")) {
            viewHolder.adapterBankCardImage.setBackgroundResource(R.drawable.shape_circle_white);
            MyGlide.loadRoundImage(mContext, R.drawable.bank_jianshe, viewHolder.adapterBankCardImage);
            viewHolder.adapterBankCardLinear.setBackgroundResource(R.drawable.shape_radius_blue_15);
        } else if (list.get(i).getBank_name().contains("中国银行")) {
            viewHolder.adapterBankCardImage.setBackgroundResource(R.drawable.shape_circle_white);
            MyGlide.loadRoundImage(mContext, R.drawable.bank_zhongguo, viewHolder.adapterBankCardImage);
            viewHolder.adapterBankCardLinear.setBackgroundResource(R.drawable.shape_radius_red_15);
        } else if (list.get(i).getBank_name().contains("农业银行")) {
            viewHolder.adapterBankCardImage.setBackgroundResource(R.drawable.shape_circle_white);
            MyGlide.loadRoundImage(mContext, R.drawable.bank_nongye, viewHolder.adapterBankCardImage);
            viewHolder.adapterBankCardLinear.setBackgroundResource(R.drawable.shape_radius_green_15);
        } else if (list.get(i).getBank_name().contains("光大银行")) {
            viewHolder.adapterBankCardImage.setBackgroundResource(R.drawable.shape_circle_white);
            MyGlide.loadRoundImage(mContext, R.drawable.bank_guangda, viewHolder.adapterBankCardImage);
            viewHolder.adapterBankCardLinear.setBackgroundResource(R.drawable.shape_radius_violet_15);
        } else if (list.get(i).getBank_name().contains("交通银行")) {
            viewHolder.adapterBankCardImage.setBackgroundResource(R.drawable.shape_circle_white);
            MyGlide.loadRoundImage(mContext, R.drawable.bank_jiaotong, viewHolder.adapterBankCardImage);
            viewHolder.adapterBankCardLinear.setBackgroundResource(R.drawable.shape_radius_blue_15);
        } else if (list.get(i).getBank_name().contains("浦发银行")) {
            viewHolder.adapterBankCardImage.setBackgroundResource(R.drawable.shape_circle_white);
            MyGlide.loadRoundImage(mContext, R.drawable.bank_pufa, viewHolder.adapterBankCardImage);
            viewHolder.adapterBankCardLinear.setBackgroundResource(R.drawable.shape_radius_blue1_15);
        } else {
            // Names that match none of the seven banks fall through to here, and the card gets the
            // shape_radius_violet1_15 background.
            viewHolder.adapterBankCardImage.setBackgroundResource(mContext.getResources().getColor(R.color.transparent));
            viewHolder.adapterBankCardImage.setImageResource(mContext.getResources().getColor(R.color.transparent));
            viewHolder.adapterBankCardLinear.setBackgroundResource(R.drawable.shape_radius_violet1_15);
        }
        // The bank name is shown as given, while the card number first goes through
        // StringUtil.formatIdCard.
        viewHolder.adapterBankCardName.setText(list.get(i).getBank_name());
        viewHolder.adapterBankCardNumber.setText(StringUtil.formatIdCard(list.get(i).getCard_number()));
        // Both handlers pass the bound position i, and read the card from the list when the touch
        // happens.
        viewHolder.adapterBankCardLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(i, list.get(i));
                }
            }
        });
        viewHolder.adapterBankCardLinear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemLongClickListener(i, list.get(i));
                }
                // Returning true consumes the long press, so it is not also delivered as a tap.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * ButterKnife fills the five views by id in the constructor, before any binding reads them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_bank_card_linear)
        LinearLayout adapterBankCardLinear;
        @BindView(R.id.adapter_bank_card_image)
        ImageView adapterBankCardImage;
        @BindView(R.id.adapter_bank_card_name)
        TextView adapterBankCardName;
        @BindView(R.id.adapter_bank_card_type)
        TextView adapterBankCardType;
        @BindView(R.id.adapter_bank_card_number)
        TextView adapterBankCardNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One interface carries both the tap and the long-press callbacks, so any listener must
     * implement both.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position, BankCardBean bankCard);

        void setOnItemLongClickListener(int position, BankCardBean bankCard);
    }
}
