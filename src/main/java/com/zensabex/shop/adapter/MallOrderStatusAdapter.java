/*
 * Binds order rows and leaves the action for each row's button to a subclass. onBind fills store,
 * status, goods name, time and total, picks the button label from the numeric status, and shows
 * the first shipping record when one exists. A tap passes the status and row position captured at
 * bind time to the abstract onItemClick.
 */
package com.zensabex.shop.adapter;

import android.content.Context;
import android.view.View;

import com.zensabex.shop.R;
import com.zensabex.shop.bean.MallOrderStatusBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public abstract class MallOrderStatusAdapter extends SuperAdapter<MallOrderStatusBean.ListBean> {


    public MallOrderStatusAdapter(Context context, List<MallOrderStatusBean.ListBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, MallOrderStatusBean.ListBean item) {
        holder.setText(R.id.order_store, item.getDepartment());
        holder.setText(R.id.order_status, item.getStatus_name());
        holder.setText(R.id.order_goods_name, item.getOrder_name());
        holder.setText(R.id.order_time, item.getCreate_date());
        // The total is unit price times quantity, rounded to two decimals; 9.9 times 3 gives
        // ￥29.70.
        holder.setText(R.id.order_price, "￥" + String.format("%.2f", item.getPrice() * item.getQuantity()));
        final int status = item.getStatus();
        // recycled rows may have the button hidden from an earlier bind
        holder.setVisibility(R.id.tv_order, View.VISIBLE);
        // Status 0, 1 and 2 map to the pay, cancel-order and request-refund labels; any other
        // status hides the button, though the listener below is still set.
        if (status == 0) {
            holder.setText(R.id.tv_order, "去付款");
        } else if (status == 1) {
            holder.setText(R.id.tv_order, "取消订单");
        } else if (status == 2) {
            holder.setText(R.id.tv_order, "申请退款");
        } else {
            holder.setVisibility(R.id.tv_order, View.GONE);
        }
        holder.setOnClickListener(R.id.tv_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status and layoutPosition are final copies from this bind, so rebinding the row
                // replaces the listener with fresh values.
                onItemClick(status, layoutPosition);
            }
        });

        List<MallOrderStatusBean.ListBean.OrderShippingsBean> order_shippings = item.getOrder_shippings();
        // Only the first shipping entry is shown; a null or empty list hides the whole post block.
        if (order_shippings != null && order_shippings.size() > 0) {
            MallOrderStatusBean.ListBean.OrderShippingsBean orderShippingsBean = order_shippings.get(0);
            holder.setVisibility(R.id.ll_post, View.VISIBLE);
            holder.setText(R.id.tv_post_company, "快递公司:" + orderShippingsBean.getDelivery_corp());
            holder.setText(R.id.tv_post_number, "快递单号:" + orderShippingsBean.getTracking_no());
        } else {
            holder.setVisibility(R.id.ll_post, View.GONE);
        }
    }

    /**
     * Receives the status code and adapter position of the tapped button, so subclasses can choose
     * the action per status.
     */
    public abstract void onItemClick(int status, int position);
}
