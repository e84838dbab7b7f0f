/*
 * Builds a flat city list from the provinces read by AssertsFileUtils, skipping provinces without
 * a cities list, and binds it to a RecyclerView. Both the located-city view and a list row lead
 * into chooseCity, which posts the event and finishes. The result therefore reaches listeners
 * through RxBus rather than as an activity result.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.model.CityDetailModel;
import com.zensabex.huanping.common.model.CityInfoAllModel;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.station.main.R;
import com.zensabex.station.main.utils.AssertsFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * City choice: the located city on top, then every city of the asset "address". The chosen
 * city's name and code go out as RxBus MainEvent "chooseCity" (keys cityName, cityCode).
 */
public class AddressActivity extends BaseActivity {

    private final List<CityDetailModel> mCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择城市");

        TextView locationCityTv = findViewById(R.id.tv_location_city);
        locationCityTv.setText(UserSP.getLocationCity());
        // Reads UserSP again at tap time rather than using the text shown, and sends the stored
        // codes as the city code.
        locationCityTv.setOnClickListener(v -> chooseCity(UserSP.getLocationCity(), UserSP.getCodes()));

        List<CityInfoAllModel> provinces = AssertsFileUtils.getCityAll(this);
        for (CityInfoAllModel province : provinces) {
            // Provinces with no cities list are skipped rather than failing the loop.
            if (province.citys != null) {
                for (CityInfoAllModel.City city : province.citys) {
                    // Keeps province order, then city order within each province; the provinces
                    // themselves are not listed.
                    mCities.add(new CityDetailModel(city.cityId, city.cityName));
                }
            }
        }
        RecyclerView cityRv = findViewById(R.id.rc_city);
        cityRv.setLayoutManager(new LinearLayoutManager(this));
        SuperAdapter<CityDetailModel> adapter = new SuperAdapter<CityDetailModel>(this, mCities, R.layout.item_city) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CityDetailModel item) {
                holder.setText(R.id.tv_city_name, item.getName());
            }
        };
        // The position indexes mCities directly, since the adapter was built over that same list.
        adapter.setOnItemClickListener((itemView, viewType, position) ->
                chooseCity(mCities.get(position).getName(), mCities.get(position).getId()));
        cityRv.setAdapter(adapter);
    }

    private void chooseCity(String cityName, String cityCode) {
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("cityName", cityName);
        msgMap.put("cityCode", cityCode);
        RxBus.get().post(new MainEvent("chooseCity", msgMap));
        // finish follows the post, so the screen closes whether or not anything listens.
        finish();
    }
}
