/*
 * Binds a list of station entries to cards in a RecyclerView, showing name, score, contact,
 * address, opening hours, a distance in metres or kilometres, a picture and an open or closed
 * label. The list is supplied through setData, which stores it and redraws every row, while
 * getItemCount and onBindViewHolder read that same list. Tapping a card reports its entry to the
 * listener passed to the constructor, and tapping its detail button reports it to the listener set
 * separately through setmOnOrderClickListener; either listener may be null, in which case the tap
 * is ignored.
 */
package com.zensabex.station.checkresult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.data.entity.MStationModelList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.StationViewHolder> {

    /**
     * Required at construction; the order-button listener below is optional and is only wired
     * through its setter.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnOrderClickListener mOnOrderClickListener;

    private Context mContext;

    public StationListAdapter(Context context, OnItemClickListener itemClickListener){
        mContext = context;
        mOnItemClickListener = itemClickListener;
    }

    public void setmOnOrderClickListener(OnOrderClickListener onOrderClickListener){
        mOnOrderClickListener = onOrderClickListener;
    }

    /**
     * Holds the caller's list itself rather than a copy, so changing that list outside the adapter
     * changes what is shown once the rows are redrawn.
     */
    private List<MStationModelList.MStationModel> mLists;

    public void setData(List<MStationModelList.MStationModel> mLists) {
        this.mLists = mLists;
        notifyDataSetChanged();
    }
    /**
     * When no list has been set this returns a fresh empty list each time, so anything added to it
     * is not kept by the adapter.
     */
    public List<MStationModelList.MStationModel> getData() {
        return mLists==null?new ArrayList<>():mLists;
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_m_station, viewGroup, false);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final StationViewHolder viewHolder, int pos) {
        // Each card is tagged with its entry so code that only holds the view can recover the
        // station behind it.
        final MStationModelList.MStationModel model=mLists.get(pos);
        viewHolder.root.setTag(model);
        viewHolder.stationNameTv.setText(model.getName());
        // An empty or null score leaves the field blank instead of showing a bare unit, e.g. "85"
        // is shown as "85分".
        viewHolder.stationScoreTv.setText(TextUtils.isEmpty(model.getScore())?"":model.getScore()+"分");
        viewHolder.telephoneTv.setText(model.getContacts()+"\t\t\t"+model.getPhonenumber());
        viewHolder.addressTv.setText(model.getAddress());
        viewHolder.workTimeTv.setText(model.getBeginbusinesshours()+"-"+model.getEndbusinesshours());
        // A distance that does not parse as a whole number stays 0 and, through the check below,
        // hides both distance fields.
        long distance = 0l;
        try {
            distance = Long.parseLong(model.getDistance());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Both fields are made visible again first because recycled holders may still be hidden
        // from an earlier row.
        viewHolder.distanceAfterTv.setVisibility(View.VISIBLE);
        viewHolder.distanceTv.setVisibility(View.VISIBLE);
        // Under 1000 the raw string is shown with "m", e.g. "850" becomes "850 m"; 0 or a negative
        // value hides the distance entirely.
        if (distance < 1000){
            viewHolder.distanceTv.setText(model.getDistance());
            viewHolder.distanceAfterTv.setText("m");
            if (distance <= 0){
                viewHolder.distanceAfterTv.setVisibility(View.GONE);
                viewHolder.distanceTv.setVisibility(View.GONE);
            }
        }else if (distance >= 1000){
            // At 1000 or more the value is converted to kilometres with two decimals, e.g. 2500
            // becomes "2.50" with "km".
            viewHolder.distanceTv.setText(txfloat(distance,1000));
            viewHolder.distanceAfterTv.setText("km");
        }

        AppImageDisplay.showImg("",model.getPicture(),mContext,R.mipmap.modify_default_tation,viewHolder.stationPicIv);


        // The entry is captured per bind, so the click reports whichever station the holder
        // currently shows.
        viewHolder.root.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(model);
            }
        });
        viewHolder.lookDetailTv.setOnClickListener(v -> {
            if (mOnOrderClickListener != null){
                mOnOrderClickListener.onOrderBtnClick(model);
            }
        });

        // Only 0 and 1 set the status label; any other value leaves the text the view already
        // holds.
        if (model.getBusinessStatus() == 0){
            viewHolder.tvStationBusinessStatus.setText("休假");
        }else if (model.getBusinessStatus() == 1){
            viewHolder.tvStationBusinessStatus.setText("营业");
        }
    }

    /**
     * Divides in float and formats to exactly two decimals, e.g. txfloat(1234, 1000) gives "1.23"
     * and txfloat(3000, 1000) gives "3.00".
     */
    public static String txfloat(long a,int b){
        DecimalFormat df=new DecimalFormat("0.00");
        return df.format((float)a/b);
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has been called with a list.
        return mLists == null ? 0 : mLists.size();
    }

    class StationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView stationPicIv;
        TextView stationNameTv, stationScoreTv, telephoneTv, addressTv, workTimeTv, distanceTv,distanceAfterTv, tvStationBusinessStatus;
        TextView lookDetailTv;
        StationViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl_root);
            stationPicIv = itemView.findViewById(R.id.iv_station_pic);
            stationNameTv = itemView.findViewById(R.id.tv_station_name);
            stationScoreTv = itemView.findViewById(R.id.tv_station_score);
            telephoneTv = itemView.findViewById(R.id.tv_tel);
            addressTv = itemView.findViewById(R.id.tv_address);
            workTimeTv = itemView.findViewById(R.id.tv_work_time);
            distanceTv = itemView.findViewById(R.id.tv_distance);
            distanceAfterTv = itemView.findViewById(R.id.tv_distance_after);
            tvStationBusinessStatus = itemView.findViewById(R.id.tv_station_business_status);
            lookDetailTv = itemView.findViewById(R.id.tv_detail_opration);
        }
    }

    public static interface OnItemClickListener {
        void onItemClick(MStationModelList.MStationModel model);
    }
    public interface OnOrderClickListener{
        void onOrderBtnClick(MStationModelList.MStationModel model);
    }

}
