/*
 * Supplies a RecyclerView with message rows showing an icon by message type, title, content, time
 * and an unread marker, with read rows drawn in lighter colors. Callers load data with setNewData
 * or setAddData, mark a row read with editItemData, or remove it with deleteItemData, each ending
 * in notifyDataSetChanged. Taps and long presses go to the optional onItemClickListener, which is
 * also told when a deletion leaves the list empty.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.test.liushi.R;
import com.test.liushi.model.MessageBean;
import com.test.liushi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {


    private Context context;
    /**
     * Never reassigned; setters copy elements in, so a caller's later changes to its own list do
     * not reach the adapter.
     */
    private List<MessageBean> list = new ArrayList<>();

    private MessageAdapter.onItemClickListener onItemClickListener;


    public MessageAdapter(Context context) {
        this.context = context;
    }


    public void setNewData(List<MessageBean> newData) {
        list.clear();
        list.addAll(newData);
        notifyDataSetChanged();
    }

    public void setAddData(List<MessageBean> addData) {
        list.addAll(addData);
        notifyDataSetChanged();
    }

    /**
     * Marks one message read and redraws; a position at or past the end is ignored.
     */
    public void editItemData(int position) {
        if (list != null && list.size() > position) {
            list.get(position).setReadState(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes one message; a position at or past the end is ignored and nothing is reported.
     */
    public void deleteItemData(int position) {
        if (list != null && list.size() > position) {
            list.remove(position);
            notifyDataSetChanged();

            // The empty callback fires only when a deletion removes the last message, not when
            // setNewData loads an empty list.
            if (list.size() == 0) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemNullListener();
                }

            }
        }

    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_message_item, parent, false);
        return new MessageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolder holder, final int position) {
        // Only types 1 and 2 set an icon here.
        if (list.get(position).getNewsType() == 1) {
            //代表资金流转信息
            holder.adapterMessageIvType.setImageResource(R.mipmap.zijin);
        } else if (list.get(position).getNewsType() == 2) {
            //代表行程信息
            holder.adapterMessageIvType.setImageResource(R.mipmap.dingdan_xiaoxi);
        }


        // Both branches set the marker and all three colors, so a reused holder never keeps the
        // read or unread look of an earlier message.
        if (list.get(position).getReadState()) {
            holder.adapterMessageIvRead.setVisibility(View.GONE);
            holder.adapterMessageTvTitle.setTextColor(Color.parseColor(context.getString(R.color.color_666666)));
            holder.adapterMessageTvPeople.setTextColor(Color.parseColor(context.getString(R.color.color_999999)));
            holder.adapterMessageTvTime.setTextColor(Color.parseColor(context.getString(R.color.color_999999)));
        } else {
            holder.adapterMessageIvRead.setVisibility(View.VISIBLE);
            holder.adapterMessageTvTitle.setTextColor(Color.parseColor(context.getString(R.color.color_000000)));
            holder.adapterMessageTvPeople.setTextColor(Color.parseColor(context.getString(R.color.color_656565)));
            holder.adapterMessageTvTime.setTextColor(Color.parseColor(context.getString(R.color.color_656565)));
        }

        holder.adapterMessageTvTitle.setText(StringUtil.getString(list.get(position).getTitile()));
        holder.adapterMessageTvPeople.setText(StringUtil.getString(list.get(position).getContent()));
        holder.adapterMessageTvTime.setText(StringUtil.getString(list.get(position).getCreatedAt()));

        // The position is the one at bind time; every data change calls notifyDataSetChanged, so
        // rows are bound again and the position stays current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(position, list.get(position));
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemLongClickListener(position, list.get(position));
                }
                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });


    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds one row's five views, filled by ButterKnife.bind from the annotated ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_message_iv_type)
        ImageView adapterMessageIvType;
        @BindView(R.id.adapter_message_tv_title)
        TextView adapterMessageTvTitle;
        @BindView(R.id.adapter_message_tv_people)
        TextView adapterMessageTvPeople;
        @BindView(R.id.adapter_message_tv_time)
        TextView adapterMessageTvTime;
        @BindView(R.id.adapter_message_iv_read)
        ImageView adapterMessageIvRead;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * One listener is kept; setting another replaces it, and null stops all callbacks, including
     * the empty-list one.
     */
    public void setOnItemClickListener(MessageAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }


    /**
     * Tap and long-press callbacks get the position and message; setOnItemNullListener is called
     * after a deletion empties the list.
     */
    public interface onItemClickListener {
        void setOnItemClickListener(int position, MessageBean bean);

        void setOnItemLongClickListener(int position, MessageBean bean);

        void setOnItemNullListener();
    }
}
