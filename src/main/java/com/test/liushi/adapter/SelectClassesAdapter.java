/*
 * Feeds a grid with one text cell per schedule, showing its booking date and time. The list starts
 * empty, setNewData swaps it wholesale and asks the view to redraw, and getView reuses recycled
 * cells so a cell layout is inflated only when no old cell is offered.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.test.liushi.R;
import com.test.liushi.model.SelectClassesBean;
import com.test.liushi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 班次网格: 每格显示班次的日期时间
 */
public class SelectClassesAdapter extends BaseAdapter {

    private Context context;

    /**
     * Never null, because the initializer and setNewData both supply a list, so getCount can call
     * size directly.
     */
    private List<SelectClassesBean> list = new ArrayList<>();

    public SelectClassesAdapter(Context context) {
        this.context = context;
    }

    /**
     * 替换全部数据
     */
    public void setNewData(List<SelectClassesBean> list) {
        // A null argument becomes an empty list, giving a grid with zero cells instead of a
        // failure in getCount.
        this.list = list == null ? new ArrayList<SelectClassesBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change meaning when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell layout's root view must be a TextView, because the line below casts the
            // whole cell to one.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_classes_item, parent, false);
        }
        ((TextView) convertView).setText(StringUtil.getString(list.get(position).getBookingDateTime()));
        return convertView;
    }
}
