/*
 * Shows a list of StationModel in item_mstation rows. setData swaps in a new list reference and
 * redraws every row. Each bound row sends its own station to the listener given at construction.
 */
package com.zensabex.station.mmodify.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.station.mmodify.R;
import com.zensabex.station.mmodify.data.entity.StationModel;

import java.util.List;

/**
 * M站列表: name and address of each station; a tap goes to the listener.
 */
public class MStationListAdapter extends RecyclerView.Adapter<MStationListAdapter.StationViewHolder> {

    /**
     * Null until setData is called, which getItemCount treats as empty. The list is kept, not
     * copied, so changing it without calling setData leaves the display stale.
     */
    private List<StationModel> mLists;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The listener must not be null, because row taps call it without a check.
     */
    public MStationListAdapter(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setData(List<StationModel> mLists) {
        this.mLists = mLists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mstation, viewGroup, false);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder viewHolder, int pos) {
        final StationModel model = mLists.get(pos);
        viewHolder.stationNameTv.setText(model.getName());
        viewHolder.addressTv.setText(model.getAddress());
        // Captures the model at bind time; rebinding a recycled row replaces the listener, so a
        // tap reports the station the row shows now.
        viewHolder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(model));
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Views are looked up once per holder rather than on every bind.
     */
    class StationViewHolder extends RecyclerView.ViewHolder {
        TextView stationNameTv, addressTv;

        StationViewHolder(@NonNull View itemView) {
            super(itemView);
            stationNameTv = itemView.findViewById(R.id.tv_station_name);
            addressTv = itemView.findViewById(R.id.tv_address);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(StationModel model);
    }
}
