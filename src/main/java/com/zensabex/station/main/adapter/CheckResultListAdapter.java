/*
 * Lists check results by vehicle plate, check time and result. A normalised station-type label is
 * shown alongside them. setData stores the caller's list and redraws everything. Both the detail
 * text and the whole row pass the row's model to the single listener given to the constructor.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.CheckResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 检测结果Adapter
 */
public class CheckResultListAdapter extends RecyclerView.Adapter<CheckResultListAdapter.ResultViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept as given, without copying. It stays null until setData is called,
     * and until then the item count is 0.
     */
    private List<CheckResultModel> mLists;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The listener may be null. In that case clicks on a row or its detail text do nothing.
     */
    public CheckResultListAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<CheckResultModel> list) {
        this.mLists = list;
        notifyDataSetChanged();
    }

    public List<CheckResultModel> getData() {
        if (mLists == null) return new ArrayList<>();
        return mLists;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row's layout parameters apply,
        // while RecyclerView does the attaching itself.
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_results, parent, false));
    }


    @Override
    public void onBindViewHolder(ResultViewHolder holder, final int position) {
        final CheckResultModel model = mLists.get(position);
        holder.root.setTag(model);
        holder.tv_car_no.setText(model.getVehicleNum());
        holder.tv_check_date.setText(model.getTestTime());
        holder.tv_result.setText(model.getTestResult());
        // "遥测" must match exactly. "OBD" is matched after trimming and upper-casing, so " obd "
        // passes. Passing values are shown unchanged, and every other type is shown as "I站".
        if (model.getStationType().equals("遥测") || model.getStationType().trim().toUpperCase().equals("OBD")) {
            holder.tv_station_type.setText(model.getStationType());
        } else {
            holder.tv_station_type.setText("I站");
        }
        // The detail text and the row share the same handler, so both report the same model.
        holder.lookDetailTv.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(model);
            }
        });
        holder.root.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }


    class ResultViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView tv_car_no;
        TextView tv_check_date;
        TextView tv_station_type;
        TextView tv_result;
        TextView lookDetailTv;

        ResultViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            tv_result = (TextView) itemView.findViewById(R.id.tv_result);
            tv_check_date = (TextView) itemView.findViewById(R.id.tv_check_date);
            tv_station_type = (TextView) itemView.findViewById(R.id.tv_station_type);
            tv_car_no = (TextView) itemView.findViewById(R.id.tv_car_no);
            lookDetailTv = (TextView) itemView.findViewById(R.id.tv_detail_opration);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CheckResultModel model);
    }

}
