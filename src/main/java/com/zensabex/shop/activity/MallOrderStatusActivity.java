/*
 * Shows orders in four tabs, each an OrderStatusFragment built with a status filter: empty for all
 * orders, then pendingPayment, pendingShipment and shipped. Titles and fragments are added in the
 * same order, so index i of each list belongs to the same tab. The order_status extra chooses the
 * tab selected on open, defaulting to the first.
 */
package com.zensabex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.shop.R;
import com.zensabex.shop.adapter.OrderStatusPageAdapter;
import com.zensabex.shop.frag.OrderStatusFragment;

import java.util.ArrayList;
import java.util.List;

public class MallOrderStatusActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvBack;
    private TabLayout tlOrderTabs;
    private ViewPager vpOrderContent;
    private List<Fragment> listFragment = new ArrayList<>();
    private OrderStatusPageAdapter pageAdapter;
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the tab to open; read from the intent in onCreate.
     */
    int position = 0;
    /**
     * Extra key whose int value must be 0 to 3, because getTabAt returns null for any other index
     * and select() would then throw.
     */
    public static String ORDER_STATUS = "order_status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_status);
        position = getIntent().getIntExtra(ORDER_STATUS, 0);
        initView();
        initClick();

        titles.add("所有订单");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        listFragment.add(OrderStatusFragment.getInstance(""));
        listFragment.add(OrderStatusFragment.getInstance("pendingPayment"));
        listFragment.add(OrderStatusFragment.getInstance("pendingShipment"));
        listFragment.add(OrderStatusFragment.getInstance("shipped"));

        pageAdapter = new OrderStatusPageAdapter(getSupportFragmentManager(), listFragment, titles);
        vpOrderContent.setAdapter(pageAdapter);
        // Tabs are created from the pager's adapter, so getTabAt can only find them after this
        // call.
        tlOrderTabs.setupWithViewPager(vpOrderContent);
        TabLayout.Tab tab = tlOrderTabs.getTabAt(position);
        tab.select();

    }

    private void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tlOrderTabs = (TabLayout) findViewById(R.id.tl_order_tabs);
        vpOrderContent = (ViewPager) findViewById(R.id.vp_order_content);
    }

    private void initClick() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
