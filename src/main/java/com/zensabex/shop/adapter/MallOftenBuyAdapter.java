/*
 * Shows goods the user often buys, one bean per row with image, name and price, and starts the
 * goods detail screen for the tapped row. The Intent carries the item's id as a string under
 * goodsId.
 */
package com.zensabex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.shop.R;
import com.zensabex.shop.activity.MallGoodsDetailActivity;
import com.zensabex.shop.bean.MallOftenBuyBean;
import com.zensabex.shop.view.SquareImageView;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MallOftenBuyAdapter extends SuperAdapter<MallOftenBuyBean> {

    private Context context;

    public MallOftenBuyAdapter(Context context, List<MallOftenBuyBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final MallOftenBuyBean item) {
        SquareImageView iv_icon = (SquareImageView) holder.findViewById(R.id.iv_icon);
        AppImageDisplay.showImg("", item.getImage(), context, R.mipmap.ic_default_goods, iv_icon);
        holder.setText(R.id.tv_content, item.getName());
        // TextUtils.isEmpty treats null and an empty string alike, so either one drops the
        // slash-unit suffix; unit bag with price 3.456 renders ￥3.46/bag after rounding to two
        // places.
        if (!TextUtils.isEmpty(item.getUnit())) {
            holder.setText(R.id.tv_price, String.format("￥%.2f", item.getPrice()) + "/" + item.getUnit());
        } else {
            holder.setText(R.id.tv_price, String.format("￥%.2f", item.getPrice()));
        }
        holder.setOnClickListener(R.id.ll_goods_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                intent.putExtra("goodsId", "" + item.getId());
                context.startActivity(intent);
            }
        });
    }
}
