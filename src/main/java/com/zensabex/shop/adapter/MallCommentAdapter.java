/*
 * Binds each review of a goods to one row of the layout given to the constructor. The row shows
 * the reviewer's name, the date and the review text.
 */
package com.zensabex.shop.adapter;

import android.content.Context;

import com.zensabex.shop.R;
import com.zensabex.shop.bean.MallCommentsBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 商品评价: the reviewer, the date and the review.
 */
public class MallCommentAdapter extends SuperAdapter<MallCommentsBean.ListBean> {

    public MallCommentAdapter(Context context, List<MallCommentsBean.ListBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MallCommentsBean.ListBean item) {
        // The row layout must contain tv_name, tv_comment_time and tv_content. The date string is
        // shown exactly as it arrived, without formatting.
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_comment_time, item.getCreate_date());
        holder.setText(R.id.tv_content, item.getContent());
    }
}
