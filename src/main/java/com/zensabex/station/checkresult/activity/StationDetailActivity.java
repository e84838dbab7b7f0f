/*
 * Shows one station's details, taken from the launching Intent, and loads three kinds of remote
 * data: banner adverts and paged comments through the presenter, and station goods and the cart
 * count through direct OkHttp calls. onCreate runs initView, addListener, initTitle and initData
 * in that order, because initData needs both the bound views and the copied extras. OkHttp
 * callbacks run off the main thread and hand their results to mHandler as Messages tagged with the
 * int codes below, so list and badge updates happen on the main thread. The paging fields mPageNum
 * and allPage are shared between the refresh and load-more listeners and the goods callback.
 * Booking a visit goes through a date picker, then a time dialog, then the order screen.
 */
package com.zensabex.station.checkresult.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.DateUtils;
import com.zensabex.huanping.common.utils.StringUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.huanping.common.widget.DialogManager;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.shop.activity.MallActivity;
import com.zensabex.shop.view.MyFragmentActivity;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.adapter.StationCommentListAdapter;
import com.zensabex.station.checkresult.adapter.StationGoodsAdapter;
import com.zensabex.station.checkresult.contract.StationDetailContract;
import com.zensabex.station.checkresult.data.entity.StationDetailList;
import com.zensabex.station.checkresult.data.entity.StationGoodsModel;
import com.zensabex.station.checkresult.presenter.StationDetailPresenter;
import com.zensabex.station.main.activity.HtmlDetailActivity;
import com.zensabex.station.main.model.AdvertModel;
import com.zensabex.station.main.utils.GlideImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站点详情界面
 */
public class StationDetailActivity extends BaseActivity implements StationDetailContract.View {

    /**
     * These are the Message what codes passed through mHandler: each OkHttp callback picks one,
     * and the handler's switch acts on it on the main thread.
     */
    private final int GOODS_SUCCESS = 1;//获取商品成功
    private final int GOODS_FAIL = 2;//获取商品失败
    private final int NET_ERROR = 3;//网络请求错误
    private final int ADD_CART_SUCCESS = 4;//添加购物车成功
    private final int CART_COUNT_SUCCESS = 5;//获取购物车数量成功

    /**
     * Loads adverts and comments, and answers through showAdvertList, showCommentList or showFail
     * on this view.
     */
    private StationDetailPresenter mStationDetailPresenter;

    private ImageView mStationPicIv;

    /**
     * Picture URL from the "bigPic" extra, shown in mStationPicIv by initData with a default icon
     * as the placeholder.
     */
    private String mStationBigPicStr;

    private RecyclerView mCommentRv;

    private TextView mStationTypeTv, mStationNameTv, mStationAddressTv, mStationTelephoneTv, mOrderTimeTv, mSumScore, tvAdd, mainCartCount;

    /**
     * Each of these is copied from an Intent extra in initTitle, and a missing extra leaves the
     * field null.
     */
    private String mStationTelephoneStr, mStationAddressStr, mStationNameStr, mStationIdStr, mStationScore,
            mStationType, mVehType, orderNum, mStationLat, mStationLng, mGdMapLat, mGdMapLng;

    /**
     * Built in initData and shown by the add button; only its year, month and day columns are
     * enabled.
     */
    private TimePickerView mTimePicker;

    private RecyclerView rcGoodsList;//商品列表

    private LinearLayout llCommentsScore, goodsShopCart;

    private Banner banner;

    private TextView tv_repair_car,tv_order_car;//车型，订单数

    private StationCommentListAdapter commentListAdapter;

    private StationGoodsAdapter stationGoodsAdapter;

    /**
     * showAdvertList replaces this list as a whole. Banner click positions index into it, so it
     * must stay in the same order as the image list given to the banner.
     */
    private List<AdvertModel> mAdvertList = new ArrayList<>();

    private RatingBar mFwtdRb, mWxxlRb;

    private TextView mFwtdTv, mWxxlTv, mAllDataTv, mOnlyPicTv;

    private RefreshLayout mRefreshLayout;

    /**
     * Current goods page, counted from 1. Refresh resets it to 1, load-more raises it by one, and
     * a failed request for the current page lowers it again.
     */
    private int mPageNum = 1;

    /**
     * Page size sent with every comment request.
     */
    private int mPageRow = 15;

    /**
     * "0" requests all comments and "1" only those with pictures. The two filter tabs set it, and
     * it is also forwarded as the "type" extra to the order screen.
     */
    private String mQueryType = "0";//默认全部获取

    /**
     * Guards load-more; refresh sets it back to false.
     */
    private boolean mHasNoMore;
    /**
     * The same list object is given to stationGoodsAdapter in initData. It changes only on the
     * main thread (handler append, refresh clear), and each change is followed by
     * notifyDataSetChanged.
     */
    private List<StationGoodsModel.DataBean.ListBean> mGoodsList = new ArrayList<>();

    /**
     * Set from the server by CART_COUNT_SUCCESS and raised locally by one on each
     * ADD_CART_SUCCESS.
     */
    private int count = 0;//购物车商品数量
    /**
     * Written by the goods callback on an OkHttp thread and read by load-more on the main thread.
     */
    private int allPage = 0;//商品总页数
    /**
     * A Handler built without a Looper binds to the thread that creates it. Field initializers run
     * while the activity is constructed on the main thread, so handleMessage runs there as well.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case GOODS_SUCCESS://获取商品成功
                    // Pages are appended, so the list grows with each load-more until a refresh
                    // clears it.
                    mGoodsList.addAll((List<StationGoodsModel.DataBean.ListBean>) msg.obj);
                    stationGoodsAdapter.notifyDataSetChanged();
                    break;
                case GOODS_FAIL://获取商品失败
                    ToastUtils.shortToast((String) msg.obj);
                    break;
                case NET_ERROR://网络请求错误
                    ToastUtils.shortToast((String) msg.obj);
                    break;
                case ADD_CART_SUCCESS://添加购物车成功
                    // The badge is raised without asking the server again, so it can drift from
                    // the server's count until the next count request.
                    count++;
                    mainCartCount.setVisibility(View.VISIBLE);
                    mainCartCount.setText(count + "");
                    ToastUtils.shortToast((String) msg.obj);
                    break;
                case CART_COUNT_SUCCESS://获取购物车数量成功
                    // The badge is made visible only for a positive count, so a count of zero
                    // leaves it as the layout defines it.
                    count = (int) msg.obj;
                    if (count > 0) {
                        mainCartCount.setText(count + "");
                        mainCartCount.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * initView must come first because addListener and initData use its view fields. initTitle
     * fills the extras that initData displays and sends with its requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);
        initView();
        addListener();
        initTitle();
        initData();
    }


    /**
     * Wires the title bar and copies the launching Intent's extras into fields; it must run before
     * initData reads them.
     */
    private void initTitle() {
        ImageView imageView = findViewById(R.id.image_title_back);
        imageView.setOnClickListener(view -> onBackPressed());
        TextView title = findViewById(R.id.tv_title);
        title.setText("站点详情");
        mStationBigPicStr = getIntent().getStringExtra("bigPic");
        mStationTelephoneStr = getIntent().getStringExtra("telephone");
        mStationAddressStr = getIntent().getStringExtra("address");
        mStationNameStr = getIntent().getStringExtra("name");
        mStationIdStr = getIntent().getStringExtra("id");
        mStationScore = getIntent().getStringExtra("score");
        mStationLat = getIntent().getStringExtra("lat");
        mStationLng = getIntent().getStringExtra("lng");
        mGdMapLat = getIntent().getStringExtra("gdlat");
        mGdMapLng = getIntent().getStringExtra("gdlng");
        mStationType = getIntent().getStringExtra("type");
        mVehType = getIntent().getStringExtra("mVehType");
        orderNum = getIntent().getStringExtra("orderNum");
    }

    /**
     * Sets up the comment and goods lists and the booking picker, starts the four remote loads
     * (adverts, first comment page, first goods page, cart count), then fills the station text
     * views.
     */
    private void initData() {
        mCommentRv.setLayoutManager(new LinearLayoutManager(this));
        mCommentRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        commentListAdapter = new StationCommentListAdapter(this);
        mCommentRv.setAdapter(commentListAdapter);
        mCommentRv.setNestedScrollingEnabled(false);


        //商品列表适配器
        rcGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rcGoodsList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Despite its name, the addCart override opens MallActivity on a product detail page built
        // from the product id and the user's token.
        stationGoodsAdapter = new StationGoodsAdapter(this, mGoodsList, R.layout.item_station_goods_list) {
            @Override
            public void addCart(String productId) {//打开商品详情页
                Intent intent = new Intent(StationDetailActivity.this, MallActivity.class);
                intent.putExtra("url", "https://www.mall-host.example/wap/tmpl/product_detail.html?item_id=" + productId + "&token=" + UserSP.getUserToken());
                startActivity(intent);
            }
        };
        rcGoodsList.setAdapter(stationGoodsAdapter);
        rcGoodsList.setNestedScrollingEnabled(false);


        // The boolean array enables only the date columns. mOrderTimeTv is handed to the picker,
        // and its text is read back in onTimeSelect as the chosen date string.
        mTimePicker = PopupUtils.initTimePicker(this,
                new boolean[]{true, true, true, false, false, false}, mOrderTimeTv, "yyyy-MM-dd", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选择完日期进行时分选择
                        String strChooseDate = mOrderTimeTv.getText().toString();
                        // Second step of booking: a 24-hour time dialog that starts at 9:00.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(StationDetailActivity.this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                String strChooseTime;
                                // Zero-pads hour and minute: hour 9 and minute 5 give "09:05",
                                // hour 14 and minute 30 give "14:30".
                                if (minute < 10) {
                                    strChooseTime = (hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":0" + minute;
                                } else {
                                    strChooseTime = (hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":" + minute;
                                }
                                Intent intent = new Intent(StationDetailActivity.this, AddOrderActivity.class);
                                // The time extra is the date text, the weekday in parentheses,
                                // then the padded time, with no spaces between them.
                                intent.putExtra("time", strChooseDate + "(" + DateUtils.getWeekOfDate(date) + ")" + strChooseTime);
                                intent.putExtra("name", mStationNameStr);
                                intent.putExtra("address", mStationAddressStr);
                                intent.putExtra("lat", mStationLat);
                                intent.putExtra("lng", mStationLng);
                                intent.putExtra("m_id", mStationIdStr);
                                // The value sent as "type" is the comment filter held in
                                // mQueryType, not the station's repair type.
                                intent.putExtra("type", mQueryType);
                                startActivity(intent);
                            }
                        }, 9, 0, true);
                        timePickerDialog.show();
                    }
                });

        mStationDetailPresenter = new StationDetailPresenter(this);
        // Results arrive in showAdvertList, or the error text arrives in showFail.
        mStationDetailPresenter.loadAdvertList("", UserSP.getCodes());
        // Requests the first comment page. showCommentList replaces the adapter data whenever the
        // reply's page number is 1.
        mStationDetailPresenter.getCommentListData(mStationIdStr, mQueryType, mPageNum + "", mPageRow + "");
        AppImageDisplay.showImg("", mStationBigPicStr, this, R.mipmap.icon_station_default, mStationPicIv);

        getStationGoods(mStationIdStr, mPageNum + "", mPageRow + "");
        // The user id is passed for both userId and cartKey; the count comes back to mHandler as
        // CART_COUNT_SUCCESS.
        addCartCount(((BaseApplication) getApplication()).token, mStationIdStr, UserSP.getUserId(), UserSP.getUserId());


        mStationNameTv.setText(mStationNameStr);
        mStationAddressTv.setText(mStationAddressStr);
        mStationTelephoneTv.setText(mStationTelephoneStr);
        // A null or empty type shows only the label.
        String strNum = "";
        if (!StringUtils.isEmpty(mStationType))
            strNum = mStationType;
        mStationTypeTv.setText("维修类型:" + strNum);
        tv_repair_car.setText(mVehType);
        tv_order_car.setText("前面还有" + orderNum + "辆车正在维修...");
    }

    /**
     * Binds every view field. The banner gets its Glide image loader here, before showAdvertList
     * gives it any images.
     */
    private void initView() {
        banner = findViewById(R.id.banner);
        mCommentRv = findViewById(R.id.rc_comment);
        mStationPicIv = findViewById(R.id.iv_station_pic);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mStationNameTv = findViewById(R.id.tv_station_name);
        mStationAddressTv = findViewById(R.id.tv_station_address);
        mStationTelephoneTv = findViewById(R.id.tv_telephone);
        mOrderTimeTv = findViewById(R.id.tv_order_time);
        mSumScore = findViewById(R.id.tv_sum_score);

        rcGoodsList = findViewById(R.id.rc_goods_list);
        llCommentsScore = findViewById(R.id.ll_comments_score);
        tvAdd = findViewById(R.id.tv_add);
        mainCartCount = findViewById(R.id.main_cart_count);
        goodsShopCart = findViewById(R.id.goods_shop_cart);
        tv_repair_car = findViewById(R.id.tv_repair_car);
        tv_order_car = findViewById(R.id.tv_order_car);

        mFwtdRb = findViewById(R.id.rb_fwtd);
        mWxxlRb = findViewById(R.id.rb_wxxl);
        mFwtdTv = findViewById(R.id.tv_fwtd_value);
        mWxxlTv = findViewById(R.id.tv_wxxl_value);

        mStationTypeTv = findViewById(R.id.tv_station_type);

        mAllDataTv = findViewById(R.id.tv_all);
        mOnlyPicTv = findViewById(R.id.tv_only_pic);
        banner.setImageLoader(new GlideImageLoader());
    }

    private void addListener() {
        RxBus.get().register(this);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only adverts with a non-empty link open a page, and the advert's title is used
                // for both title extras.
                if (!TextUtils.isEmpty(mAdvertList.get(position).getLink())) {
                    Intent intent = new Intent(StationDetailActivity.this, HtmlDetailActivity.class);
                    intent.putExtra("title", mAdvertList.get(position).getTitle());
                    intent.putExtra("showTitle", mAdvertList.get(position).getTitle());
                    intent.putExtra("webHtml", mAdvertList.get(position).getLink());
                    startActivity(intent);
                }
            }
        });

        mAllDataTv.setOnClickListener(view -> {
            // Changing the filter updates the tab look and reloads the comment list's first page.
            mQueryType = "0";
            // Asks for comment page "1" with the new filter, so the reply replaces the list. The
            // goods page counter is left as it is.
            mStationDetailPresenter.getCommentListData(mStationIdStr, mQueryType, "1", mPageRow + "");
            // Padding is read before the background swap and applied again afterwards, because
            // setting a drawable background can replace a view's padding. Both tabs take
            // mAllDataTv's values, which keeps them the same size.
            int paddingBottom = mAllDataTv.getPaddingBottom();
            int paddingTop = mAllDataTv.getPaddingTop();
            int paddingRight = mAllDataTv.getPaddingRight();
            int paddingLeft = mAllDataTv.getPaddingLeft();

            mAllDataTv.setBackgroundResource(R.drawable.tv_shape_corner_rectangle);
            mOnlyPicTv.setBackgroundResource(R.drawable.tv_shape_gray_corner_rectangle);
            mOnlyPicTv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            mAllDataTv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            mAllDataTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            mOnlyPicTv.setTextColor(ContextCompat.getColor(this, R.color.textColor_666666));

        });
        mOnlyPicTv.setOnClickListener(view -> {
            mQueryType = "1";
            mStationDetailPresenter.getCommentListData(mStationIdStr, mQueryType, "1", mPageRow + "");
            // The padding is read from mAllDataTv here as well, so both tabs keep one shared size
            // whichever tab is chosen.
            int paddingBottom = mAllDataTv.getPaddingBottom();
            int paddingTop = mAllDataTv.getPaddingTop();
            int paddingRight = mAllDataTv.getPaddingRight();
            int paddingLeft = mAllDataTv.getPaddingLeft();

            mOnlyPicTv.setBackgroundResource(R.drawable.tv_shape_corner_rectangle);
            mAllDataTv.setBackgroundResource(R.drawable.tv_shape_gray_corner_rectangle);
            mOnlyPicTv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            mAllDataTv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            mOnlyPicTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            mAllDataTv.setTextColor(ContextCompat.getColor(this, R.color.textColor_666666));
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once, not when the goods arrive.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                // The list is cleared at once and the adapter is told straight away.
                mGoodsList.clear();
                stationGoodsAdapter.notifyDataSetChanged();
                getStationGoods(mStationIdStr, mPageNum + "", mPageRow + "");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The indicator is closed at once here too. Any reply is handled later through
                // mHandler.
                refreshlayout.finishLoadMore();
                // Nothing sets mHasNoMore any more, so goods paging stops only at allPage.
                if (!mHasNoMore) {
                    // The page is raised before the check. For example, with allPage 3 and page 3
                    // loaded, the counter becomes 4, which fails the check and shows the last-page
                    // toast; the counter stays above allPage until a refresh resets it.
                    mPageNum++;
                    if (mPageNum <= allPage)
                        getStationGoods(mStationIdStr, mPageNum + "", mPageRow + "");
                    else
                        ToastUtils.shortToast("已经是最后一页了");
                }
            }
        });
        tvAdd.setOnClickListener(view -> {
            if (mTimePicker != null && !mTimePicker.isShowing()) {
                mTimePicker.show();
            }
        });
        mStationTelephoneTv.setOnClickListener(view -> {
            //确认后跳转拨号界面
            if (!TextUtils.isEmpty(mStationTelephoneTv.getText().toString().trim())) {
                DialogManager.showConfirmDialog(this, "您是要拨打" + mStationTelephoneTv.getText().toString() + "的手机号码吗？",
                        v -> {
                        }, "取消", v -> {
                            // Despite its name, requestPermissions only starts ACTION_DIAL, which
                            // opens the dialer with the number filled in and needs no call
                            // permission.
                            requestPermissions(mStationTelephoneTv.getText().toString());
                        }, "拨打").show();
            }
        });
        mStationAddressTv.setOnClickListener(view -> {
            // The coordinates come from the "lat" and "lng" extras.
            if (TextUtils.isEmpty(mStationLat) || TextUtils.isEmpty(mStationLng))
                ToastUtils.shortToast("该站点经纬度为空");
            else {
                // When haveAll returns true the map screen opens and this activity finishes, so
                // going back from the map does not return here.
                if (MmStationPermissionFragment.haveAll(StationDetailActivity.this, getSupportFragmentManager())) {
                    Intent intent = new Intent(this, MapSelectMStationActivity.class);
                    intent.putExtra("lat", mStationLat);
                    intent.putExtra("lng", mStationLng);
                    intent.putExtra("name", mStationNameStr);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.shortToast("请授予位置权限");
                }
            }
        });
        llCommentsScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full comment screen gets the station id and the score extra passed in to
                // this screen.
                Intent intent = new Intent(StationDetailActivity.this, StationCommentActivity.class);
                intent.putExtra("id", mStationIdStr);
                intent.putExtra("score", mStationScore);
                startActivity(intent);
            }
        });

        goodsShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart screen is told it was opened from a station and which station it is.
                Intent intent = new Intent(StationDetailActivity.this, MyFragmentActivity.class);
                intent.putExtra("fromStation", true);
                intent.putExtra("id", mStationIdStr);
                startActivity(intent);
            }
        });
    }

    private void requestPermissions(String tele) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tele)));
    }

    /**
     * Left empty because initData builds the presenter directly.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        // Delegates to the base class overload with no message.
        showLoading(null);
    }

    @Override
    public void showFail(String str) {
        ToastUtils.shortToast(str);
    }

    @Override
    public void showAdvertList(List<AdvertModel> pList) {
        // The model list is kept for click lookups, and only its picture URLs go to the banner, in
        // the same order.
        mAdvertList = pList;
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < pList.size(); i++) {
            strings.add(pList.get(i).getPic_url());
        }
        banner.setImages(strings);
        banner.setIndicatorGravity(1);
        // Five seconds between slides.
        banner.setDelayTime(5000);
        banner.start();

    }

    @Override
    public void showCommentList(StationDetailList pStationDetailList) {
        // Counts are shown only when positive: a total of 12 reads "全部(12)", and a total of 0
        // reads just "全部".
        mAllDataTv.setText(pStationDetailList.getTotalCount() > 0 ? "全部" + "(" + pStationDetailList.getTotalCount() + ")" : "全部");
        mOnlyPicTv.setText(pStationDetailList.getPicTotalCount() > 0 ? "有图" + "(" + pStationDetailList.getPicTotalCount() + ")" : "有图");
        mFwtdTv.setText(pStationDetailList.getScore());
        mWxxlTv.setText(pStationDetailList.getMscore());
        mSumScore.setText(mStationScore);
        try {
            // An empty score shows five stars. Both ratings share one try block, so if the first
            // score is not a number the second rating bar is left unchanged.
            mFwtdRb.setRating(TextUtils.isEmpty(pStationDetailList.getScore()) ? 5f : Float.parseFloat(pStationDetailList.getScore()));
            mWxxlRb.setRating(!TextUtils.isEmpty(pStationDetailList.getMscore()) ? Float.parseFloat(pStationDetailList.getMscore()) : 5f);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // Page 1 replaces the adapter data; later pages are appended to the adapter's own list,
        // followed by a full refresh.
        if (pStationDetailList.getPageNo() == 1) {
            commentListAdapter.setData(pStationDetailList.getCommentInfo());
        } else {
            commentListAdapter.getData().addAll(pStationDetailList.getCommentInfo());
            commentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Banner auto-play follows the visible lifecycle: it starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //关闭轮播
        banner.stopAutoPlay();
    }

    /**
     * 获取商品数据
     */
    private void getStationGoods(String mstation, String pageNumber, String pageSize) {
        // A new OkHttpClient is built for each call. enqueue runs the callbacks on an OkHttp
        // background thread, so every UI change goes through mHandler.
        String url = "https://www.goods-host.example/vehiclem/api/app/getMaintainGoods?mid=" + mstation + "&pageNumber=" + pageNumber;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> {
                    // Steps back only when the failed request is still the current page and past
                    // page 1, so the next load-more asks for the same page again. For example, if
                    // mPageNum is 3 and page "3" fails, it becomes 2 and the next pull requests 3.
                    if (pageNumber.equals(mPageNum + "") && mPageNum > 1)
                        mPageNum--;
                    ToastUtils.shortToast("网络请求错误");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status sends no message, so the user sees nothing.
                if (response.isSuccessful()) {
                    android.os.Message message = new android.os.Message();
                    if (response.code() == 200) {
                        // The body can be read only once, so it is read into a string and mapped
                        // by Gson into StationGoodsModel.
                        String string = response.body().string();
                        StationGoodsModel stationGoodsModel = new Gson().fromJson(string, StationGoodsModel.class);
                        StationGoodsModel.DataBean data = stationGoodsModel.getData();
                        if (data != null) {
                            // allPage is updated here, before the page's rows reach the handler.
                            allPage = data.getAllPage();
                            List<StationGoodsModel.DataBean.ListBean> list = data.getList();
                            // Rows are appended and the adapter notified on the main thread.
                            message.obj = list;
                            message.what = GOODS_SUCCESS;
                        } else {
                            // When data is null, the server's message is shown as a toast.
                            message.obj = stationGoodsModel.getMessage();
                            message.what = GOODS_FAIL;
                        }
                    } else {
                        message.what = NET_ERROR;
                        message.obj = "网络请求错误";
                    }
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 加入购物车
     */
    private void addGoodsCart(String productId) {
        // Requests a product page with the user's token. On a 200 reply the body is read and the
        // cart badge goes up by one; a network failure does nothing.
        String url = "https://www.mall-host.example/wap/tmpl/product_detail.html?item_id=" + productId + "&token=" + UserSP.getUserToken();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    android.os.Message message = new android.os.Message();
                    if (response.code() == 200) {
                        response.body().string();
                        message.what = ADD_CART_SUCCESS;
                        message.obj = "商品添加成功";
                    } else {
                        message.what = NET_ERROR;
                        message.obj = "网络请求错误";
                    }
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 获取购物车商品数量
     */
    private void addCartCount(String token, String mstation, String userId, String cartKey) {
        // Built on RetrofitManager's image base URL, with token, user id, station id and cart key
        // as query parameters.
        String url = RetrofitManager.BASE_IMG_URL + "api/cart/count.jhtml?token=" + token + "&userId=" + userId + "&mstation=" + mstation + "&cartKey=" + cartKey;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    android.os.Message msg = new android.os.Message();

                    if (response.code() == 200) {
                        String string = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A reply without a "datum" key counts as an empty cart.
                            if (jsonObject.has("datum")) {
                                msg.obj = jsonObject.getInt("datum");
                            } else {
                                msg.obj = 0;
                            }
                            msg.what = CART_COUNT_SUCCESS;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        msg.what = NET_ERROR;
                        msg.obj = "网络请求错误";
                    }
                    // The message is sent after the try block, whether or not the JSON could be
                    // parsed.
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

}
