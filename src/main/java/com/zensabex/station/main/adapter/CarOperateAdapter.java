/*
 * Fills each row of the caller-supplied layout with one car service record. The row shows the
 * record's service project, time, cost and result as text.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.CarOperateModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class CarOperateAdapter extends SuperAdapter<CarOperateModel> {



    public CarOperateAdapter(Context context, List<CarOperateModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CarOperateModel item) {
        // All four fields are set on every bind, so a reused row never keeps the previous record's
        // text.
        holder.setText(R.id.tv_service_project,item.getServiceProject());
        holder.setText(R.id.tv_service_time,item.getServiceTime());
        holder.setText(R.id.tv_service_cost,item.getServiceCost());
        holder.setText(R.id.tv_service_result,item.getServiceResult());
    }

}
