/*
 * Binds each row of a choose-station list, showing a checked or unchecked icon from the item's
 * chosen flag and the station name beside it.
 */
package com.zensabex.shop.adapter;

import android.content.Context;

import com.zensabex.shop.R;
import com.zensabex.shop.bean.MallStationBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 商城--选择站点
 * */

public class MallChooseStationAdapter extends SuperAdapter<MallStationBean> {
    public MallChooseStationAdapter(Context context, List<MallStationBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MallStationBean item) {
        // Both branches set the icon, so a recycled row never keeps the previous item's check
        // state.
        if (item.isChoosed()) {
            holder.setBackgroundResource(R.id.iv_choose_status, R.drawable.ic_pay_checked);
        } else {
            holder.setBackgroundResource(R.id.iv_choose_status, R.drawable.ic_pay_unchedked);
        }
        holder.setText(R.id.tv_station_name, item.getName());
    }
}
