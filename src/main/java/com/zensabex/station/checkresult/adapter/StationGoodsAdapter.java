/*
 * Binds goods entries, showing the name, the price with a yen sign and a picture, and turns a tap
 * on the row into a call to addCart with that entry's goods id. Subclasses decide what adding to
 * the cart does.
 */
package com.zensabex.station.checkresult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.data.entity.StationGoodsModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public abstract class StationGoodsAdapter extends SuperAdapter<StationGoodsModel.DataBean.ListBean> {
    private Context context;

    public StationGoodsAdapter(Context context, List<StationGoodsModel.DataBean.ListBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context=context;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final StationGoodsModel.DataBean.ListBean item) {
        holder.setText(R.id.tv_goods_name,item.getName());
        holder.setText(R.id.tv_goods_price,"￥"+item.getPrices());

        ImageView iv_goods_pic=holder.findViewById(R.id.iv_goods_pic);
        // A path containing "http" is loaded as it is, and any other non-empty path is appended to
        // RetrofitManager.BASE_IMG_URL. An empty path is passed on as empty, with the default user
        // image as the placeholder.
        if (!TextUtils.isEmpty(item.getImgpath())){
            AppImageDisplay.showImg(  "", item.getImgpath().contains("http")
                    ?item.getImgpath()
                    :RetrofitManager.BASE_IMG_URL + item.getImgpath(), context, R.mipmap.default_user, iv_goods_pic);
        }else{
            AppImageDisplay.showImg(  "", "", context, R.mipmap.default_user, iv_goods_pic);
        }

        LinearLayout ll_goods_item=holder.findViewById(R.id.ll_goods_item);
        ll_goods_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCart(item.getGoodsId());
            }
        });
    }

    /**
     * Called from the row's click listener on the UI thread with the tapped entry's goods id.
     */
    public abstract void addCart(String goodsId);
}
