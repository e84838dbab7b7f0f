/*
 * Lists history records, filling each row with the car number, date, result and unit name, and
 * sends clicks on the row or on its detail link to one listener. The type string passed to the
 * constructor chooses between two row variants. For 保养记录, the date label reads 保养时间: and the
 * result block is hidden; any other type shows the result block.
 */
package com.zensabex.station.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.station.my.R;
import com.zensabex.station.my.data.entity.ModifyHistoryModelList;

import java.util.ArrayList;
import java.util.List;

public class CheckHistoryListAdapter extends RecyclerView.Adapter<CheckHistoryListAdapter.StationViewHolder> {
    private Context mContext;
    /**
     * Compared against 保养记录 on every bind to pick the row variant.
     */
    private String mType = "";
    private OnItemClickListener mOnItemClickListener;
    private List<ModifyHistoryModelList.ModifyHistoryModel> mLists;

    public CheckHistoryListAdapter(Context context, OnItemClickListener onItemClickListener, String pType) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mType = pType;
    }

    public void setData(List<ModifyHistoryModelList.ModifyHistoryModel> list) {
        mLists = list;
        notifyDataSetChanged();
    }

    public List<ModifyHistoryModelList.ModifyHistoryModel> getData() {
        // When no data was set, this returns a new empty list instead of null, so callers can
        // iterate it without checking.
        return mLists == null ? new ArrayList<ModifyHistoryModelList.ModifyHistoryModel>() : mLists;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_history, parent, false));
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, final int position) {
        final ModifyHistoryModelList.ModifyHistoryModel model = mLists.get(position);
        holder.root.setTag(model);
        //车牌号
        holder.carNoTv.setText(model.getCarNo());
        //检测日期
        holder.checkDateTv.setText(model.getCheckDate());
        //检测结果
        holder.checkResultTv.setText(model.getCheckResult());
        //单位名称
        holder.stationNameTv.setText(model.getCheckStation());
        // Only the maintenance variant rewrites the date label. Other types keep whatever label
        // the layout gives, but they still set the result block visible, because a row drawn
        // earlier may have hidden it.
        if (mType.equals("保养记录")) {
            holder.checkDatePreTv.setText("保养时间:");
            holder.checkResultLly.setVisibility(View.GONE);
        } else {
            holder.checkResultLly.setVisibility(View.VISIBLE);
        }

        // The row and the detail link both report the same model. A click is ignored when the
        // constructor was given no listener.
        holder.root.setOnClickListener(view -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(model);
        });
        holder.detailTv.setOnClickListener(view -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(model);
        });
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Caches the views of item_check_history so binding does not search the layout again.
     */
    class StationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root, checkResultLly;
        TextView stationNameTv, carNoTv, checkDateTv, checkResultTv, checkDatePreTv;
        //查看详情
        TextView detailTv;

        StationViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.rl_root);
            checkResultLly = (LinearLayout) itemView.findViewById(R.id.lly_checkresult);
            stationNameTv = (TextView) itemView.findViewById(R.id.tv_station_name);
            carNoTv = (TextView) itemView.findViewById(R.id.tv_car_no);
            checkDateTv = (TextView) itemView.findViewById(R.id.tv_check_date);
            checkDatePreTv = (TextView) itemView.findViewById(R.id.tv_check_date_pre);
            checkResultTv = (TextView) itemView.findViewById(R.id.tv_result);
            detailTv = (TextView) itemView.findViewById(R.id.tv_detail_opration);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ModifyHistoryModelList.ModifyHistoryModel model);
    }
}
