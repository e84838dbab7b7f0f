/*
 * Hosts an OrderListFragment in fl_order_list and opens it with position 3. On recreation it
 * reuses the instance saved by onSaveInstanceState under the "orderListFragment" key; otherwise it
 * builds a new one. Both branches overwrite any value already in the autowired field.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.zensabex.shop.view.fragment.order.OrderListFragment;
import com.zensabex.station.my.R;
import com.model.cjx.base.activity.BaseActivity;

public class MyOrderListActivity extends BaseActivity {


    @Autowired(name = "orderListFragment")
    public OrderListFragment orderListFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list2);
        if (null != savedInstanceState) {
            orderListFragment = (OrderListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "orderListFragment");
        } else {
            orderListFragment = new OrderListFragment();
        }
        // 存放数据传递到Fragment中
        Bundle bundle = new Bundle();
        // These arguments are set on both new and restored fragments, always with position 3.
        bundle.putInt("position", 3);

        orderListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_list, orderListFragment).commit();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back after recreation.
        getSupportFragmentManager().putFragment(outState, "orderListFragment", orderListFragment);
    }
}
