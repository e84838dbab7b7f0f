/*
 * Binds each fence row to its name and radius, both read from the item's detail info.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.NewOBDFenceModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class NewOBDFenceAdapter extends SuperAdapter<NewOBDFenceModel> {

    public NewOBDFenceAdapter(Context context, List<NewOBDFenceModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, NewOBDFenceModel item) {
        holder.setText(R.id.tv_fence_name, item.getDetailinfo().getName());
        // The radius follows a fixed prefix and has "m" appended. For example, radius 500 gives
        // "中心点500m".
        holder.setText(R.id.tv_fence_distance, "中心点" + item.getDetailinfo().getRadius() + "m");
    }
}
