/*
 * Shows a list of image sources as pictures of one fixed size. The width comes from the
 * constructor and the height is derived from it on each bind. Images are loaded through
 * AppImageDisplay with a default placeholder.
 */
package com.zensabex.station.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.my.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表adapter
 */

public class PicViewAdapter extends RecyclerView.Adapter<PicViewAdapter.StationViewHolder> {
    private Context mContext;
    private List<String> mLists;
    /**
     * Pixel width applied to every picture; onBindViewHolder derives the height from it.
     */
    private int mWidth;

    public PicViewAdapter(Context context, int width) {
        mContext = context;
        mWidth = width;
    }

    /**
     * Stores the list reference and redraws; null yields zero rows.
     */
    public void setData(List<String> list) {
        mLists = list;
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mLists == null ? new ArrayList<String>() : mLists;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, final int position) {
        final String model = mLists.get(position);

        // The item's existing layout params are changed in place and then set back so the new size
        // takes effect. Example: width 100 gives height 134, and the int cast truncates any
        // fraction.
        ViewGroup.LayoutParams layoutParams = holder.picIv.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = (int) (mWidth * 1.34);

        holder.root.setTag(model);
        holder.picIv.setLayoutParams(layoutParams);

        // Each list string is passed unchanged as the image source, with R.mipmap.default_user
        // handed along as the placeholder resource.
        AppImageDisplay.showImg("", model, mContext, R.mipmap.default_user, holder.picIv);

    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class StationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView picIv;//显示图片

        StationViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.rl_root);
            picIv = (ImageView) itemView.findViewById(R.id.iv_detail_pic);


        }
    }

}
