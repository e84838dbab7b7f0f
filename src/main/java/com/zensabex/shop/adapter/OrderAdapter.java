/*
 * Binds the line items of a checkout order: thumbnail, name, unit price to two decimals, and
 * quantity shown as x followed by the count. No click handling is set.
 */
package com.zensabex.shop.adapter;

import android.content.Context;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.shop.R;
import com.zensabex.shop.bean.MallCheckoutBean;
import com.zensabex.shop.view.SquareImageView;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class OrderAdapter extends SuperAdapter<MallCheckoutBean.OrderBean.OrderItemsBean> {
    private Context context;

    public OrderAdapter(Context context, List<MallCheckoutBean.OrderBean.OrderItemsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MallCheckoutBean.OrderBean.OrderItemsBean item) {
        SquareImageView iv_goods_photo = (SquareImageView) holder.findViewById(R.id.iv_goods_photo);
        // Uses the item's thumbnail field and passes the default goods drawable as the placeholder
        // argument.
        AppImageDisplay.showImg("", item.getThumbnail(), context, R.mipmap.ic_default_goods, iv_goods_photo);
        holder.setText(R.id.tv_goods_name, item.getName());
        // Shows the per-item price only, with no line total; quantity 2 at price 4.5 reads ￥4.50
        // and x2.
        holder.setText(R.id.tv_goods_price, String.format("￥%.2f", item.getPrice()));
        holder.setText(R.id.tv_number, "x" + item.getQuantity());
    }
}
