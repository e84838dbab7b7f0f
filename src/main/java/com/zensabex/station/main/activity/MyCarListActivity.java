/*
 * Lists the user's cars through MyCarListPresenter and turns adapter taps into presenter calls.
 * The list loads in onResume. After a successful delete or default change, carsChanged shows the
 * server message, loads the list again and posts the event. The presenter is dropped in onDestroy.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.huanping.common.widget.DialogManager;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.MyCarListAdapter;
import com.zensabex.station.main.contract.MyCarListContract;
import com.zensabex.station.main.model.MyCarModel;
import com.zensabex.station.main.presenter.MyCarListPresenter;

import java.util.List;

/**
 * The user's cars: a tap makes a car the default one, the delete action removes it after a
 * confirmation, "添加" adds one. Each change is sent as MainEvent "changeCar" so the home page
 * reloads its default car.
 */
public class MyCarListActivity extends BaseActivity implements MyCarListContract.View {

    private RecyclerViewForEmpty mCarRv;
    private MyCarListAdapter mAdapter;
    private MyCarListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_list);
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的爱车");
        TextView tvRight = findViewById(R.id.tv_right_text);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        tvRight.setOnClickListener(v -> startActivity(new Intent(this, AddCarActivity.class)));

        mCarRv = findViewById(R.id.rc_my_car);
        mCarRv.setLayoutManager(new LinearLayoutManager(this));
        mCarRv.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_empty, null, false));
        mAdapter = new MyCarListAdapter(this);
        mAdapter.setOnItemClickListener(car -> {
            // Tapping the car that is already the default sends nothing.
            if (!car.isIs_default_car()) {
                mPresenter.setDefaultCar("", car.getId());
            }
        });
        // The first dialog listener does nothing, so dismissing that way keeps the car; the second
        // listener deletes it for the current user.
        mAdapter.setmOnItemDeleteClickListener(car -> DialogManager.showConfirmDialog(this,
                "确定删除 " + car.getVehicle_number() + " 吗？", v -> { },
                v -> mPresenter.deleteCar("", car.getId(), UserSP.getUserId())).show());
        mCarRv.setAdapter(mAdapter);
        // Created after the listeners are set; they read mPresenter only when clicked, and by then
        // it exists.
        mPresenter = new MyCarListPresenter(this);
    }

    /** Loaded on each return, so a car added meanwhile shows. */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadMyCarList("", UserSP.getUserId());
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }

    /**
     * Left empty; the presenter is created in onCreate and held in mPresenter.
     */
    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void showLoading() {
        // Shows the base class's loading state over the car list.
        showLoading(mCarRv);
    }

    @Override
    public void showFail(String msg) {
        // Clears the loading state before the error message appears.
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showMyCarList(List<MyCarModel> carList) {
        mAdapter.setData(carList);
    }

    @Override
    public void showDeleteResult(String msg) {
        carsChanged(msg);
    }

    @Override
    public void showChangeCarResult(String msg) {
        carsChanged(msg);
    }

    /**
     * Shared by the delete and default-change results, since both alter which cars exist or which
     * one is the default. The list is fetched again, and "changeCar" goes out with an empty
     * payload.
     */
    private void carsChanged(String msg) {
        ToastUtils.shortToast(msg);
        mPresenter.loadMyCarList("", UserSP.getUserId());
        RxBus.get().post(new MainEvent("changeCar", ""));
    }
}
