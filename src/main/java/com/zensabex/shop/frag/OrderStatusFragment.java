/*
 * Shows the user's orders for one status as a paged RecyclerView and handles pay, cancel and
 * refund actions on each item. The status string comes from the arguments set by getInstance.
 * initViews builds the presenter, the adapter and the load-more listener and registers with
 * EventBus, and loadData requests the current page. Each presenter result reaching showOrderStatus
 * appends items to the shared listData that the adapter displays. A cancel, a refund or a sticky
 * "pay_success" event resets paging, clears the list and requests page 1 again, and onDestroy
 * undoes the EventBus registration.
 */
package com.zensabex.shop.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.CommonDialog;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.activity.MallPaymentActivity;
import com.zensabex.shop.adapter.MallOrderStatusAdapter;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.shop.bean.MallOrderStatusBean;
import com.zensabex.shop.contract.MallOrderStatusContract;
import com.zensabex.shop.presenter.MallOrderStatusPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStatusFragment extends LazyLoadFragment implements MallOrderStatusContract.View {

    /**
     * Filled from the "order_status" argument in initViews and sent with every page request.
     */
    private String orderStatus; //订单状态

    private MallOrderStatusPresenter presenter;
    private MallOrderStatusAdapter adapter;
    private RecyclerView rvOrderStatus;
    private SmartRefreshLayout refreshLayout;
    private MallOrderStatusBean orderStatusBean;
    /**
     * Only loadData and the reset paths read these fields. Load-more takes its next page from
     * orderStatusBean instead.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * The adapter holds this list by reference, so it is changed in place and followed by
     * notifyDataSetChanged; it must not be replaced with a new list.
     */
    private List<MallOrderStatusBean.ListBean> listData = new ArrayList<>();
    private LoadingDialog loadingDialog;


    /**
     * Stores the status under "order_status", the key that initViews reads back through
     * getArguments.
     */
    public static OrderStatusFragment getInstance(String orderStatus) {
        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_status", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_status;
    }

    @Override
    public void loadData() {
        // Page number and size are sent to the presenter as strings.
        presenter.getOrderStatus(UserSP.getUserId(), pageNumber + "", pageSize + "", orderStatus);
    }

    @Override
    public void initViews(View view) {
        orderStatus = getArguments().getString("order_status");
        presenter = new MallOrderStatusPresenter(this);
        loadingDialog = new LoadingDialog(getActivity(), "加载中...", R.mipmap.ic_dialog_loading);
        rvOrderStatus = (RecyclerView) view.findViewById(R.id.rv_order_status);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        adapter = new MallOrderStatusAdapter(getActivity(), listData, R.layout.layout_order_status_item) {

            @Override
            public void onItemClick(int clickStatus, int position) {
                // Position indexes listData directly; this matches the adapter's rows because both
                // use the same list.
                final MallOrderStatusBean.ListBean bean = listData.get(position);
                // 0 opens payment, 1 cancels using the application's token, 2 asks for a refund
                // reason, and any other value is ignored.
                if (clickStatus == 0) { //付款
                    Intent intent = new Intent(getActivity(), MallPaymentActivity.class);
                    intent.putExtra("order_sn", bean.getSn());
                    // The amount is passed twice: as a string under "order_account" and
                    // unconverted under "need_pay_price".
                    intent.putExtra("order_account", bean.getAmount() + "");
                    intent.putExtra("total_price", bean.getPrice());
                    intent.putExtra("offer_price", bean.getPromotion_discount());
                    intent.putExtra("need_pay_price", bean.getAmount());
                    startActivity(intent);
                } else if (clickStatus == 1) {  //取消
                    presenter.cancelOrder(((BaseApplication) getActivity().getApplication()).token, UserSP.getUserId(), bean.getSn());
                } else if (clickStatus == 2) {  //退款
                    refundDialog(bean.getSn());
                }
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvOrderStatus.setLayoutManager(manager);
        rvOrderStatus.setAdapter(adapter);

        // Pull-to-refresh is off. Only load-more adds pages; resets come from cancel, refund or
        // payment events.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (orderStatusBean != null) {
                    // The next page comes from the last response. For example, page 2 of totalPage
                    // 3 requests page 3, while page 3 of 3 shows the "all loaded" toast. The
                    // pageNumber field is not changed here.
                    int pageNumber = orderStatusBean.getPageNumber();
                    if (pageNumber < orderStatusBean.getTotalPage()) {
                        pageNumber = pageNumber + 1;
                        presenter.getOrderStatus(UserSP.getUserId(), pageNumber + "", pageSize + "", orderStatus);
                    } else {
                        ToastUtils.shortToast("已加载完");
                    }
                }
                // The load-more indicator is finished at once, without waiting for the response.
                refreshLayout.finishLoadMore();
            }
        });
        // The check prevents registering twice if initViews runs again, because EventBus rejects a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void refundDialog(final String sn) {
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setTitle("退款原因").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The reason must not be empty. An empty reason shows a toast and keeps the dialog
                // open, and nothing is sent.
                String input = dialog.getInput();
                if (!TextUtils.isEmpty(input)) {
                    presenter.refundOrder(sn, input);
                    dialog.dismiss();
                } else {
                    ToastUtils.shortToast("请输入退款原因");
                }

            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showLoading() {
        // A missing dialog is only created here, without being shown; an existing dialog is shown.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity(), "加载中...", R.mipmap.ic_dialog_loading);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only when it exists and is visible.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showOrderStatus(MallOrderStatusBean bean) {
        // The response is stored even when it is null. With null, later load-more calls request
        // nothing until a non-null response arrives.
        this.orderStatusBean = bean;
        if (bean != null) {
            List<MallOrderStatusBean.ListBean> list = bean.getList();
            // Items are appended, never replaced, so the order in which responses arrive decides
            // the row order. An empty page leaves the list unchanged.
            if (list != null && list.size() > 0) {
                listData.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showCancel() {
        // Resets to page 1 and size 10 and clears the rows before refetching, so the fresh first
        // page is not appended after stale rows.
        pageNumber = 1;
        pageSize = 10;
        listData.clear();
        adapter.notifyDataSetChanged();
        presenter.getOrderStatus(UserSP.getUserId(), pageNumber + "", pageSize + "", orderStatus);
    }

    @Override
    public void showRefund() {
        pageNumber = 1;
        pageSize = 10;
        listData.clear();
        adapter.notifyDataSetChanged();
        presenter.getOrderStatus(UserSP.getUserId(), pageNumber + "", pageSize + "", orderStatus);
    }

    /**
     * 接收粘性事件，支付成功后刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventMessage event) {
        // Being sticky, an event posted before registration is still delivered on register. The
        // MAIN thread mode lets the handler touch the adapter. Only a "pay_success" message
        // triggers the reset.
        if (TextUtils.equals(event.message, "pay_success")) {
            pageNumber = 1;
            pageSize = 10;
            listData.clear();
            adapter.notifyDataSetChanged();
            presenter.getOrderStatus(UserSP.getUserId(), pageNumber + "", pageSize + "", orderStatus);
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so EventBus keeps no reference to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
