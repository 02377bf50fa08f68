/*
 * Supplies the cells of a month picker from a list of month entities. getCount sizes the grid.
 * getView inflates a cell only when none is recycled, caches its label and two side strips in a
 * Holder stored as the view's tag, then styles them from the entity's start, end, single or
 * selected flag. Each bind rewrites every style property, so a recycled cell never keeps the look
 * of the month it showed before.
 */
package com.zenvevel.common.widget.rangeMonthView;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvevel.common.R;

import java.util.List;

public class MonthAdapter extends BaseAdapter {


    /**
     * Backing list read by position on every bind; it may be null, which getCount treats as empty.
     */
    private List<Entity.MonthEntity> data;

    public MonthAdapter(List<Entity.MonthEntity> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells. getItem and getView read the list directly, so they
        // rely on being asked only for positions below this count.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift when items are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A fresh cell is inflated and has its children looked up once. A recycled cell reuses the
        // Holder it was tagged with, so findViewById does not run again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_range_month, parent, false);
            holder = new Holder();
            holder.tvMonth = convertView.findViewById(R.id.tv_month);
            holder.holderLeft = convertView.findViewById(R.id.holder_left);
            holder.holderRight = convertView.findViewById(R.id.holder_right);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The label is the bare number from getMonth, for example 7, with no formatting.
        holder.tvMonth.setText(String.valueOf(data.get(position).getMonth()));
        // Flags are tested in this order, so an entity marked both start and end is drawn as a
        // start. A start fills only the right strip and an end only the left. Selected cells fill
        // the label and both strips, so one band of colour joins a start to its end.
        if (data.get(position).isStart()) {
            holder.tvMonth.setTextColor(Color.WHITE);
            holder.tvMonth.setBackgroundResource(R.drawable.start_sel_month);
            holder.holderLeft.setBackground(null);
            holder.holderRight.setBackgroundResource(R.color.color_e6f3fe);
        } else if (data.get(position).isEnd()) {
            holder.tvMonth.setTextColor(Color.WHITE);
            holder.tvMonth.setBackgroundResource(R.drawable.end_sel_month);
            holder.holderLeft.setBackgroundResource(R.color.color_e6f3fe);
            holder.holderRight.setBackground(null);
        } else if (data.get(position).isSingle()) {
            holder.tvMonth.setTextColor(Color.WHITE);
            holder.tvMonth.setBackgroundResource(R.drawable.blue_circle);
            holder.holderLeft.setBackground(null);
            holder.holderRight.setBackground(null);
        } else if (data.get(position).isSel()) {
            holder.tvMonth.setTextColor(Color.BLACK);
            holder.tvMonth.setBackgroundResource(R.color.color_e6f3fe);
            holder.holderLeft.setBackgroundResource(R.color.color_e6f3fe);
            holder.holderRight.setBackgroundResource(R.color.color_e6f3fe);
        } else {
            holder.tvMonth.setTextColor(Color.BLACK);
            holder.tvMonth.setBackground(null);
            holder.holderLeft.setBackground(null);
            holder.holderRight.setBackground(null);
        }
        return convertView;
    }

    /**
     * Per-cell cache of the three child views, kept in the cell's tag between binds.
     */
    static class Holder {
        TextView tvMonth;
        View holderLeft;
        View holderRight;
    }
}
