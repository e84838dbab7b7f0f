/*
 * Binds vehicle test result records to rows showing plate number, test time, result and a
 * station-type label, and passes the tapped record to the listener given at construction. The list
 * comes in through setData, and createDemoData builds a sample list that a caller can pass to it.
 */
package com.zensabex.station.checkresult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.data.entity.CheckResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists vehicle test results; a tap on a row goes to the click listener passed in.
 */
public class CheckResultListAdapter extends RecyclerView.Adapter<CheckResultListAdapter.ResultViewHolder> {
    private Context mContext;
    private List<CheckResultModel> mLists;


    private OnItemClickListener mOnItemClickListener;

    public CheckResultListAdapter(Context pContext, OnItemClickListener pOnItemClickListener) {
        this.mContext = pContext;
        this.mOnItemClickListener = pOnItemClickListener;
    }

    public void setData(List<CheckResultModel> list) {
        // The caller's list is kept as is, not copied, so later changes to it appear only after
        // another notify call.
        this.mLists = list;
        notifyDataSetChanged();
    }

    public List<CheckResultModel> getData() {
        // With no list set, this returns a new empty list each time. That list is not stored, so
        // anything added to it never reaches the adapter.
        return mLists == null ? new ArrayList<>() : mLists;
    }


    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_results, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, final int position) {
        // mLists is non-null here because getItemCount reports 0 until a list is set.
        CheckResultModel checkResults = mLists.get(position);
        holder.root.setTag(checkResults);
        // The listener is set again on every bind, so a recycled row reports the record now bound
        // to it.
        holder.root.setOnClickListener(v -> mOnItemClickListener.onItemClick(checkResults));
        holder.tv_car_no.setText(checkResults.getVehicleNum());
        holder.tv_check_date.setText(checkResults.getTestTime());
        holder.tv_result.setText(checkResults.getTestResult());
        // Only the exact label 遥测, or a value that trims and upper-cases to OBD, is shown as
        // received; anything else reads I站. For example, " obd " is shown unchanged, while the
        // sample value 遥测站 is not an exact match and displays as I站.
        if (checkResults.getStationType().equals("遥测") || checkResults.getStationType().trim().toUpperCase().equals("OBD")) {
            holder.tv_station_type.setText(checkResults.getStationType());
        } else {
            holder.tv_station_type.setText("I站");
        }
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        TextView tv_result;
        TextView tv_check_date;
        TextView tv_station_type;
        TextView tv_car_no;
        RelativeLayout root;
        TextView lookDetailTv;

        ResultViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            tv_result = (TextView) itemView.findViewById(R.id.tv_result);
            tv_check_date = (TextView) itemView.findViewById(R.id.tv_check_date);
            tv_station_type = (TextView) itemView.findViewById(R.id.tv_station_type);
            tv_car_no = (TextView) itemView.findViewById(R.id.tv_car_no);
            lookDetailTv = itemView.findViewById(R.id.tv_detail_opration);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CheckResultModel pCheckResultModel);
    }

    /**
     * Returns three fixed records with plate, station type, test time and result filled in. It
     * does not install them; the caller must pass the list to setData.
     */
    public List<CheckResultModel> createDemoData() {
        List<CheckResultModel> lists = new ArrayList<>();

        CheckResultModel checkResults = new CheckResultModel();
        checkResults.setVehicleNum("鄂A23WQ1");
        checkResults.setStationType("I站");
        checkResults.setTestTime("2018-09-14");
        checkResults.setTestResult("不合格");
        lists.add(checkResults);

        CheckResultModel checkResults1 = new CheckResultModel();
        checkResults1.setVehicleNum("鄂A681YS");
        checkResults1.setStationType("遥测站");
        checkResults1.setTestTime("2018-09-23");
        checkResults1.setTestResult("不合格");
        lists.add(checkResults1);

        CheckResultModel checkResults2 = new CheckResultModel();
        checkResults2.setVehicleNum("鄂A643YS");
        checkResults2.setStationType("OBD");
        checkResults2.setTestTime("2018-08-23");
        checkResults2.setTestResult("不合格");
        lists.add(checkResults2);
        return lists;
    }
}
