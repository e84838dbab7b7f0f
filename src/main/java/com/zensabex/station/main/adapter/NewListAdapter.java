/*
 * Binds news items as a text body plus an optional grid of images. Image taps in the grid go to a
 * listener held by this adapter. For each item with images, onBind wraps every image string in an
 * Image and hands the list to the row's NineGridlayout.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.view.View;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.HomeNewsModel;
import com.zensabex.station.main.utils.CustomImageView;
import com.zensabex.station.main.utils.Image;
import com.zensabex.station.main.utils.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class NewListAdapter extends SuperAdapter<HomeNewsModel> {

    private List<HomeNewsModel> mLists;
    private NineGridlayout.OnItemClickListener mOnItemClickListener;

    public NewListAdapter(Context context, List<HomeNewsModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public void setmOnItemClickListener(NineGridlayout.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeNewsModel item) {
        holder.setText(R.id.tv_content, item.getContent());
        List<String> list = item.getImageList();

        // Items with no images hide the grid, so a recycled grid does not show the previous item's
        // images.
        if (list != null && list.size() > 0) {
            // A fresh list on each bind, so rows never share an image list.
            ArrayList<Image> mLists = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Every image is built with the same fixed values, 640 and 640.
                final Image data = new Image(list.get(i), 640, 640);
                mLists.add(data);
            }
            NineGridlayout ninegrid = holder.findViewById(R.id.iv_ngrid_layout);
            ninegrid.setVisibility(View.VISIBLE);
            ninegrid.setImagesData(mLists);
            // Each bind sets a new listener on the grid, replacing the one from the row's previous
            // item.
            ninegrid.setmOnItemClickListener(new NineGridlayout.OnItemClickListener() {
                @Override
                public void onItemClick(CustomImageView pCustomImageView, List<Image> pList) {
                    // The adapter's listener is read when the tap happens, not when the row is
                    // bound. A listener set after binding still gets taps, and with none set, taps
                    // are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(pCustomImageView, pList);
                    }
                }
            });
        } else {
            View grid = holder.findViewById(R.id.iv_ngrid_layout);
            grid.setVisibility(View.GONE);
        }
    }
}
