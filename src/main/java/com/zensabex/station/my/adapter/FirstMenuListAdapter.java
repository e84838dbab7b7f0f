/*
 * Shows header menu entries as text with an icon above it, where the icon is found by name among
 * the app's mipmap resources. If no icon exists for the name, the error is printed and the row's
 * icon is left unchanged. A click reaches the listener only if the listener was set before that
 * row was bound.
 */
package com.zensabex.station.my.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.station.my.R;
import com.zensabex.station.my.data.entity.FirstHeaderMenuModel;

import java.util.ArrayList;
import java.util.List;

public class FirstMenuListAdapter extends RecyclerView.Adapter<FirstMenuListAdapter.ViewHolder> {
    private Context mContext;
    private List<FirstHeaderMenuModel.MenuModel> mLists;
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public FirstMenuListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<FirstHeaderMenuModel.MenuModel> list) {
        mLists = list;
        notifyDataSetChanged();
    }

    public List<FirstHeaderMenuModel.MenuModel> getData() {
        // When no data was set, this returns a new empty list instead of null.
        return mLists == null ? new ArrayList<FirstHeaderMenuModel.MenuModel>() : mLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_header_menu, null, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FirstHeaderMenuModel.MenuModel model = mLists.get(position);
        holder.root.setTag(model);
        holder.menuTv.setText(model.getMenuName());
        // An unknown icon name gives id 0, and getDrawable then throws
        // Resources.NotFoundException. The exception is caught here so binding continues without
        // setting the icon.
        try {
            Drawable drawable = mContext.getResources().getDrawable(getResIdByName(model.getMenuIcon()));
            holder.menuTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // The click handler is attached only when a listener exists at bind time. Calling
        // setOnItemClickListener later therefore affects only rows bound afterwards.
        if (null != mItemClickListener) {
            holder.root.setOnClickListener(view -> {
                mItemClickListener.onItemClick(model);
            });
        }
    }

    /**
     * 根据名称获取应用内mipmap资源id
     */
    public int getResIdByName(String name) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        // Looks the name up under the mipmap type in the app's own package, returning 0 when there
        // is no such resource.
        int id = mContext.getResources().getIdentifier(name, "mipmap", appInfo.packageName);
        return id;
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView menuTv;

        ViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            menuTv = (TextView) itemView.findViewById(R.id.tv_menu);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FirstHeaderMenuModel.MenuModel model);
    }
}
