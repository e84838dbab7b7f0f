/*
 * Binds saved shipping addresses in a list, copying the address, area name, consignee and phone of
 * each entry into four text views; it handles no clicks.
 */
package com.zensabex.shop.adapter;

import android.content.Context;

import com.zensabex.shop.R;
import com.zensabex.shop.bean.MallOrderAddressBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MallOrderAddressAdapter extends SuperAdapter<MallOrderAddressBean.ListBean> {

    private Context context;

    public MallOrderAddressAdapter(Context context, List<MallOrderAddressBean.ListBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    /**
     * Every call overwrites all four views, so recycled rows never show stale text.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MallOrderAddressBean.ListBean item) {
        //商城--地址列表
        holder.setText(R.id.tv_address, item.getAddress());
        holder.setText(R.id.tv_area_name, item.getArea_name());
        holder.setText(R.id.tv_name, item.getConsignee());
        holder.setText(R.id.tv_area_telephone, item.getPhone());
    }
}
