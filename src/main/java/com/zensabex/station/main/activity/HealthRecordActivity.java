/*
 * Hosts three tabbed pages (basic, inspection and repair information) in a ViewPager under a fixed
 * title bar. titles and listFragment are parallel lists: the title at position i labels the
 * fragment at position i. Both are filled in onCreate and handed to DriveDataPageAdapter, and the
 * TabLayout is then bound to the pager.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.DriveDataPageAdapter;
import com.zensabex.station.main.fragment.info.BaseInfoFragment;
import com.zensabex.station.main.fragment.info.CheckInfoFragment;
import com.zensabex.station.main.fragment.info.RepairInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案
 */
public class HealthRecordActivity extends BaseActivity {
    private ViewPager vpContent;
    private TabLayout tlTab;
    private DriveDataPageAdapter fragmentAdapter;
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Must keep the same length and order as listFragment, since each title labels the fragment at
     * the same index.
     */
    private List<String> titles = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record);
        initTitle();
        // initView must run before the adapter is set, because it finds the pager and tab views.
        initView();

        titles.add("基本信息");
        titles.add("检测信息");
        titles.add("维修信息");

        listFragment.add(new BaseInfoFragment());
        listFragment.add(new CheckInfoFragment());
        listFragment.add(new RepairInfoFragment());

        // The adapter gets the activity's fragment manager, so the pages follow this activity's
        // lifecycle.
        fragmentAdapter = new DriveDataPageAdapter(getSupportFragmentManager(), listFragment, titles);
        vpContent.setAdapter(fragmentAdapter);
        // Binding after setAdapter lets the TabLayout build one tab per page from the adapter's
        // page titles.
        tlTab.setupWithViewPager(vpContent);
    }

    private void initView() {
        tlTab = findViewById(R.id.tl_tabs);
        vpContent = findViewById(R.id.vp_content);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        ImageView imageTitleBack = findViewById(R.id.image_title_back);
        imageTitleBack.setOnClickListener(view -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("健康档案");
    }
}
