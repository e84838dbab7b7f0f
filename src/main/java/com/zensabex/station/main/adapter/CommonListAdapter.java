/*
 * Shows a list of titles. A type string given at construction is passed back with each clicked
 * model, so one listener can serve several lists and tell them apart. setData stores the caller's
 * list and redraws all rows. Rows only get a click handler when a listener is already set at the
 * time they are bound.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.CommonListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 通用列表Adapter
 */
public class CommonListAdapter extends RecyclerView.Adapter<CommonListAdapter.ViewHolder> {

    private Context mContext;
    private List<CommonListModel.ListModel> mLists;
    private OnItemClickListener mItemClickListener;
    /**
     * This value is fixed for the adapter's lifetime and is handed to the listener on every click.
     */
    private String mType;

    /**
     * Setting the listener does not refresh the rows. Rows bound earlier get a handler only when
     * they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public CommonListAdapter(Context context, String pType) {
        this.mContext = context;
        mType = pType;
    }


    public void setData(List<CommonListModel.ListModel> list) {
        this.mLists = list;
        notifyDataSetChanged();
    }

    public List<CommonListModel.ListModel> getData() {
        if (mLists == null) return new ArrayList<>();
        // This is the caller's list as given, or a new unstored empty list before setData.
        return mLists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CommonListModel.ListModel model = mLists.get(position);
        holder.root.setTag(model);
        holder.titleTv.setText(model.getTitle());
        // The handler is attached only when a listener exists at bind time. The lambda reads the
        // field when a tap happens.
        if (mItemClickListener != null)
            holder.root.setOnClickListener(view -> mItemClickListener.onItemClick(model, mType));
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        LinearLayout actionContainer;
        TextView titleTv;
        TextView dateTv;

        ViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            actionContainer = (LinearLayout) itemView.findViewById(R.id.ll_action_container);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            dateTv = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommonListModel.ListModel model, String type);
    }

}
