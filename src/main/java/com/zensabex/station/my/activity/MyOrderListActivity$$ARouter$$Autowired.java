/*
 * Fills MyOrderListActivity.orderListFragment from the launching intent by parsing the string
 * extra "orderListFragment" into an OrderListFragment with ARouter's SerializationService. When no
 * such service is registered, it only logs an error and leaves the field untouched.
 */
package com.zensabex.station.my.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensabex.shop.view.fragment.order.OrderListFragment;

public class MyOrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderListActivity substitute = (MyOrderListActivity)target;
    if (null != serializationService) {
        substitute.orderListFragment = serializationService.parseObject(substitute.getIntent().getStringExtra("orderListFragment"), new TypeWrapper<OrderListFragment>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'orderListFragment' in class 'MyOrderListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
