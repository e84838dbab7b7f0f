/*
 * Shows a list of menu entries, each as a text label with an icon above it, and reports taps on an
 * entry to a listener. setData replaces the list and redraws. The RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, and onBindViewHolder looks up each entry's icon by name
 * among the app's mipmap resources. The listener is read only while a row is bound, so it should
 * be set before data arrives.
 */
package com.zensabex.station.main.adapter;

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

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.FirstHeaderMenuModel;

import java.util.ArrayList;
import java.util.List;

public class FirstMenuListAdapter extends RecyclerView.Adapter<FirstMenuListAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Null until setData is called, and getItemCount reports 0 rows until then. setData stores the
     * caller's list itself, so later changes to that list show up here.
     */
    private List<FirstHeaderMenuModel.MenuModel> mLists;


    /**
     * item 点击事件
     */
    private FirstMenuListAdapter.OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(FirstMenuListAdapter.OnItemClickListener pOnItemClickListener) {
        this.mItemClickListener = pOnItemClickListener;
    }

    public FirstMenuListAdapter(Context pContext) {
        mContext = pContext;
    }

    public void setData(List<FirstHeaderMenuModel.MenuModel> pMMenuLists) {
        mLists = pMMenuLists;
        notifyDataSetChanged();
    }

    public List<FirstHeaderMenuModel.MenuModel> getData() {
        // Never returns null. With no data yet it returns a new empty list that the adapter does
        // not keep, so adding to it changes nothing here.
        return mLists == null ? new ArrayList<FirstHeaderMenuModel.MenuModel>() : mLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_header_menu, parent, false);
        FirstMenuListAdapter.ViewHolder holder = new FirstMenuListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        FirstHeaderMenuModel.MenuModel model = mLists.get(position);
        holder.root.setTag(model);
        holder.menuTv.setText(model.getMenuName());
        Drawable drawable;
        try {
            // If no mipmap has the icon's name, getIdentifier gives 0 and getDrawable throws
            // Resources.NotFoundException. The catch logs it, and the label text set above stays.
            drawable = mContext.getResources().getDrawable(getResIdByName(model.getMenuIcon()));
            // Puts the icon in the top slot, above the text, at the drawable's own size.
            holder.menuTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        if (mItemClickListener != null) {
            // The lambda captures the entry itself rather than the position, so a tap reports the
            // entry that was bound to this row.
            holder.root.setOnClickListener(view -> mItemClickListener.onItemClick(model));
        }

    }

    public int getResIdByName(String pResName) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        // Looks the name up as a mipmap in this app's own package. The result is 0 when no such
        // resource exists.
        return mContext.getResources().getIdentifier(pResName, "mipmap", appInfo.packageName);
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
            this.root = itemView.findViewById(R.id.rl_root);
            this.menuTv = itemView.findViewById(R.id.tv_menu);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FirstHeaderMenuModel.MenuModel pMenuModel);
    }
}
