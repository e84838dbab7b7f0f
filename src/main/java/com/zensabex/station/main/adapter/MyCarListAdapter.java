/*
 * Shows the user's cars as rows with a title line, the VIN, the engine, a default-car check box
 * and a delete control. Taps on a row and on its delete control go to two separate listeners.
 * setData replaces the list and redraws, and getItemCount and getData treat a list that was never
 * set as empty. Both listeners are read only while a row is bound, so they should be set before
 * data arrives to reach rows already shown.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.MyCarModel;

import java.util.ArrayList;
import java.util.List;

public class MyCarListAdapter extends RecyclerView.Adapter<MyCarListAdapter.ViewHolder> {

    private Context mContext;
    private List<MyCarModel> mLists;
    private OnItemDeleteClickListener mOnItemDeleteClickListener;

    /**
     * item 点击事件
     */
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener pOnItemClickListener) {
        this.mItemClickListener = pOnItemClickListener;
    }

    public void setmOnItemDeleteClickListener(OnItemDeleteClickListener mOnItemDeleteClickListener) {
        this.mOnItemDeleteClickListener = mOnItemDeleteClickListener;
    }

    public MyCarListAdapter(Context pContext) {
        mContext = pContext;
    }

    public void setData(List<MyCarModel> pMyCarLists) {
        mLists = pMyCarLists;
        notifyDataSetChanged();
    }

    public List<MyCarModel> getData() {
        // A null list yields a fresh empty list that the adapter does not keep.
        return mLists == null ? new ArrayList<MyCarModel>() : mLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_car, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        MyCarModel model = mLists.get(position);
        holder.root.setTag(model);

        // The year part is left out when the year is empty or null, so neither the suffix nor the
        // spacing appears. For example, year "2018" gives "2018款" followed by three tabs, and no
        // year gives "".
        String productYear = "";
        if (!TextUtils.isEmpty(model.getProduct_year()))
            productYear = model.getProduct_year() + "款\t\t\t";

        // Brand, type, year part and displacement are joined with three tabs between each pair.
        // The year part already carries its own trailing tabs.
        holder.titleTv.setText(model.getBRAND() + "\t\t\t" + model.getVehicle_type() + "\t\t\t" + productYear
                + model.getVehicle_displacement());
        holder.carCjhTv.setText(model.getVin());
        holder.carFdjhTv.setText(model.getEngine_type());
        holder.isDefaultCarCb.setChecked(model.isIs_default_car());//显示是否是默认车辆图标
        // Plate, fuel type and emission standard go on one line, separated by three tabs.
        holder.carNoRylxPfbzTv.setText(model.getVehicle_number() + "\t\t\t" + model.getFuel_type() + "\t\t\t" + model.getEmission_standard());

        if (mItemClickListener != null) {
            // Captures the model rather than the position, so the tap reports the car bound to
            // this row.
            holder.root.setOnClickListener(view -> mItemClickListener.onItemClick(model));
        }

        if (mOnItemDeleteClickListener != null) {
            // The adapter does not remove the row itself. The listener receives the model and
            // handles the deletion.
            holder.deleteRowTv.setOnClickListener(view -> mOnItemDeleteClickListener.onItemDeleteClick(model));
        }
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout root;
        LinearLayout actionContainer;
        TextView titleTv;
        TextView carCjhTv;
        TextView carFdjhTv;
        TextView carNoRylxPfbzTv;
        CheckBox isDefaultCarCb;
        TextView deleteRowTv;

        ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView.findViewById(R.id.rl_root);
            this.actionContainer = itemView.findViewById(R.id.ll_action_container);
            this.titleTv = itemView.findViewById(R.id.tv_title);
            this.carCjhTv = itemView.findViewById(R.id.tv_car_cjh);
            this.carFdjhTv = itemView.findViewById(R.id.tv_car_fdjh);
            this.carNoRylxPfbzTv = itemView.findViewById(R.id.tv_car_no_rylx_pfbz);
            this.isDefaultCarCb = itemView.findViewById(R.id.cb_is_default_car);
            this.deleteRowTv = itemView.findViewById(R.id.tv_delete_row);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MyCarModel pMyCarModel);
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(MyCarModel pMyCameraModel);
    }
}
