/*
 * Binds station reviews to rows showing the reviewer's name or phone, avatar, time, vehicle type,
 * text and a grid of review pictures. The list arrives through setData, and the activity appends
 * later pages to the list returned by getData. A picture tap in any row goes to the listener set
 * through setmOnItemClickListener, if one has been set.
 */
package com.zensabex.station.checkresult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.data.entity.StationCommentModel;
import com.zensabex.station.main.utils.CustomImageView;
import com.zensabex.station.main.utils.Image;
import com.zensabex.station.main.utils.NineGridlayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StationCommentListAdapter extends RecyclerView.Adapter<StationCommentListAdapter.ViewHolder> {
    private Context mContext;
    private List<StationCommentModel> mLists;
    /**
     * May stay null; each row's grid checks it at click time, so it can be set after rows are
     * bound.
     */
    private NineGridlayout.OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(NineGridlayout.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public StationCommentListAdapter(Context pContext) {
        this.mContext = pContext;
    }

    public void setData(List<StationCommentModel> list) {
        this.mLists = list;
        notifyDataSetChanged();
    }

    public List<StationCommentModel> getData() {
        // Returns the stored list when one is set, so a caller adding to it changes what the
        // adapter shows once notified. With no list set, the new empty list is not kept.
        return mLists == null ? new ArrayList<>() : mLists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StationCommentModel commentModel = mLists.get(position);
        holder.root.setTag(commentModel);
        // The name is used first, and the phone number is the fallback. When both are empty the
        // text is not set, so a recycled row keeps what it showed before.
        if (TextUtils.isEmpty(commentModel.getName())) {
            if (!TextUtils.isEmpty(commentModel.getTel())) {
                holder.mNameTv.setText(commentModel.getTel());
            }
        } else {
            holder.mNameTv.setText(commentModel.getName());
        }

        holder.mAddTimeTv.setText(commentModel.getCommentTime());
        holder.mCxTv.setText(commentModel.getVehicleType());
        holder.mCommentTv.setText(commentModel.getCommennt());

        // If "http:" occurs in the photo string at an index above 1, only the text from its last
        // occurrence onward is loaded. For example, with the last "http:" at index 8, characters 0
        // to 7 are dropped. At index 0 or 1, or with no match (-1), the whole string is used.
        if (commentModel.getPhoto().lastIndexOf("http:") > 1) {
            AppImageDisplay.showImg("", commentModel.getPhoto().substring(commentModel.getPhoto().lastIndexOf("http:")), mContext, R.mipmap.default_user, holder.circleImageView);
        } else {
            AppImageDisplay.showImg("", commentModel.getPhoto(), mContext, R.mipmap.default_user, holder.circleImageView);
        }

        // The picture field is a comma-separated list, and pieces of 10 characters or fewer are
        // dropped, so an empty field gives an empty grid. Each kept path becomes an Image with the
        // fixed size 640 by 640.
        String[] split = commentModel.getPic().split(",");
        List<Image> imgList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            if (split[i].length() > 10) {
                imgList.add(new Image(split[i], 640, 640));
            }
        }
        holder.ivMore.setImagesData(imgList);

        // A new grid listener is set on each bind, so it reports the images of the row now bound.
        holder.ivMore.setmOnItemClickListener(new NineGridlayout.OnItemClickListener() {
            @Override
            public void onItemClick(CustomImageView pCustomImageView, List<Image> pList) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(pCustomImageView, pList);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView circleImageView;
        LinearLayout root;
        public NineGridlayout ivMore;
        public TextView mNameTv;
        public TextView mAddTimeTv;
        public TextView mCxTv;
        public TextView mYPriceTv;
        public TextView mYHPriceTv;
        public TextView mCommentTv;

        ViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.rl_root);
            ivMore = (NineGridlayout) itemView.findViewById(R.id.iv_ngrid_layout);
            mNameTv = (TextView) itemView.findViewById(R.id.nickName);
            mAddTimeTv = (TextView) itemView.findViewById(R.id.commentTime);
            mCxTv = (TextView) itemView.findViewById(R.id.userCarBrandText);
            mYPriceTv = itemView.findViewById(R.id.marketPrice);
            mYHPriceTv = itemView.findViewById(R.id.commentSavePrice);
            mCommentTv = itemView.findViewById(R.id.commentContent);
            circleImageView = itemView.findViewById(R.id.userImage);
        }
    }
}
