/*
 * Binds each message to a row with its vehicle number, update time and content, using the list and
 * row layout passed to the constructor.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.MessageCenterModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MessageCenterAdapter extends SuperAdapter<MessageCenterModel> {

    public MessageCenterAdapter(Context context, List<MessageCenterModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MessageCenterModel item) {

        // Each bind sets all three texts, so a recycled row keeps nothing from its previous
        // message.
        holder.setText(R.id.tv_message_car_number, item.getVehicleNumber());
        holder.setText(R.id.tv_content_time, item.getUpdateDate());
        holder.setText(R.id.tv_message_content, item.getContent());
    }
}
