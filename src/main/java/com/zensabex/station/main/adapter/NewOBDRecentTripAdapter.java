/*
 * Binds a recent-trip row. Start and end each show a time followed by an address, then come the
 * score, mileage in km, oil use in L and the time taken.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.NewOBDRecentTripModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class NewOBDRecentTripAdapter extends SuperAdapter<NewOBDRecentTripModel.ListBean> {
    public NewOBDRecentTripAdapter(Context context, List<NewOBDRecentTripModel.ListBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, NewOBDRecentTripModel.ListBean item) {
        // Time and address are joined with no separator, and the end line is built the same way.
        holder.setText(R.id.tv_start_locate, item.getStartTime() + item.getStartAddress());
        holder.setText(R.id.tv_end_locate, item.getEndTime() + item.getEndAddress());
        // Concatenating with "" turns the score into a String, so it is shown as text rather than
        // passed on as a number.
        holder.setText(R.id.tv_score, "" + item.getScore());
        holder.setText(R.id.tv_xslc, item.getMileage() + "km");
        holder.setText(R.id.tv_pjyh, item.getOilConsumption() + "L");
        holder.setText(R.id.tv_xssj, item.getCosttime());
    }
}
