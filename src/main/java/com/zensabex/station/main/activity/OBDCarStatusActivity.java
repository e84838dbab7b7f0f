/*
 * Requests the car's status list once in onCreate and turns each CarStatusListModel into a
 * name/value row for NewCarStatusAdapter. The presenter is not kept; replies reach this view
 * through showCarStatusList or showFail.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.NewCarStatusAdapter;
import com.zensabex.station.main.contract.CarStatusListContract;
import com.zensabex.station.main.model.CarStatusItemModel;
import com.zensabex.station.main.model.CarStatusListModel;
import com.zensabex.station.main.presenter.CarStatusListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 电瓶: the battery voltage of each status the car's OBD reported, with its time.
 */
public class OBDCarStatusActivity extends BaseActivity implements CarStatusListContract.View {

    private RecyclerView rvCarStatus;
    private NewCarStatusAdapter adapter;
    /**
     * Given to the adapter and refilled in place on each reply.
     */
    private List<CarStatusItemModel> itemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_status);
        ImageView ivBack = findViewById(R.id.image_title_back);
        ivBack.setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("电瓶电压");
        rvCarStatus = findViewById(R.id.rv_car_status);
        adapter = new NewCarStatusAdapter(this, itemList, R.layout.layout_car_status_item);
        rvCarStatus.setLayoutManager(new LinearLayoutManager(this));
        rvCarStatus.setAdapter(adapter);
        new CarStatusListPresenter(this).carStatusList(UserSP.getUserCar());
    }

    @Override
    public void showLoading() {
        // Loading shows over the list until the reply arrives.
        showLoading(rvCarStatus);
    }

    @Override
    public void showFail(String msg) {
        // Clears the loading state before the error message appears.
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showCarStatusList(List<CarStatusListModel> carStatusList) {
        itemList.clear();
        // A null list leaves no rows.
        if (carStatusList != null) {
            for (CarStatusListModel status : carStatusList) {
                CarStatusItemModel item = new CarStatusItemModel();
                item.setName(status.getDate());
                // The date becomes the row's label and the voltage with "V" appended becomes its
                // value: a voltage of 12.6 shows as "12.6V".
                item.setValue(status.getBatteryVoltage() + "V");
                itemList.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
