/*
 * Binds each TraceDetailModel.HasValueBean to one list row by writing its name and value into two
 * TextViews of the layout passed to the constructor.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.TraceDetailModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class TraceDetailAdapter extends SuperAdapter<TraceDetailModel.HasValueBean> {


    public TraceDetailAdapter(Context context, List<TraceDetailModel.HasValueBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TraceDetailModel.HasValueBean item) {
        // That layout must contain tv_status_name and tv_status_content, because both ids are
        // written on every bind.
        holder.setText(R.id.tv_status_name, item.getName());
        holder.setText(R.id.tv_status_content, item.getValue());
    }


}
