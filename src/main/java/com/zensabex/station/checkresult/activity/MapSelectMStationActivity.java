/*
 * Hosts an MModifyMainFragment under the title "M站选择". The launching Intent's "lat", "lng" and
 * "name" extras are passed to the fragment as arguments under the same keys. onCreate runs
 * initView first, so the fragment transaction is committed before the back button and title are
 * wired.
 */
package com.zensabex.station.checkresult.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.mmodify.fragment.MModifyMainFragment;

/**
 * 地图选择功能
 */
public class MapSelectMStationActivity extends BaseActivity {

    /**
     * Copies of the Intent extras; each is null when its extra is missing and is forwarded
     * unchanged.
     */
    private String mStationLat;
    private String mStationLng;
    private String mStationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_select_station);
        initView();
        addListener();
        initTitle();
        initData();
    }

    private void initTitle() {
        ImageView mTitleBack = findViewById(R.id.image_title_back);
        mTitleBack.setOnClickListener(v -> onBackPressed());
        TextView mTitle = findViewById(R.id.tv_title);
        mTitle.setText("M站选择");
    }


    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MModifyMainFragment mModifyMainFragment = new MModifyMainFragment();
        // The replace is only queued at this point, and the arguments are attached before commit
        // so the fragment has them when it is created.
        transaction.replace(R.id.fragment_content, mModifyMainFragment);
        mStationLat = getIntent().getStringExtra("lat");
        mStationLng = getIntent().getStringExtra("lng");
        mStationName = getIntent().getStringExtra("name");
        Bundle bundle = new Bundle();
        bundle.putString("lat", mStationLat);
        bundle.putString("lng", mStationLng);
        bundle.putString("name", mStationName);
        mModifyMainFragment.setArguments(bundle);
        transaction.commit();
    }

    private void addListener() {
        RxBus.get().register(this);
    }

    private void initData() {

    }

}
