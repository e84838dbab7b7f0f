/*
 * Binds each vehicle warning row with an unread marker, event time, warning name, address and
 * plate number. The row's background is picked by warning level.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.NewOBDWarnModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class OBDWarnAdapter extends SuperAdapter<NewOBDWarnModel.ListBean> {

    public OBDWarnAdapter(Context context, List<NewOBDWarnModel.ListBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, NewOBDWarnModel.ListBean item) {
        // Both branches set the marker, so a recycled row shows the right read state for its new
        // item.
        if (item.isIsRead()) {
            holder.setVisibility(R.id.tv_unread, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_unread, View.VISIBLE);
        }
        holder.setText(R.id.tv_time, item.getEventTime());
        holder.setText(R.id.tv_title, item.getWarnName());
        holder.setText(R.id.tv_locate, item.getAddress());
        // Every row shows the same value from UserSP.getUserCar(), not a field of the item.
        holder.setText(R.id.tv_hphm, UserSP.getUserCar());

        RelativeLayout mRlBackground = holder.findViewById(R.id.rl_warn_background);

        // Levels 1, 2 and 3 each pick their own background. Any other level sets no background in
        // this method.
        switch (item.getWarnLevel()) {
            case 1:
                mRlBackground.setBackgroundResource(R.mipmap.icon_obd_warn_level_1);
                break;
            case 2:
                mRlBackground.setBackgroundResource(R.mipmap.icon_obd_warn_level_2);
                break;
            case 3:
                mRlBackground.setBackgroundResource(R.mipmap.icon_obd_warn_level_3);

                break;
        }
    }
}
