/*
 * Binds a vehicle data record to a row showing its speed in km/h, its position as longitude and
 * latitude, and its event time.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.OBDResultModelList;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class OBDInfoAdapter extends SuperAdapter<OBDResultModelList> {

    public OBDInfoAdapter(Context context, List<OBDResultModelList> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OBDResultModelList item) {
        // The unit is appended directly, so a speed of 60 gives "60km/h".
        holder.setText(R.id.tv_speed_obd, item.getSpeed() + "km/h");
        // Without location info the position text is cleared, so a recycled row does not keep an older
        // position.
        if (item.getLocationInfo() != null) {
            // Longitude comes first, then latitude, each after its label, with two spaces between
            // the pairs.
            holder.setText(R.id.tv_locate_obd, "东经 " + item.getLocationInfo().getLng() + "  北纬 " + item.getLocationInfo().getLat());
        } else {
            holder.setText(R.id.tv_locate_obd, "");
        }
        holder.setText(R.id.tv_time_obd, item.getEventTime());
    }
}
