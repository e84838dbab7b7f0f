/*
 * Binds a category list in which entries are highlighted by their bean's select flag. Text color
 * and background both follow that flag, so changing which bean is selected and refreshing the
 * adapter moves the highlight.
 */
package com.zensabex.shop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zensabex.shop.R;
import com.zensabex.shop.bean.MallCategoryBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class StationCategoryAdapter extends SuperAdapter<MallCategoryBean> {
    private Context context;

    public StationCategoryAdapter(Context context, List<MallCategoryBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final MallCategoryBean item) {
        holder.setText(R.id.tv_category_name, item.getName());
        TextView textView = (TextView) holder.findViewById(R.id.tv_category_name);
        if (item.isSelect()) {
            // Selected categories get the red text color and the selected background; the else
            // branch restores both, which a recycled view needs.
            textView.setTextColor(context.getResources().getColor(R.color.color_DB0F0F));
            textView.setBackgroundResource(R.drawable.bg_category_item);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_unselected));
            textView.setBackgroundResource(R.drawable.bg_category_item_default);
        }
    }
}
