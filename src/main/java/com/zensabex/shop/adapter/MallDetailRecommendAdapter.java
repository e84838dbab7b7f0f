/*
 * Fills each recommended-goods row on a goods detail page with an image, name and price, and opens
 * the goods detail screen for that item when its info area is tapped. The stored context is used
 * both for image loading and for starting that screen.
 */
package com.zensabex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.shop.R;
import com.zensabex.shop.activity.MallGoodsDetailActivity;
import com.zensabex.shop.bean.MallGoodsDetailBean;
import com.zensabex.shop.view.SquareImageView;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MallDetailRecommendAdapter extends SuperAdapter<MallGoodsDetailBean.RecommendsBean> {
    /**
     * Kept so the click listener can build and start the Intent; the same context is also handed
     * to super.
     */
    private Context context;

    public MallDetailRecommendAdapter(Context context, List<MallGoodsDetailBean.RecommendsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final MallGoodsDetailBean.RecommendsBean item) {
        SquareImageView iv_icon = (SquareImageView) holder.findViewById(R.id.iv_goods_photo);
        AppImageDisplay.showImg("", item.getImage(), context, R.mipmap.ic_default_goods, iv_icon);
        holder.setText(R.id.tv_goods_name, item.getName());
        // Price is formatted to two decimals and is always followed by a slash and the unit; price
        // 12.5 with unit kg gives ￥12.50/kg.
        holder.setText(R.id.tv_price, String.format("￥%.2f", item.getPrice()) + "/" + item.getUnit());
        holder.setOnClickListener(R.id.ll_goods_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                // The id is appended to an empty string so it travels as a String extra under the
                // goodsId key.
                intent.putExtra("goodsId", "" + item.getId());
                context.startActivity(intent);
            }
        });
    }
}
