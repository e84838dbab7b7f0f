/*
 * Binds search results with a photo, name and price; unlike the other goods rows it sets no click
 * listener.
 */
package com.zensabex.shop.adapter;

import android.content.Context;

import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.shop.R;
import com.zensabex.shop.bean.MallSearchBean;
import com.zensabex.shop.view.SquareImageView;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MallSearchAdapter extends SuperAdapter<MallSearchBean.ListBean> {
    private Context context;

    public MallSearchAdapter(Context context, List<MallSearchBean.ListBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MallSearchBean.ListBean item) {
        SquareImageView iv_icon = (SquareImageView) holder.findViewById(R.id.iv_goods_photo);
        // The loaded address is the RetrofitManager.BASE_IMG_URL_2 prefix followed by the bean's
        // image value.
        AppImageDisplay.showImg("", RetrofitManager.BASE_IMG_URL_2 + item.getImage(), context, R.mipmap.ic_default_goods, iv_icon);
        holder.setText(R.id.tv_goods_name, item.getName());
        // The price uses its own string form rather than two-decimal formatting, and the slash and
        // unit are always appended.
        holder.setText(R.id.tv_price,"￥"+item.getPrice()+"/"+item.getUnit());
    }
}
