/*
 * Shows the bound car's OBD dashboard and routes taps to the related screens. The dashboard holds
 * a bind prompt, a warning badge, the location, a status panel or gauges depending on the ACC
 * signal, a door image and a recent-trip list. onCreateView inflates the layout, builds the
 * presenter, wires views in initView and sends the first batch of requests in initHttp. The
 * presenter answers through the show* callbacks, which fill the views and store data in
 * newOBDCarStatusModel and recentTripList. A Timer repeats the car-status and trip requests every
 * minute through the Handler, pull-to-refresh repeats the whole initHttp batch, and unbinding goes
 * through a confirmation dialog kept in dialog and reused on later taps.
 */
package com.zensabex.station.main.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.CommonDialog;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.station.main.R;
import com.zensabex.station.main.activity.CarStatusActivity;
import com.zensabex.station.main.activity.NewOBDDiagnoseActivity;
import com.zensabex.station.main.activity.NewOBDFenceActivity;
import com.zensabex.station.main.activity.NewOBDLocationActivity;
import com.zensabex.station.main.activity.NewOBDMoreTripActivity;
import com.zensabex.station.main.activity.NewOBDNavigationActivity;
import com.zensabex.station.main.activity.NewOBDTripTraceActivity;
import com.zensabex.station.main.activity.OBDWarnActivity;
import com.zensabex.station.main.adapter.NewOBDRecentTripAdapter;
import com.zensabex.station.main.contract.NewOBDContract;
import com.zensabex.station.main.model.BindOBDModel;
import com.zensabex.station.main.model.NewOBDCarStatusModel;
import com.zensabex.station.main.model.NewOBDRecentTripModel;
import com.zensabex.station.main.presenter.NewOBDPresenter;
import com.zensabex.station.main.utils.ResDrawableImgUtil;
import com.zensabex.station.main.view.ClockView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Acts as the view side of NewOBDContract: NewOBDPresenter receives this fragment and reports
 * results back through the show* methods and showFail.
 */
public class NewOBDFragment extends BaseFragment implements View.OnClickListener, NewOBDContract.View {

    private View view;
    private NewOBDPresenter presenter;
    private TextView tv_title;
    private RefreshLayout mRefreshLayout;
    private LoadingDialog loadingDialog;
    private ImageView ivWarn;
    private LinearLayout llBindOBD;
    private TextView tvBindOBD;
    private TextView tvOBDLocate;
    private ImageView ivOBDLocate;
    private ImageView ivCar;
    private TextView tv_acc;
    private TextView tv_yszt;
    private TextView tv_dcdy;
    private TextView tv_ljlc;
    private TextView tv_sbsj;
    private TextView tv_more;
    private ImageView ivRecentTrip;
    private RecyclerView rvRecentTrip;
    private LinearLayout ll_ck;
    private LinearLayout ll_zd;
    private LinearLayout ll_xc;
    private LinearLayout ll_wl;
    private LinearLayout ll_jc;
    private LinearLayout ll_dh;
    private LinearLayout ll_second_button;
    /**
     * Last car status from the presenter, possibly null; passed as the "car_status_model" extra to
     * the location and navigation screens.
     */
    private NewOBDCarStatusModel newOBDCarStatusModel;
    /**
     * Backing list shared with the adapter; showRecentTrip refills it in place, so the adapter
     * must not get a different list.
     */
    private List<NewOBDRecentTripModel.ListBean> recentTripList = new ArrayList<>();
    private NewOBDRecentTripAdapter adapter;
    /**
     * Sent as the strings "1" and "20"; nothing in this class changes them, so every request asks
     * for the first page of 20 trips.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private ClockView clock_dcdy;
    private ClockView clock_speed;
    /**
     * Unbind confirmation, created on the first unbind tap and kept so later taps only show it
     * again.
     */
    private CommonDialog dialog;
    private LinearLayout ll_acc_open;
    private LinearLayout ll_acc_close;
    private TextView tv_more_open;
    private ImageView iv_car_open;
    private TextView tvUnreadWarn;

    private Timer timer;
    private TimerTask task;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * timer posts from the Timer thread run the presenter calls on that thread. msg.what is not
     * checked, so any message triggers both requests.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            presenter.carStatus(UserSP.getUserCar());
            presenter.recentTrip(UserSP.getUserCar(), "" + pageNumber, "" + pageSize);
        }
    };

    /**
     * Plain factory with no arguments bundle; the fragment reads all its data from UserSP and the
     * presenter.
     */
    public static NewOBDFragment newInstance() {
        return new NewOBDFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_obd, container, false);
        // The presenter must exist before initView and initHttp, because the refresh listener and
        // the first requests call into it.
        loadingDialog = new LoadingDialog(getActivity(), "加载中...",
                com.zensabex.shop.R.mipmap.ic_dialog_loading);
        presenter = new NewOBDPresenter(this);
        initView();
        initHttp();
        // A recreated view replaces the timer of the view before it.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // First refresh runs 2000 ms after creation, then every 60000 ms (1000 * 60). The task
        // keeps posting until onDestroy or the next view cancels the timer, even while the view is
        // gone.
        timer.schedule(task, 2000, 1000 * 60);
        return view;
    }

    /**
     * Looks up every view, attaches this fragment as click listener to the clickable ones, and
     * sets up the trip list and pull-to-refresh. It must run before any presenter callback, since
     * those write straight into these fields.
     */
    private void initView() {
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("OBD");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ivWarn = view.findViewById(R.id.iv_warn);
        tvUnreadWarn = view.findViewById(R.id.tv_unread_warn);
        llBindOBD = view.findViewById(R.id.ll_bind_obd);
        tvBindOBD = view.findViewById(R.id.tv_bind_obd);
        tvOBDLocate = view.findViewById(R.id.tv_obd_locate);
        ivOBDLocate = view.findViewById(R.id.iv_obd_locate);
        ivCar = view.findViewById(R.id.iv_car);
        tv_acc = view.findViewById(R.id.tv_acc);
        tv_yszt = view.findViewById(R.id.tv_yszt);
        tv_dcdy = view.findViewById(R.id.tv_dcdy);
        tv_ljlc = view.findViewById(R.id.tv_ljlc);
        tv_sbsj = view.findViewById(R.id.tv_sbsj);
        tv_more = view.findViewById(R.id.tv_more);
        // Underlines the "more" link by replacing the paint flags, then turns antialiasing back
        // on.
        tv_more.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_more.getPaint().setAntiAlias(true);
        ivRecentTrip = view.findViewById(R.id.iv_recent_trip);
        rvRecentTrip = view.findViewById(R.id.rv_recent_trip);
        ll_ck = view.findViewById(R.id.ll_ck);
        ll_zd = view.findViewById(R.id.ll_zd);
        ll_xc = view.findViewById(R.id.ll_xc);
        ll_wl = view.findViewById(R.id.ll_wl);
        ll_jc = view.findViewById(R.id.ll_jc);
        ll_dh = view.findViewById(R.id.ll_dh);
        ll_second_button = view.findViewById(R.id.ll_second_button);
        clock_dcdy = view.findViewById(R.id.clock_dcdy);
        clock_speed = view.findViewById(R.id.clock_speed);
        ll_acc_open = view.findViewById(R.id.ll_acc_open);
        ll_acc_close = view.findViewById(R.id.ll_acc_close);
        tv_more_open = view.findViewById(R.id.tv_more_open);
        tv_more_open.setOnClickListener(this);
        iv_car_open = view.findViewById(R.id.iv_car_open);
        ivWarn.setOnClickListener(this);
        tvBindOBD.setOnClickListener(this);
        ivOBDLocate.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        ivRecentTrip.setOnClickListener(this);
        ll_ck.setOnClickListener(this);
        ll_zd.setOnClickListener(this);
        ll_xc.setOnClickListener(this);
        ll_wl.setOnClickListener(this);
        ll_jc.setOnClickListener(this);
        ll_dh.setOnClickListener(this);

        adapter = new NewOBDRecentTripAdapter(getActivity(), recentTripList, R.layout.layout_rencent_trip_list_item);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvRecentTrip.setLayoutManager(manager);
        rvRecentTrip.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Only opens the trip trace when haveAll reports the permissions granted;
                // otherwise the user only gets a toast asking for location permission.
                if (MmStationPermissionFragment.haveAll(getActivity(), getChildFragmentManager())) {
                    Intent intent = new Intent(getActivity(), NewOBDTripTraceActivity.class);
                    // position indexes recentTripList, the same list the adapter shows, so the
                    // clicked row's trip id goes out as the "trip_id" extra.
                    intent.putExtra("trip_id", recentTripList.get(position).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("请授予位置权限");
                }
            }
        });

        mRefreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used; paging is never requested because load-more stays
        // disabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed at once instead of after the responses, so the refresh
                // gesture does not wait for the network.
                refreshlayout.finishRefresh();
                initHttp();
            }
        });
    }

    /**
     * Sends the full batch: bind check, unread warnings, car status and recent trips, each keyed
     * by the stored car. The push registration is added only when a user id is stored, and it
     * sends the saved "registration_id", the car, the phone and the flag "1".
     */
    private void initHttp() {
        presenter.judgeBindOBD(UserSP.getUserCar());
        presenter.unreadWarn(UserSP.getUserCar());
        presenter.carStatus(UserSP.getUserCar());
        presenter.recentTrip(UserSP.getUserCar(), "" + pageNumber, "" + pageSize);
        //推送设置
        if (!TextUtils.isEmpty(UserSP.getUserId())) {
            presenter.pushSetting(UserSP.getStringData("registration_id"), UserSP.getUserCar(),
                    UserSP.getUserPhone(), "1");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the periodic refresh; timer is set in onCreateView, which runs before this in the
        // normal lifecycle.
        timer.cancel();
        timer = null;
    }

    /**
     * Dispatches on the clicked view id. tv_more, ll_ck and tv_more_open all open the same
     * car-status screen, and iv_recent_trip and ll_xc both open the trip list.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_warn) {
            //跳转到报警中心
            startActivity(new Intent(getActivity(), OBDWarnActivity.class));
        } else if (id == R.id.tv_bind_obd) {
            //绑定OBD
            ARouter.getInstance().build("/my/bind_obd").navigation();
        } else if (id == R.id.iv_obd_locate) {
            //定位,跳转到地图
            if (MmStationPermissionFragment.haveAll(getActivity(), getChildFragmentManager())) {
                // newOBDCarStatusModel may still be null if no status has arrived yet or the last
                // status was null; the extra is passed as is.
                Intent intent = new Intent(getActivity(), NewOBDLocationActivity.class);
                intent.putExtra("car_status_model", newOBDCarStatusModel);
                startActivity(intent);
            } else {
                ToastUtils.shortToast("请授予位置权限");
            }
        } else if (id == R.id.tv_more) {
            //车辆状态
            startActivity(new Intent(getActivity(), CarStatusActivity.class));
        } else if (id == R.id.iv_recent_trip) {
            //跳转到最近的行程
            startActivity(new Intent(getActivity(), NewOBDMoreTripActivity.class));
        } else if (id == R.id.ll_ck) {
            //车况
            startActivity(new Intent(getActivity(), CarStatusActivity.class));
        } else if (id == R.id.ll_zd) {
            //诊断
            startActivity(new Intent(getActivity(), NewOBDDiagnoseActivity.class));
        } else if (id == R.id.ll_xc) {
            //行程
            startActivity(new Intent(getActivity(), NewOBDMoreTripActivity.class));
        } else if (id == R.id.ll_wl) {
            //围栏
            startActivity(new Intent(getActivity(), NewOBDFenceActivity.class));
        } else if (id == R.id.ll_jc) {
            //解除
            if (dialog != null) {
                // Showing the existing dialog keeps the one listener built in unBindDialog instead
                // of creating a second dialog.
                dialog.show();
            } else {
                unBindDialog();
            }
        } else if (id == R.id.ll_dh) {
            //导航
            if (MmStationPermissionFragment.haveAll(getActivity(), getChildFragmentManager())) {
                Intent intent = new Intent(getActivity(), NewOBDNavigationActivity.class);
                intent.putExtra("car_status_model", newOBDCarStatusModel);
                startActivity(intent);
            } else {
                ToastUtils.shortToast("请授予位置权限");
            }
        } else if (id == R.id.tv_more_open) {
            //车辆状态
            startActivity(new Intent(getActivity(), CarStatusActivity.class));
        }
    }

    /**
     * Builds the unbind dialog with the text input hidden and stores it in dialog before showing
     * it. Confirming only asks the presenter to unbind; the dialog stays open until showUnbindOBD
     * or hideLoading dismisses it. Cancelling just dismisses it.
     */
    private void unBindDialog() {
        dialog = new CommonDialog(getActivity());
        dialog.setTitle("温馨提示")
                .setEditTextVisible(View.GONE)
                .setMessage("解绑会清空所有OBD数据，是否解绑?")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        //确认解绑
                        presenter.unBindOBD(UserSP.getUserCar());
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void showLoading() {
    }

    /**
     * Closes the unbind confirmation dialog if it is open; the loadingDialog built in onCreateView
     * is not touched here.
     */
    @Override
    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showFail(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A non-null bind result means an OBD is bound and hides the bind prompt; null shows it again.
     */
    @Override
    public void showBindOBD(BindOBDModel bindOBDModel) {
        if (bindOBDModel != null) {
            llBindOBD.setVisibility(View.GONE);
        } else {
            llBindOBD.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUnreadWarn(int warn) {
        // Any positive unread count switches the icon to the red variant; zero or negative
        // restores the normal icon.
        if (warn > 0) {
            ivWarn.setBackgroundResource(R.mipmap.icon_warn_red);
        } else {
            ivWarn.setBackgroundResource(R.mipmap.icon_warn);
        }
    }

    /**
     * Stores the status first, so a null result also clears what the location and navigation
     * buttons pass on. A null status only hides the second button row and leaves the other views
     * as they were.
     */
    @Override
    public void showCarStatus(NewOBDCarStatusModel statusModel) {
        newOBDCarStatusModel = statusModel;
        if (statusModel != null) {
            // The address text is set before the check, so an empty or "-" address still shows in
            // the label but hides the locate icon.
            tvOBDLocate.setText("位于: " + statusModel.getAddress());
            if (TextUtils.isEmpty(statusModel.getAddress()) || TextUtils.equals("-", statusModel.getAddress())) {
                ivOBDLocate.setVisibility(View.GONE);
            } else {
                ivOBDLocate.setVisibility(View.VISIBLE);
            }
            // An ACC value equal to "关" selects the text panel with key state, voltage, mileage
            // and report time. Any other value, including null, selects the gauge panel.
            if (TextUtils.equals(statusModel.getAcc(), "关")) {
                ll_acc_close.setVisibility(View.VISIBLE);
                ll_acc_open.setVisibility(View.GONE);
                tv_acc.setText("ACC信号：" + statusModel.getAcc());
                tv_yszt.setText("钥匙状态：" + statusModel.getYszt());
                tv_dcdy.setText("电池电压：" + statusModel.getBatteryVoltage() + "V");
                tv_ljlc.setText("累计里程：" + statusModel.getMileage() + "km");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // getEventTime is read as epoch milliseconds and shown in local time with seconds.
                Date date = new Date(statusModel.getEventTime());
                String time = sdf.format(date);
                tv_sbsj.setText("上报时间：" + time);
            } else {
                ll_acc_close.setVisibility(View.GONE);
                ll_acc_open.setVisibility(View.VISIBLE);
                // The voltage gauge receives the raw voltage as its degree value.
                clock_dcdy.setCompleteDegree((float) statusModel.getBatteryVoltage());
                // An empty or missing speed shows as 0; a non-numeric one still throws.
                clock_speed.setCompleteDegree(TextUtils.isEmpty(statusModel.getSpeed()) ? 0f : Float.valueOf(statusModel.getSpeed()));
            }
            String doorImg;
            // The door code is mapped to a drawable file name, for example "1010" becomes
            // "c_1010.png" and "----" becomes "c_0000.png".
            if (TextUtils.equals("----", statusModel.getDoor())) {
                doorImg = "c_0000.png";
            } else {
                doorImg = "c_" + statusModel.getDoor() + ".png";
            }
            int resourceIdByIdentifier = ResDrawableImgUtil.
                    getResourceIdByIdentifier(getActivity(), doorImg);

            // A lookup result of -1 leaves both car images showing whatever they had before.
            if (resourceIdByIdentifier != -1) {
                ivCar.setBackgroundResource(resourceIdByIdentifier);
                iv_car_open.setBackgroundResource(resourceIdByIdentifier);
            }
        } else {
            ll_second_button.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the whole list with the first page from the presenter rather than appending to it.
     */
    @Override
    public void showRecentTrip(NewOBDRecentTripModel recentTripModel) {
        // The list is cleared even on a null result, and the adapter is told either way.
        recentTripList.clear();
        if (recentTripModel != null) {
            List<NewOBDRecentTripModel.ListBean> list = recentTripModel.getList();
            recentTripList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void pushSettingSuccess() {

    }

    /**
     * Called with the unbind result: closes the confirmation dialog, if any, and shows the
     * message's toString as a toast.
     */
    @Override
    public void showUnbindOBD(Object message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.shortToast(message.toString());
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
