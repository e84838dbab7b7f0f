/*
 * Shows the user's car status as a vertical list and refreshes it by polling. onCreate binds
 * itemList to the adapter, requests the status once for the car stored in UserSP, and schedules a
 * Timer task. That task first fires after 2 s and then every 5 s, posting a message to handler,
 * which repeats the same presenter request. Replies arrive in showCarStatus, which rebuilds
 * itemList in place and notifies the adapter. onDestroy cancels the timer so polling stops with
 * the activity.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.NewCarStatusAdapter;
import com.zensabex.station.main.contract.NewOBDCarStatusContract;
import com.zensabex.station.main.model.CarStatusItemModel;
import com.zensabex.station.main.model.NewCarStatusModel;
import com.zensabex.station.main.presenter.NewOBDCarStatusPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 车辆状态
 */

public class CarStatusActivity extends BaseActivity implements NewOBDCarStatusContract.View {

    private TextView tvTitle;
    private ImageView ivBack;
    private RecyclerView rvCarStatus;
    /**
     * The adapter is built on this list instance, so it must be cleared and refilled in place,
     * never reassigned.
     */
    private List<CarStatusItemModel> itemList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private NewCarStatusAdapter adapter;
    private TimerTask task;
    private NewOBDCarStatusPresenter presenter;
    /**
     * One timer per activity; cancelling it in onDestroy ends its background thread, and a
     * cancelled Timer cannot be scheduled again.
     */
    private final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_status);
        loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);

        initView();
        adapter = new NewCarStatusAdapter(this, itemList, R.layout.layout_car_status_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvCarStatus.setLayoutManager(manager);
        rvCarStatus.setAdapter(adapter);
        presenter = new NewOBDCarStatusPresenter(this);
        // The first request goes out at once; later ones come only from the timer through the
        // handler.
        presenter.carStatusList(UserSP.getUserCar());
        task = new TimerTask() {
            @Override
            public void run() { // 定时通知刷新车况
                // The handler ignores what, so any message posted to it triggers a refresh.
                Message message = new Message();
                message.what = 1;
                // run executes on the timer's own thread; sending through the handler moves the
                // presenter call onto the handler's thread.
                handler.sendMessage(message);
            }
        };
        // A 2000 ms delay and a 5000 ms period give requests at about 2 s, 7 s, 12 s and so on
        // after onCreate.
        timer.schedule(task, 2000, 5000);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.image_title_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvCarStatus = (RecyclerView) findViewById(R.id.rv_car_status);

        tvTitle.setText("车况");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Empty, so the presenter's loading calls show nothing on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Failures from any polling round show a short toast, which can repeat every 5 s while
     * requests keep failing.
     */
    @Override
    public void showFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCarStatus(NewCarStatusModel carStatusModel) {
        // The list is cleared even when the model is null, and the adapter is told either way.
        itemList.clear();
        // Items with a value are added first and items without one after them, each group in the
        // order received.
        if (carStatusModel != null) {
            List<NewCarStatusModel.HasValueBean> hasValue = carStatusModel.getHasValue();
            if (hasValue != null && hasValue.size() > 0) {
                for (int i = 0; i < hasValue.size(); i++) {
                    CarStatusItemModel model = new CarStatusItemModel();
                    model.setName(hasValue.get(i).getName());
                    model.setValue(hasValue.get(i).getValue());
                    itemList.add(model);
                }
            }

            List<NewCarStatusModel.NoValueBean> noValue = carStatusModel.getNoValue();
            if (noValue != null && noValue.size() > 0) {
                for (int i = 0; i < noValue.size(); i++) {
                    CarStatusItemModel model = new CarStatusItemModel();
                    model.setName(noValue.get(i).getName());
                    model.setValue(noValue.get(i).getValue());
                    itemList.add(model);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to that
     * thread's looper and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            presenter.carStatusList(UserSP.getUserCar());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further runs, but a message already posted to the handler can still
        // arrive and call the presenter.
        timer.cancel();
    }
}
