/*
 * Fills each row with one diagnostic check item. The row shows its normal or abnormal status, the
 * item name, the measured value, and the reference range.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.DiagnoseReportModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * @desc 故障诊断反馈 - 详细检测结果
 */
public class DiagnoseReportAdapter extends SuperAdapter<DiagnoseReportModel.ListBean> {

    public DiagnoseReportAdapter(Context context, List<DiagnoseReportModel.ListBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    /**
     * An isNormal value of exactly 1 shows "正常", and any other value shows "异常".
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, DiagnoseReportModel.ListBean item) {
        // Every row sets the status text, so a reused row never keeps a previous row's "正常".
        if (item.getIsNormal() == 1) {
            holder.setText(R.id.tv_diagnose_status, "正常");
        } else {
            holder.setText(R.id.tv_diagnose_status, "异常");
        }
        holder.setText(R.id.tv_diagnose_check, item.getName());
        holder.setText(R.id.tv_diagnose_check_result, item.getValue());
        // The range is the minimum and maximum joined by a hyphen. For example, 0.5 and 1.2 show
        // as "0.5-1.2".
        holder.setText(R.id.tv_diagnose_reference, item.getReferMin() + "-" + item.getReferMax());
    }

}
