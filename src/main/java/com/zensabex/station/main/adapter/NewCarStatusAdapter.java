/*
 * Binds one vehicle status row as a name and a value. For the ACC signal, "1" and "0" become on
 * and off labels. The name is greyed out when the row has no value.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.CarStatusItemModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class NewCarStatusAdapter extends SuperAdapter<CarStatusItemModel> {

    public NewCarStatusAdapter(Context context, List<CarStatusItemModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CarStatusItemModel item) {
        holder.setText(R.id.tv_name, item.getName());
        // For the ACC row, any value other than "1" or "0" is shown as it is.
        if (TextUtils.equals(item.getName(), "ACC信号")) {
            // TextUtils.equals accepts null, so a null value falls through to the last branch
            // without throwing.
            if (TextUtils.equals(item.getValue(), "1")) {
                holder.setText(R.id.tv_value, "开");
            } else if (TextUtils.equals(item.getValue(), "0")) {
                holder.setText(R.id.tv_value, "关");
            } else {
                holder.setText(R.id.tv_value, item.getValue());
            }
        } else {
            holder.setText(R.id.tv_value, item.getValue());
        }

        TextView name = holder.findViewById(R.id.tv_name);
        // A value of "-", an empty string or null greys the name, and any other value, including
        // "0", makes it black. Both branches set a colour, so a recycled row never keeps its old
        // one.
        if (TextUtils.equals(item.getValue(), "-") || TextUtils.isEmpty(item.getValue())) {
            name.setTextColor(Color.GRAY);
        } else {
            name.setTextColor(Color.BLACK);
        }
    }
}
