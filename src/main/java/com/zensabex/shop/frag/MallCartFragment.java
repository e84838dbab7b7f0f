/*
 * Runs the shop cart screen, loading the user's cart from a presenter and showing it as an
 * expandable list of stores, each with its goods. Each server load clears and refills the groups
 * list and the childs map, and a new adapter is built over them. Checkbox and quantity callbacks
 * from the adapter change the choosed flags or send requests, and the presenter's replies
 * (showModify, showDelete, showCheckout) then change local data. After each change calulate
 * recomputes the total, the count and the product id string sent to checkout. A sticky
 * "pay_success" event and showing the hidden fragment again both reset the selection and reload
 * the cart.
 */
package com.zensabex.shop.frag;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.activity.MallOrderActivity;
import com.zensabex.shop.adapter.ShopcartAdapter;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.shop.bean.GoodsInfo;
import com.zensabex.shop.bean.MallCartGoodsListBean;
import com.zensabex.shop.bean.MallCheckoutBean;
import com.zensabex.shop.bean.StoreInfo;
import com.zensabex.shop.contract.MallCartContract;
import com.zensabex.shop.contract.MallCheckoutContract;
import com.zensabex.shop.presenter.MallCartPresenter;
import com.zensabex.shop.presenter.MallCheckoutPresenter;
import com.zensabex.shop.utils.UtilTool;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 购物车
 */

public class MallCartFragment extends Fragment implements View.OnClickListener, ShopcartAdapter.CheckInterface, ShopcartAdapter.ModifyCountInterface, ShopcartAdapter.GroupEditorListener, MallCartContract.View,MallCheckoutContract.View
{

    private TextView tvManageCart;
    private ExpandableListView listView;
    private CheckBox allCheckBox;
    private TextView totalPrice;
    private TextView goPay;
    /*包含去结算部分的视图*/
    private LinearLayout orderInfo;
    private TextView delGoods;
    /*包含分享—收藏—删除部分的视图*/
    private LinearLayout shareInfo;

    private LinearLayout llCart;
    private View empty_shopcart;
    //总价
    private double mtotalPrice = 0.00;
    //商品数量
    private int mtotalCount = 0;
    /**
     * Edit mode: false shows the total and pay bar, true shows the delete bar; each tap on
     * tvManageCart flips it.
     */
    private boolean flag = false;
    private ShopcartAdapter adapter;
    private Context mcontext;
    private AlertDialog dialog;

    /**
     * Every store in groups has a list in childs under its id, because showCart adds both
     * together; the many childs.get(group.getId()) loops depend on that and would hit a null list
     * without it.
     */
    private List<StoreInfo> groups = new ArrayList<>();//组元素数据列表
    private Map<String, List<GoodsInfo>> childs = new ArrayMap<>();//子元素数据列表
    private MallCartPresenter presenter;
    private MallCheckoutPresenter checkoutPresenter;
    /**
     * Comma-ended product ids of the chosen goods, rebuilt by calulate and cleared by initCart; an
     * empty value blocks checkout.
     */
    private String productId;
    private PtrFrameLayout mPtrFrame;
    /**
     * Position and direction of the last quantity tap, kept so showModify can apply the server's
     * reply to the same item; a later tap before the reply overwrites them.
     */
    private int chooseGroupPosition;
    private int chooseChildPosition;
    private boolean isAdd;
    private View view;
    private LoadingDialog loadingDialog;
    /**
     * Name of the last store, in list order, that holds a chosen item; calulate sets it and
     * showCheckout passes it to the order screen.
     */
    private String department;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
         // Views must be bound before initPtrFrame and initEvents use them. The bus is registered
         // only after that, since a sticky pay event arrives on registration and calls initCart,
         // which touches the views and presenter.
         view = inflater.inflate(R.layout.fragment_mall_cart, container, false);
        loadingDialog = new LoadingDialog(getActivity(), "加载中...", R.mipmap.ic_dialog_loading);
        checkoutPresenter=new MallCheckoutPresenter(this);
        mcontext = getActivity();
        presenter = new MallCartPresenter(this);
        initView();
        initPtrFrame();
        initEvents();
        // 注册事件总线
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initHttp();
        return view;
    }

    private void initHttp() {
        // Asks for this user's cart; the reply comes back through showCart.
        presenter.getOrder(UserSP.getUserId());
    }

    private void initPtrFrame() {
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mcontext);
        header.setPadding(PtrLocalDisplay.dp2px(20), PtrLocalDisplay.dp2px(20), 0, 0);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Pulling down only hides the header again after 2000 ms; cart reloads go through
                // initCart and initHttp.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                    }
                }, 2000);

            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The default check allows a pull only when the list content is already at its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
    }

    private void initView()
    {
        tvManageCart = ((TextView) view.findViewById(R.id.tv_manage_cart));
        listView = ((ExpandableListView) view.findViewById(R.id.list_view));
        allCheckBox = ((CheckBox) view.findViewById(R.id.all_check_box));
        totalPrice = ((TextView) view.findViewById(R.id.total_price));
        goPay = ((TextView) view.findViewById(R.id.go_pay));
        orderInfo = ((LinearLayout) view.findViewById(R.id.order_info));
        delGoods = ((TextView) view.findViewById(R.id.del_goods));
        shareInfo = ((LinearLayout) view.findViewById(R.id.share_info));
        llCart= (LinearLayout) view.findViewById(R.id.ll_cart);
        mPtrFrame = (PtrFrameLayout) view.findViewById(R.id.ptrframe);
        empty_shopcart = view.findViewById(R.id.layout_empty_shopcart);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // On the first resume groups is still empty, so the empty-cart view shows until showCart
        // fills the data.
        setCartNum();
    }

    private void initEvents()
    {
        tvManageCart.setOnClickListener(this);
        allCheckBox.setOnClickListener(this);
        goPay.setOnClickListener(this);
        delGoods.setOnClickListener(this);

    }

    /**
     * 设置购物车的数量
     * <p>
     * 每次编辑购物车时，需要调用此方法，
     */
    private void setCartNum()
    {
        // Counts goods across all stores; as a side effect each store's choosed flag is set to the
        // select-all box's state. A count of 0 hides the list and the edit button and shows the
        // empty view.
        int count = 0;
        int size = groups.size();
        for (int i = 0; i < size; i++)
        {
            StoreInfo group = groups.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<GoodsInfo> childs = this.childs.get(group.getId());
            for (GoodsInfo child : childs)
            {
                count++;
            }
        }

        if(count==0){
            tvManageCart.setVisibility(View.GONE);
            llCart.setVisibility(View.GONE);
            empty_shopcart.setVisibility(View.VISIBLE);
        }
        else{
            tvManageCart.setVisibility(View.VISIBLE);
            llCart.setVisibility(View.VISIBLE);
            empty_shopcart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after a hide, so the cart is reloaded from the
        // server instead of using the old list.
        if(!hidden){
            //fragment 重新显示时刷新购物车
            initCart();
        }
    }

    private void initCart(){

        // Clears the selection display first; the groups and goods are replaced when showCart
        // delivers the new list.
        allCheckBox.setChecked(false);
        productId="";

        totalPrice.setText("￥0.00");
        goPay.setText("结算(0)");
        presenter.getOrder(UserSP.getUserId());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_manage_cart) {//管理购物车
            // Both the per-store edit flags and the bottom bars follow this flip, so the two stay
            // in step.
            flag = !flag;
            setActionBarEditor();
            setVisible();
        } else if (id == R.id.all_check_box) {//全选
            doCheckAll();
        } else if (id == R.id.go_pay) {//去支付
            // productId is only filled by calulate when at least one item is chosen, so an empty
            // value means nothing is selected.
            if(TextUtils.isEmpty(productId)) {
                UtilTool.toast(mcontext,"请选择要支付的商品");
                return;
            }
            // The checkout reply arrives in showCheckout, which opens the order screen.
            checkoutPresenter.checkout(((BaseApplication) getActivity().getApplication()).token, UserSP.getUserId(),productId,UserSP.getUserId());
        } else if (id == R.id.del_goods) {//删除
            // mtotalCount is the number of chosen goods from the last calulate.
            if(mtotalCount==0) {
                UtilTool.toast(mcontext,"请选择要删除的商品");
                return;
            }
            dialog = new AlertDialog.Builder(mcontext).create();
            dialog.setMessage("确认要删除该商品吗?");

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only sends the request; chosen items leave the list in showDelete when the
                    // server confirms.
                    doDelete();
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.show();
        }
    }

    /**
     * 删除操作
     * <p>
     * 将选中商品的 id 以逗号拼接后提交删除请求
     */
    private void doDelete() {
        // Unlike checkout, this joins item ids (getId) rather than product ids, with no trailing
        // comma: chosen items 3 and 7 give "3,7".
        List goodslist=new ArrayList();
        for (int i = 0; i < groups.size(); i++)
        {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> child = childs.get(group.getId());
            for(int j=0;j<child.size();j++) {
                if (child.get(j).isChoosed()) {
                    goodslist.add(Integer.valueOf(child.get(j).getId()));
                }
            }
        }
        String productId="";
        for (int i = 0; i < goodslist.size(); i++) {
            if (i==goodslist.size()-1) {
                productId = productId + goodslist.get(i);
            } else {
                productId = productId + goodslist.get(i) + ",";
            }
        }
        presenter.deleteGoods(productId,UserSP.getUserId());

    }

    /**
     * 设置edit显示与隐藏
     */
    private void setActionBarEditor() {
        // Flips each store's flag on its own, so stores go into or out of edit state together only
        // while their flags start equal.
        int size = groups.size();
        for (int i = 0; i < size; i++)
        {
            StoreInfo group = groups.get(i);
            if (group.isActionBarEditor())
            {
                group.setActionBarEditor(false);
            } else
            {
                group.setActionBarEditor(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * "编辑"文字切换
     */
    private void setVisible() {
        if (flag == true) {
            orderInfo.setVisibility(View.GONE);
            shareInfo.setVisibility(View.VISIBLE);
            tvManageCart.setText("完成");
        } else {
            orderInfo.setVisibility(View.VISIBLE);
            shareInfo.setVisibility(View.GONE);
            tvManageCart.setText("编辑");
        }
    }

    /**
     * 全选和反选
     */
    private void doCheckAll() {
        // Copies the select-all box's new state onto every store and every item, so checking it
        // selects the whole cart and unchecking clears it.
        int size = groups.size();
        for (int i = 0; i < size; i++)
        {
            StoreInfo group = groups.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<GoodsInfo> childs = this.childs.get(group.getId());
            int size2 = childs.size();
            for (int j = 0; j < size2; j++)
            {
                GoodsInfo child = childs.get(j);
                child.setChoosed(allCheckBox.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * 计算商品总价
     */
    private void calulate()
    {
        // Starts each total from zero and walks every chosen item, so the result never depends on
        // earlier runs.
        mtotalPrice = 0.00;
        mtotalCount = 0;
        productId="";
        for (int i = 0; i < groups.size(); i++)
        {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> childs = this.childs.get(group.getId());
            for (int j = 0; j < childs.size(); j++)
            {
                GoodsInfo child = childs.get(j);
                if (child.isChoosed())
                {
                    department=group.getName();
                    mtotalCount++;
                    // Adds price times quantity per chosen item: 12.5 x 2 plus 3.0 x 1 gives 28.0.
                    mtotalPrice += child.getPrice()*child.getQuantity();
                    // The chosen products go to checkout, each id followed by a comma, so chosen
                    // products 5 and 9 give "5,9,"; with none chosen it stays empty.
                    productId=productId+child.getProduct_id()+",";
                }
            }
        }

        // The total is shown with two decimals, so 28.0 prints as "￥28.00".
        totalPrice.setText("￥" + String.format(Locale.US, "%.2f", mtotalPrice));
        goPay.setText("去支付(" + mtotalCount + ")");
        // With nothing chosen, setCartNum checks whether the cart is empty at all and switches
        // views; it also resets each store's flag to the select-all state.
        if(mtotalCount==0){
            setCartNum();
        }

    }

    /**
     * 组元素选中状态变化
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Sets every item of the store to the store's new state, then marks select-all only if
        // every store is now chosen.
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = this.childs.get(group.getId());
        for (int i = 0; i < childs.size(); i++)
        {
            childs.get(i).setChoosed(isChecked);
        }
        if (isCheckAll())
        {
            allCheckBox.setChecked(true);
        } else
        {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * 子元素选中状态变化
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // Reads the store's current item flags: the store is marked chosen only if every item
        // already equals isChecked, so checking the last of three items with the other two checked
        // marks the store.
        boolean allChildSameState = true;
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = this.childs.get(group.getId());
        for (int i = 0; i < childs.size(); i++)
        {
            if (childs.get(i).isChoosed() != isChecked)
            {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState)
        {
            group.setChoosed(isChecked);
        } else
        {
            group.setChoosed(false);
        }

        if (isCheckAll())
        {
            allCheckBox.setChecked(true);
        } else
        {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * 判断是否所有组元素都已选中
     */
    private boolean isCheckAll() {
        // Decides from store flags only; with no stores at all it returns true.
        for (StoreInfo group : groups)
        {
            if (!group.isChoosed())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 增加
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        chooseGroupPosition=groupPosition;
        chooseChildPosition=childPosition;
        isAdd=true;
        // The quantity here is not changed yet; the server request carries the new value, and
        // showModify applies it when the reply comes.
        GoodsInfo good = (GoodsInfo) adapter.getChild(groupPosition, childPosition);
        int currentCount = good.getQuantity();
        currentCount++;
        presenter.modifyGoodsNumber(""+good.getProduct_id(),""+currentCount,UserSP.getUserId());
    }

    /**
     * 删减
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        chooseGroupPosition=groupPosition;
        chooseChildPosition=childPosition;
        isAdd=false;
        GoodsInfo good = (GoodsInfo) adapter.getChild(groupPosition, childPosition);
        int currentCount = good.getQuantity();
        // Quantity never drops below 1 here; at 1 no request is sent.
        if (currentCount == 1)
            return;
        currentCount--;
        presenter.modifyGoodsNumber(""+good.getProduct_id(),""+currentCount,UserSP.getUserId());
    }

    /**
     * 更新因为增删导致的价格变化
     */
    @Override
    public void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        GoodsInfo good = (GoodsInfo) adapter.getChild(groupPosition, childPosition);
        int currentCount = good.getQuantity();
        ((TextView) showCountView).setText(String.valueOf(currentCount));
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * 删除child
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = this.childs.get(group.getId());
        // When the store's last item is removed the store leaves groups too, so no empty store row
        // stays in the list.
        childs.remove(childPosition);
        if (childs.size() == 0) {
            groups.remove(groupPosition);
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    @Override
    public void groupEditor(int groupPosition) {

    }

    @Override
    public void showLoading() {
        // The dialog made in onCreateView is shown again on each load.
        if (loadingDialog == null)
            this.loadingDialog = new LoadingDialog(getActivity(),"加载中...",R.mipmap.ic_dialog_loading);
        else
            this.loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

    }

    @Override
    public void showFail(String s) {

    }

    @Override
    public void showCheckout(MallCheckoutBean checkout,String imageStart) {
        // A null result opens nothing.
        if(checkout!=null){
            Intent intent=new Intent(getActivity(),MallOrderActivity.class);
            intent.putExtra("checkout",checkout);
            // department comes from the last calulate, so it names the last store in list order
            // that holds a chosen item.
            intent.putExtra("department",department);
            intent.putExtra("imageStart",imageStart);
            startActivity(intent);
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showDelete() {
        // Chosen items leave every store's list, while a store leaves groups only when its own
        // flag is set. setCartNum then switches to the empty view if no goods remain, and calulate
        // resets the totals.
        List<StoreInfo> delGroup = new ArrayList<StoreInfo>();
        for (int i = 0; i < groups.size(); i++)
        {
            StoreInfo group = groups.get(i);
            if (group.isChoosed())
            {
                delGroup.add(group);
            }
            List<GoodsInfo> delChild = new ArrayList<GoodsInfo>();

            List<GoodsInfo> childs = this.childs.get(group.getId());
            for (int j = 0; j < childs.size(); j++)
            {
                if (childs.get(j).isChoosed())
                {
                    delChild.add(childs.get(j));
                }
            }
            childs.removeAll(delChild);
        }
        groups.removeAll(delGroup);
        // 重新设置购物车
        setCartNum();
        calulate();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showModify() {
        // Uses the position and direction saved by doIncrease or doDecrease to change the local
        // count by one, matching what the server accepted, then recomputes the totals.
        if(isAdd){
            GoodsInfo good = (GoodsInfo) adapter.getChild(chooseGroupPosition, chooseChildPosition);
            int currentCount = good.getQuantity();
            currentCount++;
            good.setQuantity(currentCount);
            adapter.notifyDataSetChanged();
            calulate();
            ToastUtils.shortToast("成功增加商品");
        } else {
            GoodsInfo good = (GoodsInfo) adapter.getChild(chooseGroupPosition, chooseChildPosition);
            int currentCount = good.getQuantity();
            // Mirrors the guard in doDecrease, so a quantity of 1 is not reduced.
            if (currentCount == 1)
                return;
            currentCount--;
            good.setQuantity(currentCount);
            adapter.notifyDataSetChanged();
            calulate();
            ToastUtils.shortToast("成功减少商品");
        }
    }

    @Override
    public void showCart(MallCartGoodsListBean goodsListBean,String startUrl) {
        // The cart is rebuilt from scratch on each load. When the server list is empty or null the
        // data is cleared and the empty-cart view shows.
        groups.clear();
        childs.clear();
        // Each store becomes one group and its cart items become GoodsInfo entries, all starting
        // unchosen; startUrl is prefixed to each image path. Integer.valueOf turns the item's
        // weight into an int.
        List<MallCartGoodsListBean.TMstationListBean> tMstationListBeans = goodsListBean.getTMstationList();
        if(tMstationListBeans!=null&&tMstationListBeans.size()>0){
            for(int i=0;i<tMstationListBeans.size();i++){
                MallCartGoodsListBean.TMstationListBean tMstationListBean=tMstationListBeans.get(i);
                groups.add(new StoreInfo(tMstationListBean.getId(),tMstationListBean.getName()));
                List<MallCartGoodsListBean.TMstationListBean.CartItemsBean> cartItemsBeans = tMstationListBean.getCartItems();
                List<GoodsInfo> cartItemsBeanList = new ArrayList<GoodsInfo>();
                if(cartItemsBeans!=null&&cartItemsBeans.size()>0){
                    for(int j=0;j<cartItemsBeans.size();j++){
                        MallCartGoodsListBean.TMstationListBean.CartItemsBean cartItemsBean = cartItemsBeans.get(j);
                        cartItemsBeanList.add(new GoodsInfo(false,cartItemsBean.getBrand(),cartItemsBean.getCart_id(),cartItemsBean.getCreate_date(),cartItemsBean.getId(),
                                startUrl+cartItemsBean.getImage(),cartItemsBean.getModify_date(),cartItemsBean.getName(),cartItemsBean.getPrice(),cartItemsBean.getProduct_id(),
                                cartItemsBean.getQuantity(),cartItemsBean.getUnit(),cartItemsBean.getVersion(),Integer.valueOf(cartItemsBean.getWeight())));
                    }
                }

                // groups was cleared above, so index i here is the store just added.
                childs.put(groups.get(i).getId(),cartItemsBeanList);
            }

            tvManageCart.setVisibility(View.VISIBLE);
            llCart.setVisibility(View.VISIBLE);
            empty_shopcart.setVisibility(View.GONE);
            // Both branches rebuild the adapter so the list matches the new data, including an
            // empty one.
            notifyAdapter();
        } else {
            notifyAdapter();
            setCartNum();
        }
    }
    private void notifyAdapter() {
        // A new adapter is built over the same groups and childs objects on each load, and all
        // three callback interfaces are set again so taps reach this fragment.
        adapter = new ShopcartAdapter(groups, childs, mcontext);
        adapter.setCheckInterface(this);//关键步骤1，设置复选框接口
        adapter.setModifyCountInterface(this);//监听接口

        adapter.setGroupEditorListener(this);
        //设置默认不显示组元素前的指示器
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        //设置默认展开
        for (int i = 0; i < adapter.getGroupCount(); i++)
        {
            // Every store starts expanded, so all items are visible at once.
            listView.expandGroup(i);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int index = view.getFirstVisiblePosition();
                View v =  view.getChildAt(firstVisibleItem);
                // With no child view top is -1, which keeps refresh disabled.
                int top = (v == null) ? -1 : v.getTop();
                // 仅在列表滚动到顶部时允许下拉刷新
                if(firstVisibleItem==0 && top==0){
                    // Pull-to-refresh is on only when the first row is at the very top; any scroll
                    // below it turns refresh off so the list can scroll up normally.
                    mPtrFrame.setEnabled(true);
                } else {
                    mPtrFrame.setEnabled(false);
                }
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in onCreateView, so no event reaches a
        // destroyed fragment.
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * 支付成功刷新购物车
     * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventMessage message) {
        // Sticky delivery means a payment success posted while this fragment did not exist is
        // still received when it registers, and the cart reloads.
        if(TextUtils.equals(message.message,"pay_success")){
            initCart();
        }
    }
}
