/*
 * Shows the full list for one of three mall sections: often-bought goods, the hot-sale list or
 * recommendations, chosen by the "from" intent extra. onCreate reads the extra and creates the
 * presenter. initView then shows the matching RecyclerView and configures load-more, and initHttp
 * sends the first request. The presenter answers through showBuy, showHot or showRecommend, which
 * prefix image paths, append to the backing list and notify its adapter. The hot and recommend
 * sections page through number and size, and the last response decides whether load-more asks for
 * another page.
 */
package com.zensabex.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.adapter.MallHotBrandAdapter;
import com.zensabex.shop.adapter.MallOftenBuyAdapter;
import com.zensabex.shop.adapter.MallRecommendAdapter;
import com.zensabex.shop.bean.MallAdBean;
import com.zensabex.shop.bean.MallHotBrandBean;
import com.zensabex.shop.bean.MallOftenBuyBean;
import com.zensabex.shop.bean.MallRecommendBean;
import com.zensabex.shop.contract.MallHomeContract;
import com.zensabex.shop.presenter.MallHomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MallMoreGoodsActivity extends BaseActivity implements MallHomeContract.View {

    private TextView tvBack;
    private TextView tvTitle;
    /**
     * Section key taken from the intent; compared against OFTEN_BUY, HOT_BRAND and RECOMMEND to
     * pick the title, the visible list and the request.
     */
    private String from;
    private RecyclerView rvMallOftenBuy;
    private RecyclerView rvMallHotBrand;
    private RecyclerView rvMallRecommend;
    private MallHomePresenter mPresenter;
    /**
     * Page number of the most recent paged request; starts at 1 and is only incremented by
     * load-more when the last response reports more pages.
     */
    private int number = 1;
    /**
     * Page size sent with every hot or recommend request.
     */
    private int size = 10;
    private MallOftenBuyAdapter oftenBuyAdapter;
    private MallHotBrandAdapter hotBrandAdapter;
    private MallRecommendAdapter recommendAdapter;
    private List<MallOftenBuyBean> oftenBuyList = new ArrayList<>();
    private List<MallHotBrandBean.ListBean> hotBrandList = new ArrayList<>();
    private List<MallRecommendBean.ListBean> recommendList = new ArrayList<>();
    private SmartRefreshLayout refreshMall;
    /**
     * Last hot-list response, kept so load-more can compare its page number with the total page
     * count; null until the first response arrives.
     */
    private MallHotBrandBean hotBrandBean;
    /**
     * Last recommend response, used by load-more the same way as hotBrandBean.
     */
    private MallRecommendBean recommendBean;
    /**
     * Intent extra key whose value must be one of the three section constants below.
     */
    public static final String FROM = "from";
    public static final String OFTEN_BUY = "often_buy";
    public static final String HOT_BRAND = "hot_brand";
    public static final String RECOMMEND = "recommend";
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_more_goods);
        from = getIntent().getStringExtra(FROM);
        dialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        // The presenter reports back to this activity through the MallHomeContract.View callbacks.
        mPresenter = new MallHomePresenter(this);
        // initView runs before initHttp so the adapters and their lists exist before any response
        // can be delivered.
        initView();
        initHttp();
    }

    private void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        rvMallOftenBuy = (RecyclerView) findViewById(R.id.rv_mall_often_buy);
        rvMallHotBrand = (RecyclerView) findViewById(R.id.rv_mall_hot_brand);
        rvMallRecommend = (RecyclerView) findViewById(R.id.rv_mall_recommend);
        refreshMall = (SmartRefreshLayout) findViewById(R.id.mall_refresh);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the matching section is configured; if "from" matches none of the constants,
        // nothing here changes and initHttp sends no request.
        if (TextUtils.equals(from, OFTEN_BUY)) {
            tvTitle.setText("我常买");
            rvMallOftenBuy.setVisibility(View.VISIBLE);
            //禁用刷新控件
            refreshMall.setEnableLoadMore(false);
            refreshMall.setEnableRefresh(false);
        } else if (TextUtils.equals(from, HOT_BRAND)) {
            tvTitle.setText("热卖榜单");
            // Hot and recommend lists are paged, so load-more is on while pull-to-refresh stays
            // off.
            refreshMall.setEnableLoadMore(true);
            refreshMall.setEnableRefresh(false);
            rvMallHotBrand.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(from, RECOMMEND)) {
            tvTitle.setText("推荐");
            refreshMall.setEnableLoadMore(true);
            refreshMall.setEnableRefresh(false);
            rvMallRecommend.setVisibility(View.VISIBLE);
        }


        // All three adapters are built whatever the section, each bound to the field list that its
        // callback appends to, and all share one item layout.
        oftenBuyAdapter = new MallOftenBuyAdapter(this, oftenBuyList, R.layout.layout_mall_more_item);
        LinearLayoutManager manager = new LinearLayoutManager(this) {

            @Override

            public boolean canScrollVertically() {

                // Returning false stops the RecyclerView from scrolling vertically on its own.
                return false;

            }

        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvMallOftenBuy.setLayoutManager(manager);
        rvMallOftenBuy.setAdapter(oftenBuyAdapter);

        hotBrandAdapter = new MallHotBrandAdapter(this, hotBrandList, R.layout.layout_mall_more_item);
        LinearLayoutManager hotBrandManager = new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvMallHotBrand.setLayoutManager(hotBrandManager);
        rvMallHotBrand.setAdapter(hotBrandAdapter);

        recommendAdapter = new MallRecommendAdapter(this, recommendList, R.layout.layout_mall_more_item);
        LinearLayoutManager recommendManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvMallRecommend.setLayoutManager(recommendManager);
        rvMallRecommend.setAdapter(recommendAdapter);


        // Load-more only requests the next page when the last response has pageNumber below
        // totalPage. Example: pageNumber 1, totalPage 3 makes number 2 and requests page 2. At
        // pageNumber 3 of 3 a toast is shown instead. With no stored response nothing is
        // requested.
        refreshMall.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (TextUtils.equals(from, HOT_BRAND)) {
                    if (hotBrandBean != null) {
                        if (hotBrandBean.getPageNumber() < hotBrandBean.getTotalPage()) {
                            number++;
                            mPresenter.getHot(String.valueOf(number), String.valueOf(size));
                        } else {
                            ToastUtils.shortToast("已加载完");
                        }
                    }
                } else if (TextUtils.equals(from, RECOMMEND)) {
                    if (recommendBean != null) {
                        if (recommendBean.getPageNumber() < recommendBean.getTotalPage()) {
                            number++;
                            mPresenter.getRecommend(String.valueOf(number), String.valueOf(size));
                        } else {
                            ToastUtils.shortToast("已加载完");
                        }
                    }
                }
                // Called in every branch, right away, so the footer stops before the next page's
                // response arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Sends the first request for the chosen section; often-bought is fetched by user id without
     * paging, the others with page number and size.
     */
    private void initHttp() {
        if (TextUtils.equals(from, OFTEN_BUY)) {
            mPresenter.getBuy(UserSP.getUserId());
        } else if (TextUtils.equals(from, HOT_BRAND)) {
            mPresenter.getHot(String.valueOf(number), String.valueOf(size));
        } else if (TextUtils.equals(from, RECOMMEND)) {
            mPresenter.getRecommend(String.valueOf(number), String.valueOf(size));
        }
    }

    @Override
    public void showLoading() {
        // A missing dialog is only created here, not shown; an existing one is shown.
        if (dialog == null) {
            dialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        } else {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showFail(String message) {
        ToastUtils.shortToast(message);
    }

    @Override
    public void showAd(List<MallAdBean> list, String imageStart) {

    }

    @Override
    public void showBuy(List<MallOftenBuyBean> list, String imageStart) {
        // A null or empty list leaves the current list and adapter untouched.
        if (list != null) {
            if (list.size() > 0) {
                oftenBuyList.addAll(list);
                // Prefixes imageStart to the image path of each entry in the accumulated list
                // before the adapter is refreshed.
                for (MallOftenBuyBean bean : oftenBuyList) {
                    bean.setImage(imageStart + bean.getImage());
                }
                oftenBuyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showHot(MallHotBrandBean hotBrandBean, String imageStart) {
        // Stored even when null, so a null response makes later load-more calls request nothing.
        this.hotBrandBean = hotBrandBean;
        if (hotBrandBean != null) {
            List<MallHotBrandBean.ListBean> list = hotBrandBean.getList();
            if (list != null) {
                if (list.size() > 0) {
                    for (MallHotBrandBean.ListBean bean : list) {
                        // Image paths are prefixed before the page is appended, so only new
                        // entries are changed.
                        bean.setImage(imageStart + bean.getImage());
                    }
                    // Pages accumulate: each response is appended after the previous ones.
                    hotBrandList.addAll(list);
                    hotBrandAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showRecommend(MallRecommendBean recommendBean, String imageStart) {
        // Stored before the checks, so load-more always uses the latest page counts.
        this.recommendBean = recommendBean;
        if (recommendBean != null) {
            List<MallRecommendBean.ListBean> list = recommendBean.getList();
            if (list != null) {
                if (list.size() > 0) {
                    for (MallRecommendBean.ListBean bean : list) {
                        bean.setImage(imageStart + bean.getImage());
                    }
                    recommendList.addAll(list);
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
