/*
 * Hosts the mall's four tabs in one screen. The home and category tabs are views in the layout
 * that are shown or hidden, while the cart and my tabs are fragments placed into fl_mall_content.
 * onCreate wires the views and fills five RecyclerViews from lists the activity owns. It asks
 * MallHomePresenter for the banner, often-bought, hot and recommended goods, and
 * MallCategoryPresenter for the categories. Each presenter answers through a show* callback, which
 * refills a list and notifies its adapter. The category answer chains into chooseCategory, which
 * requests that category's goods for the station in mid. The EventBus registration spans onCreate
 * to onDestroy.
 */
package com.zensabex.shop.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.adapter.MallHotBrandAdapter;
import com.zensabex.shop.adapter.MallOftenBuyAdapter;
import com.zensabex.shop.adapter.MallRecommendAdapter;
import com.zensabex.shop.adapter.StationCategoryAdapter;
import com.zensabex.shop.adapter.StationGoodsAdapter;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.shop.bean.MallAdBean;
import com.zensabex.shop.bean.MallCategoryBean;
import com.zensabex.shop.bean.MallHotBrandBean;
import com.zensabex.shop.bean.MallOftenBuyBean;
import com.zensabex.shop.bean.MallRecommendBean;
import com.zensabex.shop.bean.MallStationGoodsBean;
import com.zensabex.shop.contract.MallCategoryContract;
import com.zensabex.shop.contract.MallHomeContract;
import com.zensabex.shop.frag.MallCartFragment;
import com.zensabex.shop.frag.MallMyFragment;
import com.zensabex.shop.presenter.MallCategoryPresenter;
import com.zensabex.shop.presenter.MallHomePresenter;
import com.zensabex.shop.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The mall's entry (商城) with four tabs. 首页: the advert banner and the first goods of 我常买, 热卖榜单
 * and 推荐, each with 更多 (MallMoreGoodsActivity). 分类: the goods of a category at the chosen station
 * (MallChooseStationActivity; none chosen: all stations). 购物车 and 我的: MallCartFragment and
 * MallMyFragment. 搜索 in the title opens MallSearchActivity for the chosen station.
 * The extra "url" is the mall page the caller opens: a goods page (its item_id) opens that goods'
 * detail over the mall; another page, the mall's home. The goods detail's cart button posts
 * EventMessage "shop_cart", which shows the cart tab.
 */
public class MallActivity extends BaseActivity implements View.OnClickListener, MallHomeContract.View,
        MallCategoryContract.View {

    /**
     * Tab indexes match the order of tabViews, so a tab's position in that array is its index for
     * showTab.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_CART = 2;
    public static final int TAB_MY = 3;
    /**
     * Request code for the station chooser, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_STATION = 1;

    private TextView[] tabViews;
    private View homeView;
    private View categoryView;
    /**
     * Null until that tab first shows, unless the fragment manager still holds a fragment tagged
     * "cart" or "my" when the activity is created again.
     */
    private Fragment cartFragment;
    private Fragment myFragment;
    private Banner adBanner;
    private TextView tvStationName;
    private LoadingDialog loadingDialog;
    private MallHomePresenter homePresenter;
    private MallCategoryPresenter categoryPresenter;
    /**
     * The five lists are cleared and refilled in place, never replaced, before the matching
     * adapter is notified.
     */
    private final List<MallOftenBuyBean> oftenBuyList = new ArrayList<>();
    private final List<MallHotBrandBean.ListBean> hotList = new ArrayList<>();
    private final List<MallRecommendBean.ListBean> recommendList = new ArrayList<>();
    private final List<MallCategoryBean> categoryList = new ArrayList<>();
    private final List<MallStationGoodsBean.ListBean> goodsList = new ArrayList<>();
    private MallOftenBuyAdapter oftenBuyAdapter;
    private MallHotBrandAdapter hotAdapter;
    private MallRecommendAdapter recommendAdapter;
    private StationCategoryAdapter categoryAdapter;
    private StationGoodsAdapter goodsAdapter;
    /**
     * The chosen station's id; empty for all stations.
     */
    private String mid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        // Registered before any presenter call and unregistered in onDestroy, so the cart event
        // can reach the activity for as long as it exists.
        EventBus.getDefault().register(this);
        // One dialog, reused by showLoading and hideLoading.
        loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("商城");
        TextView tvSearch = findViewById(R.id.tv_right_text);
        tvSearch.setText("搜索");
        tvSearch.setOnClickListener(this);
        homeView = findViewById(R.id.sv_mall_home);
        categoryView = findViewById(R.id.ll_mall_category);
        tabViews = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_category),
                findViewById(R.id.tv_tab_cart), findViewById(R.id.tv_tab_my)};
        // All four tabs share this activity's onClick, which maps a tab to its position in the
        // array.
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.tv_more_often_buy).setOnClickListener(this);
        findViewById(R.id.tv_more_hot).setOnClickListener(this);
        findViewById(R.id.tv_more_recommend).setOnClickListener(this);
        tvStationName = findViewById(R.id.tv_station_name);
        tvStationName.setOnClickListener(this);
        adBanner = findViewById(R.id.mall_banner);
        adBanner.setImageLoader(new GlideImageLoader());

        // The three home lists reuse one row layout.
        oftenBuyAdapter = new MallOftenBuyAdapter(this, oftenBuyList, R.layout.layout_mall_more_item);
        hotAdapter = new MallHotBrandAdapter(this, hotList, R.layout.layout_mall_more_item);
        recommendAdapter = new MallRecommendAdapter(this, recommendList, R.layout.layout_mall_more_item);
        initList(R.id.rv_mall_often_buy, new LinearLayoutManager(this), oftenBuyAdapter);
        initList(R.id.rv_mall_hot_brand, new LinearLayoutManager(this), hotAdapter);
        initList(R.id.rv_mall_recommend, new LinearLayoutManager(this), recommendAdapter);
        categoryAdapter = new StationCategoryAdapter(this, categoryList, R.layout.layout_station_category_item);
        // Tapping a category marks it as selected and reloads the goods grid for it.
        categoryAdapter.setOnItemClickListener((itemView, viewType, position) -> chooseCategory(position));
        goodsAdapter = new StationGoodsAdapter(this, goodsList, R.layout.layout_station_goods_item);
        initList(R.id.rv_category, new LinearLayoutManager(this), categoryAdapter);
        // Goods show two per row.
        initList(R.id.rv_category_goods, new GridLayoutManager(this, 2), goodsAdapter);

        homePresenter = new MallHomePresenter(this);
        categoryPresenter = new MallCategoryPresenter(this);
        // The answer to each request comes back through the matching show* method below.
        homePresenter.getAd();
        homePresenter.getBuy(UserSP.getUserId());
        homePresenter.getHot("1", "4");
        homePresenter.getRecommend("1", "4");
        // Its answer selects the first category, which in turn requests that category's goods.
        categoryPresenter.getGoodsCategory();
        // After the activity is recreated, the fragment manager may already hold these fragments;
        // finding them by tag keeps showTab from adding second copies.
        cartFragment = getFragmentManager().findFragmentByTag("cart");
        myFragment = getFragmentManager().findFragmentByTag("my");
        // Must follow the lookups so that any fragments found are hidden.
        showTab(TAB_HOME);

        String url = getIntent().getStringExtra("url");
        // The item id comes from the url's query string. For a url whose query is item_id=42 it is
        // "42" and the detail opens; a url without item_id gives null and only the mall shows.
        String itemId = url == null ? null : Uri.parse(url).getQueryParameter("item_id");
        if (!TextUtils.isEmpty(itemId)) {
            Intent intent = new Intent(this, MallGoodsDetailActivity.class);
            intent.putExtra("goodsId", itemId);
            startActivity(intent);
        }
    }

    private void initList(int id, RecyclerView.LayoutManager manager, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is off on every list, so a list inside the home scroll view scrolls
        // with the page instead of by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. A view matching none of the fixed ids is looked up among the four
        // tabs by identity, and its array index becomes the tab shown.
        int id = v.getId();
        if (id == R.id.tv_right_text) {
            Intent intent = new Intent(this, MallSearchActivity.class);
            // The search gets the station chosen at this moment; a later change here does not
            // reach a search already open.
            intent.putExtra("stationId", mid);
            startActivity(intent);
        } else if (id == R.id.tv_station_name) {
            // The answer comes back in onActivityResult under REQUEST_CODE_STATION.
            startActivityForResult(new Intent(this, MallChooseStationActivity.class), REQUEST_CODE_STATION);
        } else if (id == R.id.tv_more_often_buy) {
            showMore(MallMoreGoodsActivity.OFTEN_BUY);
        } else if (id == R.id.tv_more_hot) {
            showMore(MallMoreGoodsActivity.HOT_BRAND);
        } else if (id == R.id.tv_more_recommend) {
            showMore(MallMoreGoodsActivity.RECOMMEND);
        } else {
            for (int i = 0; i < tabViews.length; i++) {
                if (v == tabViews[i]) {
                    showTab(i);
                }
            }
        }
    }

    private void showMore(String from) {
        Intent intent = new Intent(this, MallMoreGoodsActivity.class);
        // FROM carries one of the three MallMoreGoodsActivity list constants.
        intent.putExtra(MallMoreGoodsActivity.FROM, from);
        startActivity(intent);
    }

    /**
     * Shows one tab; the cart and my tabs are added the first time they show, then shown and
     * hidden (the cart reloads each time it shows again).
     */
    public void showTab(int index) {
        // An index outside 0..3 selects no label, hides both views and hides both fragments.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        homeView.setVisibility(index == TAB_HOME ? View.VISIBLE : View.GONE);
        categoryView.setVisibility(index == TAB_CATEGORY ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Only the first show creates a fragment; its tag lets onCreate find it again after
        // recreation.
        if (index == TAB_CART && cartFragment == null) {
            cartFragment = new MallCartFragment();
            transaction.add(R.id.fl_mall_content, cartFragment, "cart");
        } else if (index == TAB_MY && myFragment == null) {
            myFragment = new MallMyFragment();
            transaction.add(R.id.fl_mall_content, myFragment, "my");
        }
        // For the home or category tab, shown is null, so the loop hides both fragments.
        Fragment shown = index == TAB_CART ? cartFragment : index == TAB_MY ? myFragment : null;
        for (Fragment fragment : new Fragment[]{cartFragment, myFragment}) {
            // The null check keeps a fragment that does not exist from matching shown when shown
            // is null too.
            if (fragment != null && fragment == shown) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Lets the switch go through even after the activity's state has been saved, in which case
        // the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    private void chooseCategory(int position) {
        // Exactly one category is left selected: the one at position.
        for (int i = 0; i < categoryList.size(); i++) {
            categoryList.get(i).setSelect(i == position);
        }
        categoryAdapter.notifyDataSetChanged();
        // The old goods are cleared at once, so the grid does not show another category's goods
        // while the new page loads.
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        // Uses the current mid, so a station change re-runs this for the selected category.
        categoryPresenter.getCategoryGoods(mid, categoryList.get(position).getId(), "1", "20");
    }

    /**
     * Puts a page of goods into a list, each image with the server's image prefix.
     */
    private <T extends MallOftenBuyBean> void fill(List<T> target, List<T> page, String imageStart,
                                                   RecyclerView.Adapter<?> adapter) {
        target.clear();
        // A null page empties the list, and the adapter is still notified so the rows disappear.
        if (page != null) {
            for (T bean : page) {
                // The beans are changed in place: with imageStart "S/" and image "a.jpg", the
                // image becomes "S/a.jpg", so passing the same beans twice prefixes them twice.
                bean.setImage(imageStart + bean.getImage());
            }
            target.addAll(page);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAd(List<MallAdBean> list, String imageStart) {
        // A null or empty list leaves the banner as it was.
        if (list != null && list.size() > 0) {
            List<String> images = new ArrayList<>();
            for (MallAdBean bean : list) {
                images.add(imageStart + bean.getImage());
            }
            adBanner.setImages(images);
            adBanner.start();
        }
    }

    @Override
    public void showBuy(List<MallOftenBuyBean> list, String imageStart) {
        fill(oftenBuyList, list, imageStart, oftenBuyAdapter);
    }

    @Override
    public void showHot(MallHotBrandBean bean, String imageStart) {
        // A missing bean is passed on as a null page, which empties the list.
        fill(hotList, bean == null ? null : bean.getList(), imageStart, hotAdapter);
    }

    @Override
    public void showRecommend(MallRecommendBean bean, String imageStart) {
        fill(recommendList, bean == null ? null : bean.getList(), imageStart, recommendAdapter);
    }

    @Override
    public void showGoodsCategory(List<MallCategoryBean> list) {
        categoryList.clear();
        if (list != null) {
            categoryList.addAll(list);
        }
        // Selecting the first category at once loads its goods; an empty answer loads no goods.
        if (categoryList.size() > 0) {
            chooseCategory(0);
        }
    }

    @Override
    public void showGoods(MallStationGoodsBean bean, String imageStart) {
        fill(goodsList, bean == null ? null : bean.getList(), imageStart, goodsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The station chooser answers result code 2 with the station's "mid" and "name" (both
        // empty for all stations).
        if (requestCode == REQUEST_CODE_STATION && resultCode == 2 && data != null) {
            mid = data.getStringExtra("mid");
            String name = data.getStringExtra("name");
            tvStationName.setText(TextUtils.isEmpty(name) ? "全部站点" : name);
            // The selected category is reloaded for the new station; with no category selected,
            // nothing reloads.
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).isSelect()) {
                    chooseCategory(i);
                }
            }
        }
    }

    /**
     * Delivered on the main thread because showTab touches views and fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // TextUtils.equals treats a null message as different from "shop_cart".
        if (TextUtils.equals(message.message, "shop_cart")) {
            showTab(TAB_CART);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is showing, so a hide call with no dialog showing does
        // nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String message) {
        // Closes the loading dialog before the toast, so a failed request does not leave it
        // spinning.
        hideLoading();
        ToastUtils.shortToast(message);
    }

    /**
     * The presenters are built in onCreate, so the presenter handed in here is not kept.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play runs only while the activity is started; onStop pauses it.
        adBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
