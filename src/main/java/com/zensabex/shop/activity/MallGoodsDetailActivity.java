/*
 * Shows one product by its string id. Once the presenter delivers the detail, it fills the banner,
 * name, price, stock, parameter rows and a grid of recommended goods, and keeps the product in
 * goods for later clicks. Add-to-cart and buy-now both send the same add-to-cart request for
 * quantity "1", and isAdd records which one was pressed. When showAddGoods gets the result,
 * add-to-cart ends with a toast, while buy-now sends a checkout request for the new cart id, and
 * showCheckout then opens the order screen. The cart button posts a "shop_cart" EventBus message
 * and closes this screen.
 */
package com.zensabex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.adapter.MallDetailRecommendAdapter;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.shop.bean.MallCheckoutBean;
import com.zensabex.shop.bean.MallGoodsDetailBean;
import com.zensabex.shop.contract.MallAddCartContract;
import com.zensabex.shop.contract.MallCheckoutContract;
import com.zensabex.shop.contract.MallGoodsDetailContract;
import com.zensabex.shop.presenter.MallAddCartPresenter;
import com.zensabex.shop.presenter.MallCheckoutPresenter;
import com.zensabex.shop.presenter.MallGoodsDetailPresenter;
import com.zensabex.shop.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情页面
 */
public class MallGoodsDetailActivity extends BaseActivity implements View.OnClickListener, MallGoodsDetailContract.View,
        MallAddCartContract.View, MallCheckoutContract.View {
    private TextView tvBack,tvGoodsName,tvGoodsPrice,tvGoodsStock,
    tvGoodsAddShopCart,tvGoodsBuyNow,tvGoodsIntroduce,tvComments;
    private LinearLayout llGoodsShopCart,llProduct,llComments;
    private RecyclerView rvRecommendGoods;
    private LoadingDialog loadingDialog;
    private String goodsId;
    private MallGoodsDetailPresenter presenter;
    private MallAddCartPresenter addCartPresenter;
    private MallCheckoutPresenter checkoutPresenter;

    private MallDetailRecommendAdapter adapter;

    private List<MallGoodsDetailBean.RecommendsBean> recommendList = new ArrayList<>();

    /**
     * Null until showGoodsDetail has run, and it stays null if the response carries no goods; the
     * introduction, comment and checkout paths all check it before reading it.
     */
    private MallGoodsDetailBean.GoodsBean goods;

    /**
     * Written just before each add-to-cart request and read when its result arrives, so after two
     * quick clicks the last one decides whether the result is only confirmed or goes on to
     * checkout.
     */
    private boolean isAdd = false;
    private Banner mallBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_goods_detail);
        loadingDialog = new LoadingDialog(this,"加载中...",R.mipmap.ic_dialog_loading);
        goodsId = getIntent().getStringExtra("goodsId");
        //初始化P层
        presenter = new MallGoodsDetailPresenter(this);
        addCartPresenter = new MallAddCartPresenter(this);
        checkoutPresenter = new MallCheckoutPresenter(this);
        //初始化view
        initViews();
        //网络请求
        initHttp();

        adapter = new MallDetailRecommendAdapter(this,recommendList,R.layout.layout_station_goods_item);
        // The grid has four spans but cannot scroll vertically by itself, so all rows are laid out
        // at once inside the page.
        GridLayoutManager manager = new GridLayoutManager(this,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each item takes 2 of the 4 spans, giving two items per row; for example, 5
                // recommendations fill 3 rows.
                return 2;
            }
        });
        rvRecommendGoods.setLayoutManager(manager);
        rvRecommendGoods.setAdapter(adapter);
        rvRecommendGoods.setNestedScrollingEnabled(false);
    }

    private void initHttp() {
        presenter.getGoodsDetail(goodsId);

    }

    private void initViews() {
        tvBack = findViewById(R.id.tv_back);

        tvGoodsName = findViewById(R.id.goods_name);
        tvGoodsPrice = findViewById(R.id.goods_price);
        tvGoodsStock = findViewById(R.id.goods_stock);

        llGoodsShopCart = findViewById(R.id.goods_shop_cart);
        tvGoodsAddShopCart = findViewById(R.id.goods_add_shopCart);
        tvGoodsBuyNow = findViewById(R.id.goods_buy_now);
        rvRecommendGoods = findViewById(R.id.rv_recommend_goods);
        mallBanner = findViewById(R.id.mall_banner);
        llProduct = findViewById(R.id.ll_product);
        tvGoodsIntroduce = findViewById(R.id.tv_goods_introduce);
        llComments = findViewById(R.id.ll_comments);
        tvComments = findViewById(R.id.tv_comments);

        tvBack.setOnClickListener(this);
        tvGoodsAddShopCart.setOnClickListener(this);
        tvGoodsBuyNow.setOnClickListener(this);
        llGoodsShopCart.setOnClickListener(this);
        tvGoodsIntroduce.setOnClickListener(this);
        llComments.setOnClickListener(this);
        mallBanner.setImageLoader(new GlideImageLoader());

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.goods_add_shopCart) {//添加购物车
            isAdd = true;
            // The user id is passed for two parameters of the add-to-cart call, and the quantity
            // is always "1".
            addCartPresenter.addGoodsToCart(goodsId,"1",UserSP.getUserId(),UserSP.getUserId());
        } else if (id == R.id.goods_buy_now) {//立即购买
            isAdd = false;
            addCartPresenter.addGoodsToCart(goodsId,"1",UserSP.getUserId(),UserSP.getUserId());
        } else if (id == R.id.goods_shop_cart) {//购物车
            EventBus.getDefault().post(new EventMessage("shop_cart"));
            finish();
        } else if (id == R.id.tv_goods_introduce) {//商品介绍

            Intent intent1 = new Intent(this, MallGoodsIntroduceActivity.class);
            // The introduction is attached only when it is non-empty; otherwise
            // MallGoodsIntroduceActivity gets no extra and shows its no-data text.
            if (goods != null && !TextUtils.isEmpty(goods.getIntroduction())){
                intent1.putExtra("introduce", goods.getIntroduction());
            }
            startActivity(intent1);
        } else if (id == R.id.ll_comments) {//商品评价
            // Before the detail has loaded there is no product id to pass, so the click does
            // nothing.
            if (goods == null) {
                return;
            }
            Intent intent = new Intent(this, MallGoodsCommentActivity.class);
            intent.putExtra("goodsId",goods.getId());
            startActivity(intent);
        }

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this,"加载中...",R.mipmap.ic_dialog_loading);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String msg) {
        // The loading dialog is closed here as well, so a failed request does not leave it on
        // screen.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCheckout(MallCheckoutBean checkoutBean, String imageStart) {
        // A null checkout result opens nothing. The department is added only if the product detail
        // has already loaded.
        if (checkoutBean != null){
            Intent intent = new Intent(this,MallOrderActivity.class);
            intent.putExtra("checkout",checkoutBean);
            if (goods != null) {
                intent.putExtra("department",goods.getDepartment());
            }
            intent.putExtra("imageStart",imageStart);
            startActivity(intent);
        }
    }
    @Override
    public void showAddGoods(int cartId) {
        if (isAdd){//添加购物车
            Toast.makeText(this,"成功添加商品",Toast.LENGTH_SHORT).show();
        } else {
            // The second step of buy-now sends the application's token, the user id and the cart
            // id from the add-to-cart result, as a string, to checkout.
            checkoutPresenter.checkout(((BaseApplication)getApplication()).token,UserSP.getUserId(),cartId+"",UserSP.getUserId());
        }
    }

    @Override
    public void showGoodsDetail(MallGoodsDetailBean bean, String imageStart) {
        // If the response has no goods, only the recommendations below are filled and the header
        // views keep their layout defaults.
        goods = bean.getGoods();
        List<String> images = new ArrayList<>();
        if (goods != null){
            int socreCount = goods.getScore_count();
            // For example, a score count of 12 shows as "商品评价(12)".
            tvComments.setText("商品评价("+socreCount+")");
            List<MallGoodsDetailBean.GoodsBean.ProductImagesBean> productImages = goods.getProductImages();
            if (productImages != null && productImages.size() > 0){

                for (int i = 0; i < productImages.size();i++){
                    // Each banner URL is imageStart followed by the image's large path. The banner
                    // is only configured and started when at least one image exists, and it
                    // switches slides every 5000 ms.
                    images.add(imageStart + productImages.get(i).getLarge());
                }
                mallBanner.setImages(images);
                mallBanner.setIndicatorGravity(1);
                mallBanner.setDelayTime(5000);
                mallBanner.start();
            }

            tvGoodsName.setText(goods.getName());

            if (!TextUtils.isEmpty(goods.getUnit())){
                // The price is rounded to two decimals, and the unit is appended when it is
                // present; for example, price 12.5 with unit "kg" shows "￥12.50/kg", and with no
                // unit it shows "￥12.50".
                tvGoodsPrice.setText(String.format("￥%.2f",Float.valueOf(goods.getPrice())) + "/" + goods.getUnit());
            } else {
                tvGoodsPrice.setText(String.format("￥%.2f",Float.valueOf(goods.getPrice())));
            }
            tvGoodsStock.setText("剩余: "+goods.getAvailableStock());

            List<MallGoodsDetailBean.GoodsBean.ParameterValuesBean> paramValues = goods.getParameterValues();
            if (paramValues != null && paramValues.size() > 0){
                //添加产品参数
                addProductParam(paramValues);
            }
        }
        List<MallGoodsDetailBean.RecommendsBean> recommends = bean.getRecommends(); //获取到推荐商品
        if (recommends != null && recommends.size() > 0){
            // Recommendations are appended to the list the adapter shows, so a second detail
            // response would add to the earlier items instead of replacing them.
            recommendList.addAll(recommends);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flattens all parameter groups into one column of "name : value" rows added to llProduct.
     * Group boundaries are not shown, so two groups with 3 and 2 entries produce 5 rows in a row.
     */
    private void addProductParam(List<MallGoodsDetailBean.GoodsBean.ParameterValuesBean> paramValues) {
        for (int i = 0; i < paramValues.size(); i++){
            List<MallGoodsDetailBean.GoodsBean.ParameterValuesBean.EntriesBean> entries = paramValues.get(i).getEntries();
            if (entries != null && entries.size() > 0){
                for (int j = 0; j < entries.size(); j++){
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_product_param,null);
                    TextView tv = view.findViewById(R.id.tv_group);
                    MallGoodsDetailBean.GoodsBean.ParameterValuesBean.EntriesBean entriesBean = entries.get(j);
                    tv.setText(entriesBean.getName()+" : "+ entriesBean.getValue());
                    llProduct.addView(view);
                }
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Autoplay restarts each time the screen becomes visible again, and onDestroy stops it
        // when the screen is torn down.
        mallBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mallBanner.stopAutoPlay();
    }
}
