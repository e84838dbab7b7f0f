/*
 * Binds a station's goods rows with a photo, a name and a price-per-unit line; it adds no click
 * listener.
 */
package com.zensabex.shop.adapter;

import android.content.Context;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.shop.R;
import com.zensabex.shop.bean.MallStationGoodsBean;
import com.zensabex.shop.view.SquareImageView;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class StationGoodsAdapter extends SuperAdapter<MallStationGoodsBean.ListBean> {
    private Context context;

    public StationGoodsAdapter(Context context, List<MallStationGoodsBean.ListBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MallStationGoodsBean.ListBean item) {
        SquareImageView iv_goods_photo = (SquareImageView) holder.findViewById(R.id.iv_goods_photo);
        AppImageDisplay.showImg("", item.getImage(), context, R.mipmap.ic_default_goods, iv_goods_photo);
        holder.setText(R.id.tv_goods_name, item.getName());
        // The price is joined by plain string concatenation rather than two-decimal formatting,
        // and the slash and unit are added even when the unit is empty.
        holder.setText(R.id.tv_price, "￥" + item.getPrice() + "/" + item.getUnit());
    }
}
