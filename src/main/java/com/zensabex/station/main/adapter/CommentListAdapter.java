/*
 * Shows car-owner comments. Each row has a display name, time, vehicle type, comment text,
 * station, a like count with an icon, an avatar, and a nine-grid of comment pictures. Every
 * callback is optional and is set through its own setter. Row clicks go to the delete listener,
 * like clicks go with the bind position, and picture clicks are forwarded from the grid. The reply
 * view is always hidden, although it still gets a handler.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.CarOwnerCommentModel;
import com.zensabex.station.main.utils.CustomImageView;
import com.zensabex.station.main.utils.Image;
import com.zensabex.station.main.utils.NineGridlayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 评论Adapter
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {

    private Context mContext;
    private OnCommentItemDeleteClickListener mOnCommentItemDeleteClickListener;
    /**
     * Receives picture taps forwarded from each row's nine-grid.
     */
    private NineGridlayout.OnItemClickListener mOnItemClickListener;
    private List<CarOwnerCommentModel> mLists;
    /**
     * Called when the like text is tapped, with the bind-time position and the model.
     */
    private OnDzClickListener mOnDzClickListener;
    /**
     * Attached to the reply view, which bind always hides.
     */
    private OnPlClickListener mOnPlClickListener;

    public OnDzClickListener getmOnDzClickListener() {
        return mOnDzClickListener;
    }

    public void setmOnDzClickListener(OnDzClickListener mOnDzClickListener) {
        this.mOnDzClickListener = mOnDzClickListener;
    }


    public OnPlClickListener getmOnPlClickListener() {
        return mOnPlClickListener;
    }

    public void setmOnPlClickListener(OnPlClickListener mOnPlClickListener) {
        this.mOnPlClickListener = mOnPlClickListener;
    }

    public OnCommentItemDeleteClickListener getmOnCommentItemDeleteClickListener() {
        return mOnCommentItemDeleteClickListener;
    }

    public void setmOnCommentItemDeleteClickListener(OnCommentItemDeleteClickListener mOnCommentItemDeleteClickListener) {
        this.mOnCommentItemDeleteClickListener = mOnCommentItemDeleteClickListener;
    }

    public void setmOnItemClickListener(NineGridlayout.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public CommentListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CarOwnerCommentModel> list) {
        this.mLists = list;
        notifyDataSetChanged();
    }

    public List<CarOwnerCommentModel> getData() {
        // Before setData this returns a new empty list that is not stored.
        if (mLists == null) return new ArrayList<>();
        return mLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_comment, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CarOwnerCommentModel model = mLists.get(position);
        holder.root.setTag(model);

        // An empty name falls back to the phone number. If both are empty, the text is left as the
        // view already had it.
        if (TextUtils.isEmpty(model.getName())) {
            if (!TextUtils.isEmpty(model.getTel())) {
                holder.mNameTv.setText(model.getTel());
            }
        } else {
            holder.mNameTv.setText(model.getName());
        }
        holder.mAddTimeTv.setText(model.getCommentTime());
        holder.mCxTv.setText(model.getVehicleType());
        holder.mCommentTv.setText(model.getCommennt());
        holder.mShopNameTv.setText(model.getMastation());
        // Only "1" shows the liked icon, and any other value shows the unliked one. If the
        // drawable is not found, the trace is printed and the icon is left as it was.
        if (model.getIsLike().equals("1")) {
            try {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_dz);
                holder.mDzTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_no_dz);
                holder.mDzTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        // The label is "点赞", two tabs, and the count. For example, 5 likes shows "点赞\t\t5".
        holder.mDzTv.setText("点赞\t\t" + model.getLikes());
        holder.mPlTv.setVisibility(View.GONE);
        if (model.getPhoto().lastIndexOf("http:") > 1) {
            AppImageDisplay.showImg("", model.getPhoto().substring(model.getPhoto().lastIndexOf("http:")), mContext, R.mipmap.default_user, holder.circleImageView);
        } else {
            AppImageDisplay.showImg("", model.getPhoto(), mContext, R.mipmap.default_user, holder.circleImageView);
        }
        String[] ss = model.getPic().split(",");
        ArrayList<Image> list = new ArrayList<>();
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].length() > 10) {
                list.add(new Image(ss[i], 640, 640));
            }
        }
        holder.ivMore.setImagesData(list);
        // The wrapper reads the field at tap time, so a listener set after binding still receives
        // taps.
        holder.ivMore.setmOnItemClickListener(new NineGridlayout.OnItemClickListener() {
            @Override
            public void onItemClick(CustomImageView pCustomImageView, List<Image> pList) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(pCustomImageView, pList);
            }
        });
        // A tap on the row reports the model to the delete listener's row-click method.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommentItemDeleteClickListener != null)
                    mOnCommentItemDeleteClickListener.onCommentItemClick(model);
            }
        });

        holder.mDzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, not one looked up when the tap
                // happens.
                if (mOnDzClickListener != null) mOnDzClickListener.onItemDzClick(position, model);
            }
        });

        holder.mPlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlClickListener != null) mOnPlClickListener.onItemPlClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        public NineGridlayout ivMore;
        public TextView mNameTv;
        public TextView mAddTimeTv;
        public TextView mCxTv, mYPriceTv, mYHPriceTv, mCommentTv, mShopNameTv, mDzTv, mPlTv;
        public CircleImageView circleImageView;

        ViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.rl_root);
            ivMore = (NineGridlayout) itemView.findViewById(R.id.iv_ngrid_layout);
            mNameTv = (TextView) itemView.findViewById(R.id.nickName);
            mAddTimeTv = (TextView) itemView.findViewById(R.id.commentTime);
            mCxTv = (TextView) itemView.findViewById(R.id.userCarBrandText);
            mYPriceTv = (TextView) itemView.findViewById(R.id.marketPrice);
            mYHPriceTv = (TextView) itemView.findViewById(R.id.commentSavePrice);
            mCommentTv = (TextView) itemView.findViewById(R.id.commentContent);
            mShopNameTv = (TextView) itemView.findViewById(R.id.shopName);
            mDzTv = (TextView) itemView.findViewById(R.id.tv_dz);
            mPlTv = (TextView) itemView.findViewById(R.id.tv_pl);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.userImage);
        }
    }

    public interface OnCommentItemDeleteClickListener {
        void onCommentItemClick(CarOwnerCommentModel model);
    }

    public interface OnDzClickListener {
        void onItemDzClick(int position, CarOwnerCommentModel model);
    }

    public interface OnPlClickListener {
        void onItemPlClick(CarOwnerCommentModel model);
    }

}
