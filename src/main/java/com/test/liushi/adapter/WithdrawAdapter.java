/*
 * Backs a list of withdrawal methods that keeps a single selected row, like a radio group. The
 * constructor seeds two entries, with type 0 selected and type 1 not, so both choices show before
 * any data arrives; setData can replace them. Tapping an unselected row moves the selection flag
 * to it, records its index in position and redraws, but it does not call the listener. A caller
 * reads the choice later through getCheckedItem, which hands the stored index and its bean to the
 * registered listener.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.test.liushi.R;
import com.test.liushi.model.WithdrawBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 提现
 */

public class WithdrawAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 数据集合
     */
    private List<WithdrawBean> list = new ArrayList<>();

    /**
     * Receives the current choice only when getCheckedItem is called, not on tap; it may stay
     * null, and then getCheckedItem does nothing.
     */
    private onItemClickListener onItemClickListener;
    /**
     * Index of the last tapped row. It starts at 0, which matches the row the constructor marks as
     * selected.
     */
    private int position;

    public WithdrawAdapter(Context context) {
        this.context = context;
        WithdrawBean withdrawBean1 = new WithdrawBean();
        withdrawBean1.setType(0);
        withdrawBean1.setSelect(true);
        list.add(withdrawBean1);

        WithdrawBean withdrawBean2 = new WithdrawBean();
        withdrawBean2.setType(1);
        withdrawBean2.setSelect(false);
        list.add(withdrawBean2);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; selection flags come from the beans as given.
     */
    public void setData(List<WithdrawBean> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Pulls the choice out on demand and reports it only when a listener is set and position is
     * inside the list. For example, with position 1 after setData with one item, nothing is
     * reported.
     */
    public void getCheckedItem() {
        if (list != null && list.size() >position && onItemClickListener != null) {
            onItemClickListener.setOnItemClickListener(position,list.get(position));
        }

    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_withdraw_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The type picks the icon and label: 0 and 1 each set their own pair, and any other type
        // leaves whatever a recycled row showed before.
        switch (list.get(position).getType()) {
            case 0:
                viewHolder.adapterWithdrawIv.setImageResource(R.mipmap.zfb);
                viewHolder.adapterWithdrawRadioBtn.setText("支付宝");
                break;
            case 1:
                viewHolder.adapterWithdrawIv.setImageResource(R.mipmap.weixin);
                viewHolder.adapterWithdrawRadioBtn.setText("微信");
                break;
        }
        // The checked state comes from the bean, not the button, so it is set on every bind to
        // undo a recycled row's old state.
        viewHolder.adapterWithdrawRadioBtn.setChecked(list.get(position).isSelect());
        viewHolder.adapterWithdrawLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so a tap can never clear
                // the selection.
                if (!list.get(position).isSelect()) {
                    WithdrawAdapter.this.position = position;
                    // Sets the tapped flag and clears every other one. After tapping row 1 of two,
                    // row 0 is false and row 1 is true; notifyDataSetChanged then rebinds all rows
                    // to show this.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(position).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    public interface onItemClickListener {
        void setOnItemClickListener(int index, WithdrawBean withdrawBean);
    }

    public void setOnItemClickListener(WithdrawAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the three views of one row, found once by ButterKnife and reused through the row
     * view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_withdraw_iv)
        ImageView adapterWithdrawIv;
        @BindView(R.id.adapter_withdraw_radio_btn)
        RadioButton adapterWithdrawRadioBtn;
        @BindView(R.id.adapter_withdraw_lin)
        LinearLayout adapterWithdrawLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
