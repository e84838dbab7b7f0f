/*
 * Lists car owners' comments, each with a display name, comment time, text and round avatar.
 * setData swaps the backing list and redraws. On each bind the name comes from the model's name
 * or, failing that, its phone number. The photo string is cut down to its last "http:" URL before
 * it is loaded.
 */
package com.zensabex.station.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.main.model.CarOwnerCommentModel;
import com.zensabex.station.my.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PjCommentListAdapter extends RecyclerView.Adapter<PjCommentListAdapter.ViewHolder> {
    private Context mContext;
    private List<CarOwnerCommentModel> mLists;


    public PjCommentListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CarOwnerCommentModel> list) {
        mLists = list;
        notifyDataSetChanged();
    }

    /**
     * On a null list this returns a new empty list each time, which the adapter does not keep.
     */
    public List<CarOwnerCommentModel> getData() {
        return mLists == null ? new ArrayList<>() : mLists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_comment, null, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CarOwnerCommentModel model = mLists.get(position);
        holder.root.setTag(model);
        // The name wins when present. Otherwise the phone number is shown if it is non-empty. If
        // both are empty, the name view is not written during this bind.
        if (TextUtils.isEmpty(model.getName())) {
            if (!TextUtils.isEmpty(model.getTel())) {
                holder.mNameTv.setText(model.getTel());
            }
        } else {
            holder.mNameTv.setText(model.getName());
        }
        holder.mAddTimeTv.setText(model.getCommentTime());
        holder.mCommentTv.setText(model.getContent());


        if (model.getPhoto().lastIndexOf("http:") > 1) {
            AppImageDisplay.showImg("", model.getPhoto().substring(model.getPhoto().lastIndexOf("http:")), mContext, R.mipmap.default_user, holder.circleImageView);
        } else {
            AppImageDisplay.showImg("", model.getPhoto(), mContext, R.mipmap.default_user, holder.circleImageView);
        }


    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Holds the views that are looked up once for each inflated comment item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        public TextView mNameTv;
        public TextView mAddTimeTv;
        public TextView mCommentTv;


        public CircleImageView circleImageView;//头像


        ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.rl_root);
            mNameTv = itemView.findViewById(R.id.nickName);
            mAddTimeTv = itemView.findViewById(R.id.commentTime);
            mCommentTv = itemView.findViewById(R.id.commentContent);
            circleImageView = itemView.findViewById(R.id.userImage);

        }
    }


}
