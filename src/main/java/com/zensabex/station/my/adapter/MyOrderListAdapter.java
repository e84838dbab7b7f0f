/*
 * Renders a user's appointment orders as cards and sends each button tap to its own registered
 * callback. setData replaces the backing list and redraws every row. onBindViewHolder fills in the
 * order text, then chooses which action buttons to show from the order status string. For paid or
 * completed orders it also uses the pay status and pay type. Click handlers are attached on each
 * bind and look up their listener only when tapped, so the setters work whether called before or
 * after data arrives. A non-empty mode string, fixed at construction, hides the cancel, review and
 * detail buttons after the status logic has run.
 */
package com.zensabex.station.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.utils.DateUtils;
import com.zensabex.station.my.R;
import com.zensabex.station.my.data.entity.MyOrderModelList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的预约列表
 */

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.StationViewHolder> {
    private Context mContext;
    private List<MyOrderModelList.MyOrderModel> mLists;
    private OnItemClickListener mOnItemClickListener;
    private OnWcClickListener mOnWcClickListener;
    private OnQXClickListener mOnQXClickListener;
    private OnZfClickListener mOnZfClickListener;

    private OnPjClickListener mOnPjClickListener;
    /**
     * Only its emptiness matters: null or "" keeps the buttons the status chose, and any other
     * value hides three of them at the end of each bind.
     */
    private String mMode = "";

    public void setmOnQXClickListener(OnQXClickListener mOnQXClickListener) {
        this.mOnQXClickListener = mOnQXClickListener;
    }

    public void setmOnPjClickListener(OnPjClickListener mOnPjClickListener) {
        this.mOnPjClickListener = mOnPjClickListener;
    }

    public void setOnZfClickListener(OnZfClickListener mOnZfClickListener) {
        this.mOnZfClickListener = mOnZfClickListener;
    }

    public void setOnWcClickListener(OnWcClickListener mOnWcClickListener) {
        this.mOnWcClickListener = mOnWcClickListener;
    }

    public MyOrderListAdapter(Context context, OnItemClickListener onItemClickListener, String mode) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mMode = mode;
    }

    /**
     * Stores the given list reference rather than a copy and redraws all rows; null makes
     * getItemCount return 0.
     */
    public void setData(List<MyOrderModelList.MyOrderModel> list) {
        mLists = list;
        notifyDataSetChanged();
    }

    /**
     * When the list is null this returns a new empty list on each call, so anything added to that
     * list is not kept by the adapter.
     */
    public List<MyOrderModelList.MyOrderModel> getData() {
        return mLists == null ? new ArrayList<MyOrderModelList.MyOrderModel>() : mLists;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, final int position) {
        // The order status must be non-null, because each branch below calls equals on it
        // directly.
        final MyOrderModelList.MyOrderModel model = mLists.get(position);
        holder.root.setTag(model);
        holder.stationNameTv.setText(model.getMname());//站点名称
        holder.orderTimeTv.setText("预约时间:" + model.getAppointmentTime());//预约时间
        holder.orderProjectTv.setText("预约项目:" + model.getContent());//预约项目
        holder.orderNoTv.setText("定单编号:" + model.getOrderNo());//定单编号
        holder.carNoTv.setText(model.getVehicleNumber());//车牌号
        holder.addressTv.setText(model.getAddress());//地址
        // Payment views are hidden at the start of every bind because holders are reused; only the
        // paid/completed branch shows them again.
        holder.zfLly.setVisibility(View.GONE);
        holder.zfFsTv.setVisibility(View.GONE);
        holder.zfJeTv.setVisibility(View.GONE);


        // Not started or unpaid: only cancel is offered, together with a countdown to the
        // appointment.
        if (model.getOrderStatus().equals("未开始") || model.getOrderStatus().equals("未支付")) {
            holder.qxyyBtn.setVisibility(View.VISIBLE);//取消
            holder.wcBtn.setVisibility(View.GONE);//完成
            holder.pjBtn.setVisibility(View.GONE);//评价
            holder.xqBtn.setVisibility(View.GONE);//查看详情
            holder.zfBtn.setVisibility(View.GONE);//支付
            String orderTime = model.getAppointmentTime();
            String nowTime = DateUtils.dateTimeToString(new Date());
            // Both times are parsed by getLongtime with the yyyy-MM-dd HH:mm pattern. An
            // appointment time that cannot be parsed becomes 0, which makes the difference
            // negative and clears the countdown.
            long chaTime = getLongtime(orderTime) - getLongtime(nowTime);
            // Converts milliseconds to whole hours by integer division, so 89 minutes left becomes
            // 1 and anything under an hour becomes 0.
            chaTime = chaTime / 1000 / 60 / 60;
            // Example: 50 hours left shows "还有 2天2小时" (50 / 24 = 2 days, 50 % 24 = 2 hours). Zero,
            // or an appointment already past, clears the text instead.
            if (chaTime > 0) {
                holder.leaveTimeTv.setText("还有 " + chaTime / 24 + "天" + (chaTime % 24) + "小时");
            } else {
                holder.leaveTimeTv.setText("");
            }

        } else if (model.getOrderStatus().equals("服务中") || model.getOrderStatus().equals("待支付")) {


            // In service or awaiting payment: only the pay button shows, and the status text takes
            // the place of the countdown.
            holder.qxyyBtn.setVisibility(View.GONE);//取消
            holder.wcBtn.setVisibility(View.GONE);//完成
            holder.pjBtn.setVisibility(View.GONE);//评价
            holder.xqBtn.setVisibility(View.GONE);//查看详情
            holder.zfBtn.setVisibility(View.VISIBLE);//支付
            holder.leaveTimeTv.setText(model.getOrderStatus());

        } else if (model.getOrderStatus().equals("已取消") || model.getOrderStatus().equals("已超时")) {


            // Cancelled or timed out: no action buttons are shown, only the status text.
            holder.qxyyBtn.setVisibility(View.GONE);//取消
            holder.wcBtn.setVisibility(View.GONE);//完成
            holder.pjBtn.setVisibility(View.GONE);//评价
            holder.xqBtn.setVisibility(View.GONE);//查看详情
            holder.zfBtn.setVisibility(View.GONE);//支付
            holder.leaveTimeTv.setText(model.getOrderStatus());

        } else if (model.getOrderStatus().equals("已支付") || model.getOrderStatus().equals("已完成")) {


            // Paid or completed: complete, detail and review are offered, and the payment row
            // depends on the pay status below.
            holder.qxyyBtn.setVisibility(View.GONE);//取消
            holder.wcBtn.setVisibility(View.VISIBLE);//完成
            holder.xqBtn.setVisibility(View.VISIBLE);//查看详情
            holder.pjBtn.setVisibility(View.VISIBLE);//评价
            holder.leaveTimeTv.setText("");

            //未支付或者是线下支付的，
            if (model.getPaystatus().equals("0")) {
                // Pay status "0" shows the pay button and the payment row. A null or empty pay
                // type is shown as "暂未选择".
                holder.zfBtn.setVisibility(View.VISIBLE);//付款
                holder.zfLly.setVisibility(View.VISIBLE);
                holder.zfFsTv.setVisibility(View.VISIBLE);
                holder.zfJeTv.setVisibility(View.VISIBLE);
                String payType = TextUtils.isEmpty(model.getPaytype()) ? "暂未选择" : model.getPaytype();
                holder.zfFsTv.setText("支付方式:" + payType);
                holder.zfJeTv.setText("支付金额:" + model.getTotalpay() + "元");
                // For an offline pay type, method and amount stay visible but the pay button just
                // shown is hidden again.
                if("线下".equals(model.getPaytype())){
                    holder.zfBtn.setVisibility(View.GONE);
                }
            } else {
                // Any pay status other than "0" shows method and amount, labels the row "已支付" and
                // hides the pay button.
                holder.zfLly.setVisibility(View.VISIBLE);
                holder.zfFsTv.setVisibility(View.VISIBLE);
                holder.zfJeTv.setVisibility(View.VISIBLE);
                holder.zfFsTv.setText("支付方式:" + model.getPaytype());
                holder.zfJeTv.setText("支付金额:" + model.getTotalpay() + "元");
                holder.leaveTimeTv.setText("已支付");
                holder.zfBtn.setVisibility(View.GONE);//支付
            }

            // A non-empty review id relabels the button to view the existing review; the same
            // review listener handles both labels.
            if (!TextUtils.isEmpty(model.getPjId())) {
                holder.pjBtn.setText("查看评价");
            } else {
                holder.pjBtn.setText("评价");
            }


        }


        // Each listener is read at tap time, so a setter called after binding still takes effect;
        // a null listener makes the tap do nothing.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model);
                }
            }
        });

        // The complete and pay callbacks also receive the adapter position captured during this
        // bind.
        holder.wcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWcClickListener != null) {
                    mOnWcClickListener.onItemClick(model, position);
                }
            }
        });

        // The detail button and a tap on the whole card both go to the item listener given to the
        // constructor.
        holder.xqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model);
                }

            }
        });


        holder.qxyyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnQXClickListener != null) {
                    mOnQXClickListener.onItemClick(model);
                }
            }
        });


        holder.pjBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPjClickListener != null) {
                    mOnPjClickListener.onItemClick(model);
                }
            }
        });

        holder.zfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnZfClickListener != null) {
                    mOnZfClickListener.onItemClick(model, position);
                }
            }
        });

        // Runs after the status branches so that it overrides them; the complete and pay buttons
        // keep whatever the status decided.
        if (!TextUtils.isEmpty(mMode)) {
            holder.qxyyBtn.setVisibility(View.GONE);//取消
            holder.pjBtn.setVisibility(View.GONE);//评价
            holder.xqBtn.setVisibility(View.GONE);//查看详情
        }

    }


    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Looks up each child view once per inflated item; the casts require item_my_order to use
     * these widget types for these ids.
     */
    class StationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        Button wcBtn;//完成
        TextView stationNameTv;//站点名称
        TextView addressTv;//地址
        TextView orderTimeTv;//预约时间

        TextView leaveTimeTv;//离预约还有多长时间
        TextView orderProjectTv;//预约项
        TextView orderNoTv;//订单编号
        TextView carNoTv;//车牌号
        Button pjBtn;//评价

        TextView zfFsTv;//支付方式
        TextView zfJeTv;//支付金额

        Button qxyyBtn;//取消预约
        Button xqBtn;//查看详情
        Button zfBtn;//支付
        LinearLayout zfLly;//支付布局

        StationViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.rl_root);
            wcBtn = (Button) itemView.findViewById(R.id.btn_wc);
            stationNameTv = (TextView) itemView.findViewById(R.id.tv_station_name);
            addressTv = (TextView) itemView.findViewById(R.id.tv_address);
            orderTimeTv = (TextView) itemView.findViewById(R.id.tv_order_time);
            leaveTimeTv = (TextView) itemView.findViewById(R.id.tv_leave_time);
            orderProjectTv = (TextView) itemView.findViewById(R.id.tv_order_project);
            orderNoTv = (TextView) itemView.findViewById(R.id.tv_order_no);
            carNoTv = (TextView) itemView.findViewById(R.id.tv_car_no);
            pjBtn = (Button) itemView.findViewById(R.id.btn_pj);

            zfFsTv = (TextView) itemView.findViewById(R.id.tv_zf_fs);
            zfJeTv = (TextView) itemView.findViewById(R.id.tv_zf_je);

            qxyyBtn = (Button) itemView.findViewById(R.id.btn_qxyy);
            xqBtn = (Button) itemView.findViewById(R.id.btn_xq);
            zfBtn = (Button) itemView.findViewById(R.id.btn_zf);
            zfLly = (LinearLayout) itemView.findViewById(R.id.lly_zf);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MyOrderModelList.MyOrderModel model);
    }

    public interface OnWcClickListener {
        void onItemClick(MyOrderModelList.MyOrderModel model, int position);
    }

    public interface OnQXClickListener {
        void onItemClick(MyOrderModelList.MyOrderModel model);
    }

    public interface OnZfClickListener {
        void onItemClick(MyOrderModelList.MyOrderModel model, int position);
    }

    public interface OnPjClickListener {
        void onItemClick(MyOrderModelList.MyOrderModel model);
    }

    /**
     * Parses with pattern yyyy-MM-dd HH:mm in the default time zone and returns epoch
     * milliseconds. On ParseException it prints the stack trace and returns 0. A new formatter is
     * built on every call.
     */
    public static long getLongtime(String stringTime) {
        long longTime = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date d;
        try {
            d = sdf.parse(stringTime);
            longTime = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }


}
