/*
 * Binds each HistoryChartModelList row to a list item. The four summary strings and the name go
 * straight into text views. The value list becomes one bar data set, with the item name as both
 * its label and the chart's description.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.HistoryChartModelList;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * One measured item per row: its latest, lowest, highest and average value and a chart of its
 * values over time.
 */
public class HistoryChartAdapter extends SuperAdapter<HistoryChartModelList> {

    public HistoryChartAdapter(Context context, List<HistoryChartModelList> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HistoryChartModelList item) {
        holder.setText(R.id.tv_item_name, item.getItemName());
        holder.setText(R.id.tv_current_number, item.getCurrentNumber());
        holder.setText(R.id.tv_min_value, item.getMinValue());
        holder.setText(R.id.tv_max_value, item.getMaxValue());
        holder.setText(R.id.tv_avg_value, item.getAvgValue());
        List<BarEntry> entries = new ArrayList<>();
        List<Double> values = item.getList();
        // A null value list gives an empty entry list, so the chart is bound with no bars instead
        // of failing.
        for (int i = 0; values != null && i < values.size(); i++) {
            // The x value is the element's position, so values [3.5, 4.0] become bars at x 0 and x
            // 1. Each double is narrowed to the float that BarEntry takes.
            entries.add(new BarEntry(i, values.get(i).floatValue()));
        }
        BarChart chart = holder.findViewById(R.id.bar_chart);
        Description description = new Description();
        description.setText(item.getItemName());
        chart.setDescription(description);
        // The chart's data and description are replaced on every bind, because a recycled row
        // brings back a chart that still holds the previous item's bars.
        chart.setData(new BarData(new BarDataSet(entries, item.getItemName())));
    }
}
