/*
 * Binds station rows with name, score, contact, address, opening hours, a distance and a picture.
 * Tapping a row opens a station detail route through ARouter. The distance string is parsed as
 * whole meters to choose between a meter or a kilometer display. txfloat turns meters into
 * kilometers with two decimals.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.StationListModel;

import java.text.DecimalFormat;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class StationListAdapter extends SuperAdapter<StationListModel.MStationModel> {

    /**
     * Kept so onBind can pass it to AppImageDisplay.showImg.
     */
    private Context mContext;

    public StationListAdapter(Context context, List<StationListModel.MStationModel> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StationListModel.MStationModel item) {
        holder.setText(R.id.tv_station_name, item.getName());
        // An empty or null score shows nothing rather than a bare "分".
        holder.setText(R.id.tv_station_score, TextUtils.isEmpty(item.getScore()) ? "" : item.getScore() + "分");

        holder.setText(R.id.tv_tel, item.getContacts() + "\t\t\t" + item.getPhonenumber());
        holder.setText(R.id.tv_address, item.getAddress());
        holder.setText(R.id.tv_work_time, item.getBeginbusinesshours() + "-" + item.getEndbusinesshours());
        long dis = 0;
        try {
            // A null distance or one that is not a whole number, such as "1.5", throws
            // NumberFormatException. The exception is logged and dis stays 0, which hides the
            // distance below.
            dis = Long.parseLong(item.getDistance());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Both views are made visible first, so a recycled row that was hidden for a zero distance
        // shows again.
        holder.setVisibility(R.id.tv_distance_after, View.VISIBLE);
        holder.setVisibility(R.id.tv_distance, View.VISIBLE);
        if (dis < 1000) {
            // Below 1000 the original string is shown with "m", so "850" displays as 850 m.
            holder.setText(R.id.tv_distance, item.getDistance());
            holder.setText(R.id.tv_distance_after, "m");
            // A zero, negative or unparsable distance hides both the number and the unit.
            if (dis <= 0) {
                holder.setVisibility(R.id.tv_distance_after, View.GONE);
                holder.setVisibility(R.id.tv_distance, View.GONE);
            }
        } else if (dis >= 1000) {
            // Converts to kilometers, so 2500 displays as "2.50" km.
            holder.setText(R.id.tv_distance, txfloat(dis, 1000));
            holder.setText(R.id.tv_distance_after, "km");
        }

        ImageView imageView = holder.findViewById(R.id.iv_station_pic);
        AppImageDisplay.showImg("", item.getPicture(), mContext, R.mipmap.modify_default_tation, imageView);

        holder.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    // Passes station fields as string extras to the detail route. gdlat and gdlng
                    // receive the same latitude and longitude values as lat and lng.
                    ARouter.getInstance()
                            .build("/checkresult/StationDetailActivity")
                            .withString("bigPic", item.getBigPicture())
                            .withString("telephone", item.getPhonenumber())
                            .withString("address", item.getAddress())
                            .withString("name", item.getName())
                            .withString("id", item.getId())
                            .withString("score", item.getScore())
                            .withString("type", item.getType())
                            .withString("lat", item.getLatitude())
                            .withString("lng", item.getLongitude())
                            .withString("gdlat", item.getLatitude())
                            .withString("gdlng", item.getLongitude())
                            .withString("mVehType", item.getmVehType())
                            .withString("orderNum", item.getOrderNum())
                            .navigation();
                }
            }
        });
    }

    /**
     * Divides as float and formats with exactly two decimals, so txfloat(1234, 1000) gives "1.23".
     * The decimal separator follows the default locale.
     */
    public static String txfloat(long total, int part) {
        float result = (float) total / (float) part;
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(result);
    }
}
