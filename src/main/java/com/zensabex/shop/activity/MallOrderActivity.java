/*
 * Confirms an order built from a checkout result before payment. onCreate reads the checkout bean,
 * department and image prefix from the intent, shows the items and the price totals, and registers
 * with EventBus. The user can pick a shipping method in a dialog, an address through
 * MallChooseAddressActivity, or a service time with a picker. The buy button sends receiverId and
 * shippingMethodId with the cart token and remark through the presenter. The shipping dialog and
 * the address result keep those two fields up to date. On success showCreateOrder opens
 * MallPaymentActivity, and a sticky "pay_success" event closes this screen.
 */
package com.zensabex.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.adapter.OrderAdapter;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.shop.bean.MallCheckoutBean;
import com.zensabex.shop.bean.MallCreateOrderBean;
import com.zensabex.shop.bean.MallOrderAddressBean;
import com.zensabex.shop.contract.MallCreateOrderContract;
import com.zensabex.shop.presenter.MallCreateOrderPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallOrderActivity extends BaseActivity implements View.OnClickListener, MallCreateOrderContract.View {

    private TextView tvBack;
    private RecyclerView rvGoodsList;
    private TextView tvStationName;
    private TextView tvGoodsTotalPrice;
    private TextView tvGoodsPay;
    private TextView tvGoodsAddShopCart;
    private TextView tvGoodsBuyNow;
    /**
     * Checkout result passed under the "checkout" extra; onCreate and the buy button dereference
     * it, so it must be present.
     */
    private MallCheckoutBean checkoutBean;
    private String department;
    private OrderAdapter adapter;
    /**
     * Order items from the checkout; their thumbnails are rewritten with the image prefix in
     * onCreate.
     */
    private List<MallCheckoutBean.OrderBean.OrderItemsBean> orderList;
    private String startUrl;
    private MallCreateOrderPresenter createOrderPresenter;
    private EditText etRemart;
    private LoadingDialog loadingDialog;
    private TextView tvOfferPrice;
    private TextView tvAddress;
    private LinearLayout llTransport;
    private TextView tvTransportMethod;
    /**
     * Shipping choices; the chosen index plus one becomes shippingMethodId, and the same strings
     * are matched by text in changeTransportMethod and onActivityResult.
     */
    private String[] dish = {"邮寄到家", "到店安装"};
    private AlertDialog.Builder builder;
    private LinearLayout llServiceAddress;
    private LinearLayout llServiceTime;
    private TextView tvServiceTime;
    /**
     * Request code for the address picker; a result is used only when it comes back with
     * RESULT_CODE_ADDRESS.
     */
    public static final int REQUEST_CODE_ADDRESS = 1;
    public static final int RESULT_CODE_ADDRESS = 2;
    private TimePickerView mTimePicker;
    /**
     * Receiver sent with the order; replaced only by an address picked while the first shipping
     * method is shown.
     */
    private String receiverId = "20";
    /**
     * Default "1" matches index 0 of dish; the dialog sets "1" or "2".
     */
    private String shippingMethodId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order);
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        createOrderPresenter = new MallCreateOrderPresenter(this);
        loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        checkoutBean = (MallCheckoutBean) getIntent().getSerializableExtra("checkout");
        department = getIntent().getStringExtra("department");
        startUrl = getIntent().getStringExtra("imageStart");
        // Views must be bound before initData, which builds the dialog and the time picker.
        initViews();
        initData();
        // Sets the address and time rows from whatever text the layout gives the method view; text
        // matching neither choice changes nothing.
        changeTransportMethod(tvTransportMethod.getText().toString());

        // getOrder() must be non-null here, as it is read without a check.
        MallCheckoutBean.OrderBean order = checkoutBean.getOrder();
        orderList = order.getOrder_items();
        if (orderList != null) {
            if (orderList.size() > 0) {
                // The department is shown only when there is at least one item.
                tvStationName.setText(department);
                for (int i = 0; i < orderList.size(); i++) {
                    MallCheckoutBean.OrderBean.OrderItemsBean bean = orderList.get(i);
                    // Prefixes each item's thumbnail path with the image prefix from the intent.
                    bean.setThumbnail(startUrl + bean.getThumbnail());
                }
            }
        }
        // Amounts are shown with two decimals, e.g. 12.5 becomes "￥12.50".
        tvGoodsTotalPrice.setText(String.format("￥%.2f", order.getPrice()));
        tvOfferPrice.setText(String.format("￥%.2f", order.getPromotion_discount()));
        tvGoodsPay.setText(String.format("￥%.2f", order.getAmount()));
        // The add-to-cart view is reused to show the amount to pay.
        tvGoodsAddShopCart.setText("实付款:" + String.format("￥%.2f", order.getAmount()));
        adapter = new OrderAdapter(this, orderList, R.layout.layout_order_goods_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvGoodsList.setLayoutManager(manager);
        rvGoodsList.setAdapter(adapter);
    }

    private void initData() {
        transportMethod();
        // The picker is tied to tvServiceTime and uses the "yyyy-MM-dd hh:mm" pattern.
        mTimePicker = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, true, true, false}, tvServiceTime, "yyyy-MM-dd hh:mm", null);
    }

    private void initViews() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        rvGoodsList = (RecyclerView) findViewById(R.id.rv_goods_list);
        tvStationName = (TextView) findViewById(R.id.tv_station_name);
        tvGoodsTotalPrice = (TextView) findViewById(R.id.tv_goods_total_price);
        tvGoodsPay = (TextView) findViewById(R.id.tv_goods_pay);
        tvGoodsAddShopCart = (TextView) findViewById(R.id.goods_add_shopCart);
        tvGoodsBuyNow = (TextView) findViewById(R.id.goods_buy_now);
        etRemart = (EditText) findViewById(R.id.et_remark);
        tvOfferPrice = (TextView) findViewById(R.id.tv_offer_price);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llTransport = (LinearLayout) findViewById(R.id.ll_transport);
        tvTransportMethod = (TextView) findViewById(R.id.tv_transport_method);
        llServiceTime = (LinearLayout) findViewById(R.id.ll_service_time);
        llServiceAddress = (LinearLayout) findViewById(R.id.ll_service_address);
        tvServiceTime = (TextView) findViewById(R.id.tv_service_time);

        tvBack.setOnClickListener(this);
        tvGoodsBuyNow.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        llTransport.setOnClickListener(this);
        tvServiceTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches all clicks registered in initViews by view id.
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.goods_buy_now) {
            // The chosen address and delivery method go with the cart token and the remark; the
            // request has no field for the service time.
            createOrderPresenter.createOrder(((BaseApplication) getApplication()).token, checkoutBean.getCartToken(),
                    receiverId, UserSP.getUserId(), "1", shippingMethodId,
                    null, etRemart.getText().toString(), "android");
        } else if (id == R.id.tv_address) {
            // The picked address comes back in onActivityResult.
            startActivityForResult(new Intent(this, MallChooseAddressActivity.class), REQUEST_CODE_ADDRESS);
        } else if (id == R.id.ll_transport) {
            // The builder is created in initData, so after onCreate this check always passes.
            if (builder != null) {
                builder.show();
            }
        } else if (id == R.id.tv_service_time) {
            if (mTimePicker != null) {
                // Avoids showing the picker again while it is already open.
                if (!mTimePicker.isShowing()) {
                    mTimePicker.show();
                }
            }
        }
    }

    /**
     * Builds the shipping dialog once, with no item preselected (-1). Picking index 0 sets
     * shippingMethodId "1", index 1 sets "2", updates the label and toggles the rows. Since it is
     * not cancelable, back or an outside tap won't close it.
     */
    private void transportMethod() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择配送方式");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dish);
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String s = dish[which];
                shippingMethodId = String.valueOf(which + 1);
                tvTransportMethod.setText(s);
                changeTransportMethod(s);
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
    }

    /**
     * Only the first method shows the address row; only the second shows the service time row.
     */
    private void changeTransportMethod(String method) {
        if (TextUtils.equals(method, dish[0])) {
            llServiceAddress.setVisibility(View.VISIBLE);
            llServiceTime.setVisibility(View.GONE);
        } else if (TextUtils.equals(method, dish[1])) {
            llServiceAddress.setVisibility(View.GONE);
            llServiceTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCreateOrder(MallCreateOrderBean createOrderBean) {
        Intent intent = new Intent(this, MallPaymentActivity.class);
        intent.putExtra("order_sn", createOrderBean.getSn());
        intent.putExtra("order_account", "" + createOrderBean.getAmount());
        intent.putExtra("total_price", checkoutBean.getOrder().getPrice());
        intent.putExtra("offer_price", checkoutBean.getOrder().getPromotion_discount());
        intent.putExtra("need_pay_price", checkoutBean.getOrder().getAmount());
        startActivity(intent);
    }


    @Override
    public void showLoading() {
        // A missing dialog is only created, not shown; an existing one is shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String message) {
        // Dismisses the loading dialog itself, then shows the error text.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.shortToast(message);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky delivery on the main thread means a "pay_success" posted before registration still
     * reaches this screen and closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetStickyEvent(EventMessage message) {
        if (TextUtils.equals(message.message, "pay_success")) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; data is dereferenced without a null check.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_CODE_ADDRESS) {
            String s = tvTransportMethod.getText().toString();
            // The address is applied only while the first shipping method is selected; otherwise
            // the result is ignored.
            if (TextUtils.equals(s, "邮寄到家")) {
                MallOrderAddressBean.ListBean address = (MallOrderAddressBean.ListBean) data.getSerializableExtra("address");
                tvAddress.setText(address.getArea_name() + address.getAddress());
                receiverId = address.getId();
            }
        }
    }
}
