/*
 * Shows the user's orders as a paged list fed by MyOrderListPresenter, and turns adapter button
 * taps into navigation, cancellation, completion or payment. Pages of mPageRow rows are requested
 * by mPageNum. showOrderData replaces the list on page 1 and appends later pages, and a short page
 * sets mHasNoMore to stop load-more. If the caller passes a non-empty mode extra, tapping an order
 * hands its details back through setResult instead of opening a detail screen. Payment opens
 * SelectPayTypeActivity first and keeps the form fields in mPayPush, which onActivityResult posts
 * with OkHttp. Network replies reach the UI thread through mHandler as SUCCESS, FAIL or
 * ORDER_FINISH messages.
 */
package com.zensabex.station.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.StringUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecycleViewDivider;
import com.zensabex.huanping.common.widget.DialogManager;
import com.zensabex.shop.activity.MallActivity;
import com.zensabex.station.my.R;
import com.zensabex.station.my.adapter.MyOrderListAdapter;
import com.zensabex.station.my.contract.MyOrderListContract;
import com.zensabex.station.my.data.entity.MyOrderModelList;
import com.zensabex.station.my.data.entity.OrderPushBean;
import com.zensabex.station.my.presenter.MyOrderListPresenter;
import com.zensabex.station.my.utils.Jump2map;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the contract's View, so the presenter reports loading state, failures, order pages and
 * cancel results back through the overridden methods below.
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener,MyOrderListContract.View {

    private RefreshLayout mRefreshLayout;

    /**
     * 1-based page index sent to the presenter. Refresh resets it to 1 and load-more increments
     * it.
     */
    private int mPageNum = 1;

    /**
     * Page size, and also the end-of-data threshold in showOrderData: a page with fewer rows than
     * this marks the last page.
     */
    private int mPageRow = 15;

    /**
     * Set when a short page arrives, and it blocks further load-more until a refresh clears it.
     */
    private boolean mHasNoMore;

    /**
     * Order filter sent with every list request, read from the type extra in initView.
     */
    private String mQueryType = "";

    /**
     * Empty means browse mode. Any other value makes an item tap return the order to the caller,
     * and it is also handed to the adapter.
     */
    private String mMode = "";

    private MyOrderListPresenter mMyOrderListPresenter;

    private RecyclerViewForEmpty recyclerViewForEmptyOrder;

    private LinearLayoutManager linearLayoutManager;

    private MyOrderListAdapter myOrderListAdapter;

    private View mEmptyView;

    /**
     * Bottom panel with the map choices, opened from the navigation confirm dialog. Its buttons
     * route to onClick.
     */
    private AlertDialog DIALOG;

    /**
     * Station position and address from the launching intent. The navigation prompt appears only
     * when both coordinates are non-empty.
     */
    private String mStationLat;
    private String mStationLng;
    private String mStationAddress;

    /**
     * Arguments for orderPush, in this order: user name, work order id, product info, service
     * type, service name. Filled when pay is tapped and read after the pay type screen returns OK.
     */
    private String[] mPayPush;

    /**
     * Message codes for mHandler. The codes mean: push accepted, server code other than 200 (obj
     * carries the server message), and order receipt accepted.
     */
    public int SUCCESS = 1;
    public int FAIL = 2;
    public int ORDER_FINISH = 3;


    /**
     * The empty view is inflated before initView, which attaches it to the list. addListener needs
     * mRefreshLayout from initView. initData runs last, so the first request goes out once the
     * adapter and listeners exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.recycler_empty, null, false);
        initView();
        addListener();
        initTitle();
        initData();

    }

    private void initTitle() {
        ImageView imageView = findViewById(R.id.image_title_back);
        imageView.setOnClickListener(view -> onBackPressed());
        TextView mTitleText = findViewById(R.id.tv_title);
        // The screen title comes from the caller's title extra, not from a resource.
        Intent intent = getIntent();
        mTitleText.setText(intent.getStringExtra("title"));
    }

   private void initData(){
        // Requests page 1 with an empty first argument, the stored user id and the type filter.
        // Page number and size are sent as strings.
        mMyOrderListPresenter = new MyOrderListPresenter(this);
        mMyOrderListPresenter.loadOrderListData("", UserSP.getUserId(), mQueryType, mPageNum + "", mPageRow + "");

   }

    private void initView(){
        Intent intent = getIntent();
        mQueryType = intent.getStringExtra("type");
        mMode = intent.getStringExtra("mode");
        mStationLat = intent.getStringExtra("lat");
        mStationLng = intent.getStringExtra("lng");
        mStationAddress = intent.getStringExtra("address");

        recyclerViewForEmptyOrder = findViewById(R.id.rc_order_list);
        recyclerViewForEmptyOrder.setEmptyView(mEmptyView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewForEmptyOrder.setLayoutManager(linearLayoutManager);

        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL);
        recycleViewDivider.setDrawable(getResources().getDrawable(R.drawable.shape_ten_height_line));
        recyclerViewForEmptyOrder.addItemDecoration(recycleViewDivider);
        DIALOG = new AlertDialog.Builder(this).create();

        // Item tap. In browse mode the order's content label selects one of two routed detail
        // screens, and any other label does nothing. In selection mode the order's fields go back
        // with RESULT_OK and this screen closes.
        myOrderListAdapter = new MyOrderListAdapter(this, model -> {
            if(TextUtils.isEmpty(mMode)){
                if(model.getContent().equals("爱车保养")){
                    ARouter.getInstance().build("/checkresult/MStationUpkeepDetailActivity").withString("id", model.getOrderNo()+"").withString("type", model.getFuelType()+"").withString("carNo", model.getVehicleNumber()+"").navigation();
                }else if(model.getContent().equals("尾气治理")){
                    ARouter.getInstance().build("/checkresult/MStationModifyDetailActivity").withString("id", model.getOrderNo()+"").withString("type", model.getFuelType()+"").withString("carNo", model.getVehicleNumber()+"").navigation();
                }
            }else{
                // Every extra is built by string concatenation, so each arrives as a String.
                // Contact name and phone become an empty string when they are null or empty.
                Intent resultData = new Intent();
                resultData.putExtra("orderId",model.getOrderNo()+"");
                resultData.putExtra("mStationName",model.getMname()+"");
                resultData.putExtra("mStationId",model.getMid()+"");
                resultData.putExtra("mStationAddress",model.getAddress()+"");
                resultData.putExtra("mCarNo",model.getVehicleNumber()+"");
                resultData.putExtra("mOrderTime",model.getAppointmentTime()+"");
                resultData.putExtra("mOrderProject",model.getContent()+"");
                resultData.putExtra("contactName",TextUtils.isEmpty(model.getContact()) ? "" : model.getContact());
                resultData.putExtra("contactPhone",TextUtils.isEmpty(model.getMobile()) ? "" : model.getMobile());
                setResult(RESULT_OK, resultData);
                finish();
            }

        },mMode);
        // Evaluation button. With no pjId the add-evaluation screen opens. Otherwise the
        // evaluation detail screen opens with that pjId.
        myOrderListAdapter.setmOnPjClickListener(model -> {
           if(TextUtils.isEmpty(model.getPjId())){
               Intent intent1 = new Intent(OrderListActivity.this,AddOrderEvaluateActivity.class);
               intent1.putExtra("orderNo",model.getOrderNo());
               intent1.putExtra("mid",model.getMid());
               intent1.putExtra("carNo",model.getVehicleNumber());

               startActivity(intent1);
           }else{
               Intent intent1 = new Intent(OrderListActivity.this,OrderEvaluateDetailActivity.class);
               intent1.putExtra("orderNo",model.getOrderNo());
               intent1.putExtra("mid",model.getMid());
               intent1.putExtra("pjId",model.getPjId());
               intent1.putExtra("carNo",model.getVehicleNumber());
               startActivity(intent1);
           }

        });
        // Cancel goes through the presenter. Its success comes back in cancelSuccess, which
        // reloads page 1.
        myOrderListAdapter.setmOnQXClickListener(model -> mMyOrderListPresenter.cancelOrder(UserSP.getUserId(),model.getOrderNo(),model.getContent()));
        // Confirm-receipt button. It sends the order's id and the stored user name to orderFinish,
        // and an ORDER_FINISH reply later closes this screen.
        myOrderListAdapter.setOnWcClickListener(new MyOrderListAdapter.OnWcClickListener() {
            @Override
            public void onItemClick(MyOrderModelList.MyOrderModel pPosition, int type) {
                String loginname = UserSP.getUserName();
                String workOrderId = pPosition.getId();
                orderFinish(loginname,workOrderId);
            }
        });

        // Pay button. Goods become goodsId|num pairs joined by commas: goods A×2 and B×1 give
        // A|2,B|1. Only the first service entry is added, as ,goodId|num, which gives A|2,B|1,S|1.
        // With no goods the text is just ,S|1.
        myOrderListAdapter.setOnZfClickListener(new MyOrderListAdapter.OnZfClickListener() {
            @Override
            public void onItemClick(MyOrderModelList.MyOrderModel pPosition, int type) {
                String loginname = UserSP.getUserName();
                String workOrderId = pPosition.getId();
                String productInfo = "";
                String serviceType = "";
                String serviceName = "";
                List<MyOrderModelList.MyOrderModel.GoodProjectListBean> goodProjectList = pPosition.getGoodProjectList();
                if(goodProjectList != null && goodProjectList.size() > 0){
                    for (int i = 0; i < goodProjectList.size(); i++) {
                        MyOrderModelList.MyOrderModel.GoodProjectListBean goodProjectListBean = goodProjectList.get(i);
                        // The last goods entry gets no trailing comma.
                        if(i == goodProjectList.size()-1){
                            productInfo = productInfo +  goodProjectListBean.getGoodsId() + "|"+goodProjectListBean.getGoodsNum();
                        }else{
                            productInfo = productInfo +  goodProjectListBean.getGoodsId() + "|"+goodProjectListBean.getGoodsNum()+ ",";
                        }
                    }
                }


                List<MyOrderModelList.MyOrderModel.ServiceProjectListBean> serviceProjectList = pPosition.getServiceProjectList();
                if(serviceProjectList != null && serviceProjectList.size() > 0) {
                    // Service type and service name are taken from the first service entry only.
                    MyOrderModelList.MyOrderModel.ServiceProjectListBean serviceProjectListBean = serviceProjectList.get(0);
                    serviceType = serviceProjectListBean.getServiceType();
                    serviceName = serviceProjectListBean.getServiceId();
                    productInfo = productInfo + ","+serviceProjectListBean.getGoodId() + "|" +serviceProjectListBean.getServiceNum();
                }
                // The pay type is chosen first; an online choice pushes the order in onActivityResult.
                mPayPush = new String[]{loginname, workOrderId, productInfo, serviceType, serviceName};
                // Request code 1 is the value onActivityResult checks before pushing the order.
                Intent payType = new Intent(OrderListActivity.this, SelectPayTypeActivity.class);
                payType.putExtra("orderNo", pPosition.getOrderNo());
                startActivityForResult(payType, 1);
            }
        });
        recyclerViewForEmptyOrder.setAdapter(myOrderListAdapter);

        // Navigation is offered only when both coordinates are present. The first confirm callback
        // does nothing, and the second opens the bottom panel.
        if(!StringUtils.isEmpty(mStationLat) && !StringUtils.isEmpty(mStationLng)){
            AlertDialog mAlertDialog = DialogManager.showConfirmDialog(OrderListActivity.this,
                    "您已经预约完成,是否需要导航到M站?",(view)->{},(v -> {
                        // The dialog is shown first. Its window content is then replaced by the
                        // location panel and laid out as a full-width sheet anchored at the
                        // bottom, dimming the screen behind at 0.5.
                        DIALOG.show();
                        Window window = DIALOG.getWindow();
                        if (window != null) {
                            window.setContentView(R.layout.dialog_location_panel);
                            window.setGravity(Gravity.BOTTOM);
                            window.setWindowAnimations(R.style.anim_panel_up_from);
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            lp.dimAmount = 0.5f;
                            window.setAttributes(lp);
                            // All three panel buttons report to this activity's onClick.
                            window.findViewById(R.id.photodialog_btn_cancel).setOnClickListener(this);
                            window.findViewById(R.id.photodialog_btn_take).setOnClickListener(this);
                            window.findViewById(R.id.photodialog_btn_native).setOnClickListener(this);
                        }

                    }));
                    mAlertDialog.show();
        }

    }

    /**
     * Posts the pay form on OkHttp's background thread. Only an HTTP 200 whose JSON body parses to
     * a non-null bean is acted on. A body code of "200" sends SUCCESS, and any other code sends
     * FAIL with the server message. Other HTTP statuses, a null bean and network failures send
     * nothing.
     */
    private void orderPush(String loginname,String work_order_id,String product_info,String service_type,String service_name){
        FormBody formBody=new FormBody.Builder()
                .add("loginname",loginname)//用户名
                .add("work_order_id",work_order_id)//订单id
                .add("product_info",product_info)//商品信息
                .add("service_type",service_type)
                .add("service_name",service_name)
                .build();

        // A new client is built for each call.
        OkHttpClient okHttpClient=new OkHttpClient();
        final String url="https://shop.example/shop/api/order_push.php";
        Request request=new Request.Builder().url(url).post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code()==200){//成功
                    // The body is read on the callback thread, so all UI work is passed to
                    // mHandler as a Message.
                    String json=response.body().string();
                    Gson gson = new Gson();
                    OrderPushBean bean = gson.fromJson(json,OrderPushBean.class);
                    if(bean != null) {
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            Message msg = new Message();
                            msg.what = SUCCESS;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = FAIL;
                            msg.obj = bean.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * Same request and reply handling as orderPush, but against the receive endpoint with only the
     * user name and work order id. Success sends ORDER_FINISH instead of SUCCESS.
     */
    private void orderFinish(String loginname,String work_order_id){
        FormBody formBody=new FormBody.Builder()
                .add("loginname",loginname)//用户名
                .add("work_order_id",work_order_id)//订单id
                .build();

        OkHttpClient okHttpClient=new OkHttpClient();
        final String url="https://shop.example/shop/api/order_receive.php";
        Request request=new Request.Builder().url(url).post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code()==200){//成功
                    String json=response.body().string();
                    Gson gson = new Gson();
                    OrderPushBean bean = gson.fromJson(json,OrderPushBean.class);
                    if(bean != null) {
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            Message msg = new Message();
                            msg.what = ORDER_FINISH;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = FAIL;
                            msg.obj = bean.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so it is bound to the main looper and runs its messages on the UI thread. SUCCESS
     * opens the mall page with the user's token in its url. FAIL toasts the server message.
     * ORDER_FINISH toasts and closes this screen.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == SUCCESS){
                Intent intent = new Intent(OrderListActivity.this, MallActivity.class);
                String url = "https://shop.example/wap/index.html?token=" + UserSP.getUserToken();
                intent.putExtra("url", url);
                startActivity(intent);
            }else if(msg.what == FAIL){
                String  data = (String) msg.obj;
                Toast.makeText(OrderListActivity.this,data,Toast.LENGTH_SHORT).show();
            }else if(msg.what == ORDER_FINISH){
                ToastUtils.shortToast("确认完成");
                finish();
            }
        }
    };

    /**
     * The RxBus registration here is matched by the unregister in onDestroy.
     */
    private void addListener(){
        RxBus.get().register(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh ends its spinner at once, clears the end flag and reloads from
                // page 1.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mMyOrderListPresenter.loadOrderListData("", UserSP.getUserId(), mQueryType, mPageNum + "", mPageRow + "");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more ends its spinner at once. Unless the end has been reached, it asks for
                // the next page: after page 2 of 15 rows, page 3 is requested.
                refreshlayout.finishLoadMore();
                if (!mHasNoMore) {
                    mPageNum = mPageNum + 1;
                    mMyOrderListPresenter.loadOrderListData("", UserSP.getUserId(), mQueryType, mPageNum + "", mPageRow + "");
                }
            }
        });

    }

    @Override
    public void setPresenter(Object pT) {

    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showFail(String pError) {
        ToastUtils.shortToast(pError);
        hideLoading();
    }

    /**
     * A page shorter than mPageRow, for example 9 of 15, marks the end. The server's page number
     * decides what happens to the list: page 1 replaces the adapter's data, and later pages are
     * appended to the adapter's own list, after which the whole list is redrawn.
     */
    @Override
    public void showOrderData(MyOrderModelList pMyOrderModelList) {
        if(pMyOrderModelList.getList().size() < mPageRow){
            mHasNoMore = true;
        }
        if(pMyOrderModelList.getPageNo()==1){
            myOrderListAdapter.setData(pMyOrderModelList.getList());
        }else{
            myOrderListAdapter.getData().addAll(pMyOrderModelList.getList());
            myOrderListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Toasts the server's result and reloads page 1 with a literal 1. mPageNum and mHasNoMore are
     * left unchanged here.
     */
    @Override
    public void cancelSuccess(String pResult) {
        ToastUtils.shortToast(pResult);
        mMyOrderListPresenter.loadOrderListData("", UserSP.getUserId(), mQueryType, 1 + "", mPageRow + "");

    }

    /**
     * Only an OK return from the pay type screen (request 1) sends the stashed fields to
     * orderPush. Any other result leaves the order unsent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && mPayPush != null) {
            orderPush(mPayPush[0], mPayPush[1], mPayPush[2], mPayPush[3], mPayPush[4]);
        }
    }

    /**
     * A bus event of type XxPayCommitSuccess reloads page 1 of the current filter.
     */
    @Subscribe
    public void refreshListOnDataChange(CommonEvent pCommonEvent){
        if(pCommonEvent.getmEventType().equals("XxPayCommitSuccess")){
            mMyOrderListPresenter.loadOrderListData("", UserSP.getUserId(), mQueryType, 1 + "", mPageRow + "");
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Both map buttons close the panel and pass the station address, longitude and latitude, in
     * that order, to Jump2map.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.photodialog_btn_take) {
            DIALOG.cancel();
            new Jump2map(this).goMap(mStationAddress, mStationLng, mStationLat);
        } else if (id == R.id.photodialog_btn_native) {
            DIALOG.cancel();
            new Jump2map(this).setUpGaodeAppByMine(mStationAddress, mStationLng, mStationLat);
        }
    }
}
