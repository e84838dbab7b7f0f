/*
 * Drives the home tab: a fixed header menu, an advert banner, rolling booking text, a default-car
 * panel and a paged list of owner comments. Requests go to HomePagePresenter, and results come
 * back through the HomePageContract.View methods below. onCreateView registers with RxBus and
 * fires the first loads. showMyDefaultCar stores the default car in UserSP, then reloads adverts,
 * booking info and comments, so pull-to-refresh and car-change events restart that whole chain.
 * The car panel is redrawn from UserSP on resume and after a default car arrives.
 */
package com.zensabex.station.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.huanping.component.imagereview.ShowPhotoActivity;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.shop.view.MyFragmentActivity;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.R;
import com.zensabex.station.main.activity.AddCarActivity;
import com.zensabex.station.main.activity.AddressActivity;
import com.zensabex.station.main.activity.HtmlDetailActivity;
import com.zensabex.station.main.activity.MyCarListActivity;
import com.zensabex.station.main.adapter.CommentListAdapter;
import com.zensabex.station.main.adapter.FirstMenuListAdapter;
import com.zensabex.station.main.contract.HomePageContract;
import com.zensabex.station.main.model.AdvanceInfoModel;
import com.zensabex.station.main.model.AdvertModel;
import com.zensabex.station.main.model.CarOwnerCommentModel;
import com.zensabex.station.main.model.CarOwnerCommentModelList;
import com.zensabex.station.main.model.FirstHeaderMenuModel;
import com.zensabex.station.main.model.MyCarModel;
import com.zensabex.station.main.presenter.HomePagePresenter;
import com.zensabex.station.main.utils.CustomImageView;
import com.zensabex.station.main.utils.GlideImageLoader;
import com.zensabex.station.main.utils.Image;
import com.zensabex.station.main.utils.LooperTextView;
import com.zensabex.station.main.utils.NineGridlayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页tab fragment
 */
public class HomePageFragment extends BaseFragment implements HomePageContract.View {
    /**
     * Root view, inflated once in initView. Every widget lookup goes through it, and onCreateView
     * returns it.
     */
    private View mView;


    /**
     * 首页头部菜单
     */
    private RecyclerView mFirstHeaderMenuRc;
    private RecyclerView mCommentRv;
    private RefreshLayout mRefreshLayout;
    private LinearLayout mAddCarLly;    //未添加车辆布局
    private LinearLayout mAreadyAddLly; //已添加车辆布局
    private TextView mCarNoTv;         //车牌号码
    private TextView mCarBrandTv;     //品牌排放标准
    private RelativeLayout mCityLly;
    private TextView mCityTv;       //城市

    private LooperTextView mLooperTextView;
    private CommentListAdapter commentListAdapter;
    private HomePagePresenter mHomePagePresenter;
    /**
     * Comment page to request next. Pull-to-refresh resets it to 1 and load-more increments it.
     */
    private int mPageNum = 1;        //页数
    /**
     * Sent as the comment page size. showCommentList also uses it as the end-of-data threshold: a
     * page with fewer than 15 rows is the last one.
     */
    private int mPageRow = 15; //行数
    /**
     * Set once a short comment page arrives, and it blocks load-more until pull-to-refresh clears
     * it.
     */
    private boolean mHasNoMore;

    //首页头部菜单adapter
    private FirstMenuListAdapter mFirstMenuListAdapter;
    private Banner banner;
    /**
     * Replaced whenever adverts arrive. Banner click positions index into it, so it must match the
     * image list handed to the banner.
     */
    private List<AdvertModel> mAdvertList = new ArrayList();


    /**
     * Takes no arguments; all state comes from UserSP and the presenter.
     */
    public static HomePageFragment newInstance() {
        HomePageFragment homePageFragment = new HomePageFragment();
        return homePageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        RxBus.get().register(this);
        // Must run before addListener, which attaches listeners to the views found here.
        initView(inflater);

        addListener();

        // Created with this fragment as its view. Adverts, booking info and the first comment page
        // are requested here, and requested again once showMyDefaultCar answers, because that
        // callback repeats the same three loads.
        mHomePagePresenter = new HomePagePresenter(this);
        //加载默认车辆
        mHomePagePresenter.loadMyDefaultCar("", UserSP.getUserId());
        //验证用户登录状态
        mHomePagePresenter.checkLoginUser(UserSP.getUserName(), UserSP.getUserPwd());
        //加载首页广告列表
        mHomePagePresenter.loadAdvertList("", UserSP.getCodes());
        //加载首页滚动预约信息
        mHomePagePresenter.loadAdvanceInfoList("", UserSP.getCodes());
        //加载车主评论列表
        mHomePagePresenter.loadCarOwerCommentList(UserSP.getUserId(), mPageNum + "", mPageRow + "", UserSP.getCodes());


        return mView;
    }

    private void initView(LayoutInflater inflater) {
        // Inflated without a parent; the view is returned from onCreateView instead of being
        // attached here.
        mView = inflater.inflate(R.layout.fragment_home_page, null);
        mFirstHeaderMenuRc = mView.findViewById(R.id.rc_first_header_menu);
        mCommentRv = mView.findViewById(R.id.rc_comment);
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mAddCarLly = mView.findViewById(R.id.ll_no_add_car);
        mAreadyAddLly = mView.findViewById(R.id.ll_added_car);
        mCarNoTv = mView.findViewById(R.id.tv_car_no);
        mCarBrandTv = mView.findViewById(R.id.tv_brand_type_distance);
        mCityLly = mView.findViewById(R.id.rl_header);
        mCityTv = mView.findViewById(R.id.tv_city);

        mLooperTextView = mView.findViewById(R.id.vt_complate_servers);

        banner = mView.findViewById(R.id.banner);

        // Runs after both RecyclerViews are found. The banner gets its Glide loader before any
        // images are set. The header city is overwritten only when a location city is stored.
        initFirstRc();
        banner.setImageLoader(new GlideImageLoader());
        if (!TextUtils.isEmpty(UserSP.getLocationCity()))
            mCityTv.setText(UserSP.getLocationCity());
    }

    private void addListener() {
        mAddCarLly.setOnClickListener(view -> {
                    startActivity(new Intent(HomePageFragment.this.getActivity(), AddCarActivity.class));
                }
        );

        mCityLly.setOnClickListener(view -> {
            // When haveAll returns false, only a toast is shown and the address picker does not
            // open.
            if (MmStationPermissionFragment.haveAll(getActivity(), getChildFragmentManager()))
                //已经开启定位权限，启动地址定位选择
                startActivity(new Intent(HomePageFragment.this.getActivity(), AddressActivity.class));
            else
                ToastUtils.shortToast("请授予位置权限");
        });

        //切换车辆
        mView.findViewById(R.id.iv_change_car).setOnClickListener(view -> startActivity(new Intent(HomePageFragment.this.getActivity(), MyCarListActivity.class)));

        //轮播图片点击
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes mAdvertList, the same list whose picture URLs went to the
                // banner. An advert with an empty link does nothing on click, and the advert title
                // is sent both as title and as showTitle.
                if (!TextUtils.isEmpty(mAdvertList.get(position).getLink())) {
                    Intent intent = new Intent(getActivity(), HtmlDetailActivity.class);
                    intent.putExtra("title", mAdvertList.get(position).getTitle());
                    intent.putExtra("showTitle", mAdvertList.get(position).getTitle());
                    intent.putExtra("webHtml", mAdvertList.get(position).getLink());
                    startActivity(intent);
                }
            }
        });


        // 刷新监听。
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh only resets paging and reloads the default car. showMyDefaultCar then
                // requests page 1 of comments with the adverts and booking info. The refresh
                // indicator is finished before those requests go out.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mHomePagePresenter.loadMyDefaultCar("", UserSP.getUserId());
            }
        });


        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter advances and the next page is requested, unless the last page
                // has already arrived.
                refreshlayout.finishLoadMore();
                if (!mHasNoMore) {
                    // Example: after pages 1 and 2 each returned 15 rows, mPageNum becomes 3 and
                    // page 3 is requested. If page 3 returns 7 rows, showCommentList sets
                    // mHasNoMore, and later load-more gestures only close the indicator.
                    mPageNum++;
                    mHomePagePresenter.loadCarOwerCommentList(UserSP.getUserId(), mPageNum + "", mPageRow + "", UserSP.getCodes());
                }
            }
        });
    }

    /**
     * Sets up both lists: a 4-column header menu filled from FirstHeaderMenuModel's list, and the
     * comment list with its click, like and image callbacks.
     */
    private void initFirstRc() {
        //头部菜单栏
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the header menu from scrolling by itself inside the page.
                return false;
            }
        };
        mFirstHeaderMenuRc.setLayoutManager(layoutManager);
        mFirstMenuListAdapter = new FirstMenuListAdapter(getActivity());
        FirstHeaderMenuModel firstHeaderMenuModel = new FirstHeaderMenuModel();
        mFirstMenuListAdapter.setData(firstHeaderMenuModel.getModelList());
        mFirstHeaderMenuRc.setAdapter(mFirstMenuListAdapter);

        // Menu items are routed by their display name. The first two names open the same station
        // screen with the name as type; an item matching none of the four names does nothing.
        mFirstMenuListAdapter.setOnItemClickListener(item -> {

            //尾气治理
            if (item.getMenuName().equals("尾气治理") || item.getMenuName().equals("爱车保养"))
                //跳转预约和详情页面
                ARouter.getInstance().build("/checkresult/SelectIMStationActivity")
                        .withString("type", item.getMenuName())
                        .navigation();
            else if (item.getMenuName().equals("超标查询")) {

                // The cast assumes the host activity is MainActivity. Any exception from the cast
                // or the navigation is caught and printed, so on failure the tap has no further
                // effect.
                try {
                    ((MainActivity) getActivity()).navigatorByPosition(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (item.getMenuName().equals("配件商城")) {

                startActivity(new Intent(getActivity(), MyFragmentActivity.class));
            }
        });


        mCommentRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mCommentRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        commentListAdapter = new CommentListAdapter(getActivity());

        //评论点击多个图片放大显示
        commentListAdapter.setmOnItemClickListener(new NineGridlayout.OnItemClickListener() {
            @Override
            public void onItemClick(CustomImageView pCustomImageView, List<Image> pList) {
                // A tap on an image with an empty URL opens nothing. Otherwise every URL in the
                // grid goes to the viewer, and index points at the tapped one. For example,
                // tapping the third of four images gives index 2. If two images share a URL, the
                // last match wins.
                if (!TextUtils.isEmpty(pCustomImageView.getUrl())) {
                    ArrayList<String> imgList = new ArrayList<>();
                    int imgIndex = 0;
                    for (int i = 0; i < pList.size(); i++) {
                        if (pList.get(i).getUrl().equals(pCustomImageView.getUrl()))
                            imgIndex = i;
                        imgList.add(pList.get(i).getUrl());
                    }
                    Intent intent = new Intent(HomePageFragment.this.getActivity(), ShowPhotoActivity.class);
                    intent.putStringArrayListExtra("imgList", imgList);
                    intent.putExtra("index", imgIndex);
                    startActivity(intent);
                }
            }
        });

        //评论条目点击动作
        commentListAdapter.setmOnCommentItemDeleteClickListener(new CommentListAdapter.OnCommentItemDeleteClickListener() {
            @Override
            public void onCommentItemClick(CarOwnerCommentModel pCarOwnerCommentModel) {
                // Appending to "" turns the comment id into the String extra pjId.
                ARouter.getInstance().build("/my/OrderEvaluateDetailActivity")
                        .withString("pjId", pCarOwnerCommentModel.getId() + "")
                        .navigation();
            }
        });

        //点赞点击动作
        commentListAdapter.setmOnDzClickListener(new CommentListAdapter.OnDzClickListener() {
            @Override
            public void onItemDzClick(int ixdex, CarOwnerCommentModel pCarOwnerCommentModel) {
                // Only the user and comment id are sent. The matching rows are updated later, in
                // showAddLikeAfter.
                mHomePagePresenter.addLike(UserSP.getUserId(), pCarOwnerCommentModel.getId());
            }
        });
        //评论点击动作
        commentListAdapter.setmOnPlClickListener(new CommentListAdapter.OnPlClickListener() {
            @Override
            public void onItemPlClick(CarOwnerCommentModel pCarOwnerCommentModel) {

            }
        });
        mCommentRv.setAdapter(commentListAdapter);
        //禁用嵌套滚动
        mCommentRv.setNestedScrollingEnabled(false);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the @Subscribe handlers from touching views after they are destroyed.
        RxBus.get().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        // Autoplay follows visibility: it starts in onStart and stops here, so the banner does not
        // cycle while the fragment is stopped.
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads only UserSP, so a car saved there while this fragment was paused shows up without
        // a new request.
        showDefaultCar();
    }

    /**
     * A non-empty stored plate shows the added-car panel, with brand and type joined by two tabs.
     * An empty plate shows the add-car prompt instead.
     */
    private void showDefaultCar() {
        if (!TextUtils.isEmpty(UserSP.getUserCar())) {

            mAreadyAddLly.setVisibility(View.VISIBLE);
            mAddCarLly.setVisibility(View.GONE);
            mCarNoTv.setText(UserSP.getUserCar());
            //设置车辆品牌车型信息
            mCarBrandTv.setText(UserSP.getUserCarBrand() + "\t\t" + UserSP.getUserCarType());
        } else {
            mAreadyAddLly.setVisibility(View.GONE);
            mAddCarLly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFail(String message) {
        ToastUtils.shortToast(message);
    }

    @Override
    public void showMyDefaultCar(List<MyCarModel> pListCar) {
        // Finds the first car flagged default and copies its plate, type line, engine type, brand
        // line and city into UserSP before redrawing. Each non-default car checked before it
        // clears the stored plate, so a list with no default ends with an empty plate, as does a
        // null or empty list. In every case, adverts, booking info and the comment page in
        // mPageNum are then reloaded.
        if (pListCar != null && pListCar.size() > 0) {
            for (int i = 0; i < pListCar.size(); i++) {

                //判断是否是默认车辆；
                if (pListCar.get(i).isIs_default_car()) {
                    UserSP.setUserCar(pListCar.get(i).getVehicle_number());
                    //判断年份信息
                    String productYear = "";
                    if (!TextUtils.isEmpty(pListCar.get(i).getProduct_year())) {
                        // Example: a product year of 2018 puts "2018款" and three tabs between
                        // vehicle type and displacement. With no year, the type is followed
                        // directly by three tabs and the displacement.
                        productYear = pListCar.get(i).getProduct_year() + "款\t\t\t";
                    }
                    UserSP.setUserCarType(pListCar.get(i).getVehicle_type() + "\t\t\t" + productYear +
                            pListCar.get(i).getVehicle_displacement());
                    UserSP.setUserCarEngineType(pListCar.get(i).getEngine_type());
                    UserSP.setUserCarBrand(pListCar.get(i).getBRAND() + "\t\t\t" + pListCar.get(i).getFuel_type()
                            + "\t\t\t" + pListCar.get(i).getEmission_standard());
                    mCityTv.setText(pListCar.get(i).getCity());
                    //存默认车辆城市
                    UserSP.setUserSpCurrentCity(pListCar.get(i).getCity());
                    showDefaultCar();
                    // Posted after the UserSP writes, so subscribers that read UserSP see the new
                    // car.
                    RxBus.get().post(new CommonEvent("changeCarNum"));
                    break;
                } else
                    UserSP.setUserCar("");
            }
        } else
            UserSP.setUserCar("");
        //加载首页广告列表
        mHomePagePresenter.loadAdvertList("", UserSP.getCodes());
        //加载首页滚动预约信息
        mHomePagePresenter.loadAdvanceInfoList("", UserSP.getCodes());
        //加载车主评论列表
        mHomePagePresenter.loadCarOwerCommentList(UserSP.getUserId(), mPageNum + "", mPageRow + "", UserSP.getCodes());

    }

    @Override
    public void showAdvertList(List<AdvertModel> pList) {
        // Only picture URLs go to the banner. The banner restarts with a 5000 ms delay each time
        // adverts arrive.
        mAdvertList = pList;
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < pList.size(); i++) {
            datas.add(pList.get(i).getPic_url());
        }
        banner.setImages(datas);
        banner.setIndicatorGravity(1);
        banner.setDelayTime(5000);
        banner.start();
    }

    @Override
    public void showServerList(List<AdvanceInfoModel> pList) {

        List<String> advanceInfo = new ArrayList<>();
        for (int i = 0; i < pList.size(); i++) {
            // Only each item's key is shown in the rolling text.
            advanceInfo.add(pList.get(i).getKey());
        }
        mLooperTextView.setTipList(advanceInfo);
    }

    @Override
    public void showCommentList(CarOwnerCommentModelList pList) {
        //判断数据是否是最后一页
        if (pList.getList().size() < mPageRow)
            mHasNoMore = true;
        // The page number in the response decides between replacing and appending. Page 1 replaces
        // the adapter data, and any other page is appended to the adapter's existing list.
        // Example: with 15 rows per page, a page 2 response of 15 rows is appended and load-more
        // stays on; 9 rows are appended and load-more ends.
        if (pList.getPageNo() == 1)
            commentListAdapter.setData(pList.getList());
        else {
            commentListAdapter.getData().addAll(pList.getList());
            commentListAdapter.notifyDataSetChanged();
        }
        // Whenever a location city is stored, it replaces the default car's city that
        // showMyDefaultCar put in the header.
        if (!TextUtils.isEmpty(UserSP.getLocationCity()))
            mCityTv.setText(UserSP.getLocationCity());
    }

    @Override
    public void showAddLikeAfter(String pCommentId, CarOwnerCommentModel pAfterStatu) {
        // Every loaded comment whose id equals the returned id gets the new like flag and like
        // count from the response, and only those rows are redrawn.
        List<CarOwnerCommentModel> oldList = commentListAdapter.getData();
        //更新点赞按钮状态和点赞人数

        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).getId().equals(pCommentId)) {
                oldList.get(i).setIsLike(pAfterStatu.getIsLike());
                oldList.get(i).setLikes(pAfterStatu.getLikes());
                commentListAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void setCheckUserStatus(Boolean pResult) {
        // On a failed check, stored user data is cleared and login opens with from set to
        // checkUser. The data is then cleared again, the user cache files are deleted, and the car
        // panel falls back to the add-car prompt.
        if (!pResult) {
            ToastUtils.shortToast("用户信息检验失败，请重新登录!");
            UserSP.clearData();
            ARouter.getInstance()
                    .build("/login/LoginActivity")
                    .withString("from", "checkUser")
                    .navigation();
            //退出登录清空所有缓存
            UserSP.clearData();
            FileUtils.deleteFile(UserSP.getUserCachePath());
            mAreadyAddLly.setVisibility(View.GONE);
            mAddCarLly.setVisibility(View.VISIBLE);
        }
    }

    //Rxbus 通信
    @Subscribe
    public void cityChange(MainEvent event) {
        // Only the chooseCity type is handled. It updates the header city and saves it as the
        // current city.
        if (event.getmEventType().equals("chooseCity")) {
            mCityTv.setText(event.getEventMsg());
            //存默认汽车所在城市
            UserSP.setUserSpCurrentCity(event.getEventMsg());
        }
    }

    @Subscribe
    public void carChange(MainEvent event) {
        // Reloading the default car also restarts the advert, booking and comment loads through
        // showMyDefaultCar.
        if (event.getmEventType().equals("changeCar")) {
            mHomePagePresenter.loadMyDefaultCar("", UserSP.getUserId());
        }
    }

    @Subscribe
    public void reLogin(CommonEvent event) {
        // After a re-login, the same default-car reload runs for the newly stored user id.
        if (event.getmEventType().equals("reLogin")) {
            mHomePagePresenter.loadMyDefaultCar("", UserSP.getUserId());
        }
    }

    //监听退出登录广播
    @Subscribe
    public void refreshData(CommonEvent pCommonEvent) {
        // exitApp only swaps the car panel to the add-car prompt; nothing is reloaded.
        if (pCommonEvent.getmEventType().equals("exitApp")) {
            mAreadyAddLly.setVisibility(View.GONE);
            mAddCarLly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
