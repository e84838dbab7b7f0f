/*
 * Binds each check history record to a row showing its check station, check date, check result and
 * a status text.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.ModifyHistoryModelList;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class RepairInfoAdapter extends SuperAdapter<ModifyHistoryModelList.ModifyHistoryModel> {

    public RepairInfoAdapter(Context context, List<ModifyHistoryModelList.ModifyHistoryModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ModifyHistoryModelList.ModifyHistoryModel item) {
        // The views' ids do not match their content: the station goes into tv_speed_obd and the
        // result into tv_locate_obd.
        holder.setText(R.id.tv_speed_obd, item.getCheckStation());
        // The status is the same fixed string on every row, whatever the item holds.
        holder.setText(R.id.tv_speed_status, "合格");
        holder.setText(R.id.tv_time_obd, item.getCheckDate());
        holder.setText(R.id.tv_locate_obd, item.getCheckResult());
    }
}
