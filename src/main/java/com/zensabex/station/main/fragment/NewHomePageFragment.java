/*
 * Home screen fragment that shows the user's default car, city, weather, oil price, traffic
 * restriction, an alert marquee, an advert banner and a news list, and opens the matching
 * activities from its tiles. onCreateView binds the views, attaches three presenters and calls
 * initHttp. initHttp reads the stored car plate, user id and region code from UserSP and asks the
 * presenters for data, and the presenters answer through the show* callbacks. When no region code
 * is stored, the location client's callback stores one and then loads the weather and news. RxBus
 * events for a chosen city or a re-login run initHttp again, and a chosen city is also geocoded
 * over HTTP to store its coordinates.
 */
package com.zensabex.station.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.utils.StreamUtil;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.huanping.component.extrat.bean.User;
import com.zensabex.huanping.component.imagereview.ShowPhotoActivity;
import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.shop.activity.MallActivity;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.station.main.R;
import com.zensabex.station.main.activity.AddCarActivity;
import com.zensabex.station.main.activity.AddOilRecordActivity;
import com.zensabex.station.main.activity.AddressActivity;
import com.zensabex.station.main.activity.CarInsuranceActivity;
import com.zensabex.station.main.activity.CarOperateActivity;
import com.zensabex.station.main.activity.CarOperateTraceActivity;
import com.zensabex.station.main.activity.DiagnoseReportActivity;
import com.zensabex.station.main.activity.HealthRecordActivity;
import com.zensabex.station.main.activity.HtmlDetailActivity;
import com.zensabex.station.main.activity.InspectionActivity;
import com.zensabex.station.main.activity.MaintenanceActivity;
import com.zensabex.station.main.activity.MyCarListActivity;
import com.zensabex.station.main.activity.NewDetailActivity;
import com.zensabex.station.main.activity.NotifyMessageActivity;
import com.zensabex.station.main.activity.OtherActivity;
import com.zensabex.station.main.activity.RepairActivity;
import com.zensabex.station.main.adapter.NewListAdapter;
import com.zensabex.station.main.contract.CarOperateTraceContract;
import com.zensabex.station.main.contract.HomePageContract;
import com.zensabex.station.main.contract.NewHomePageContract;
import com.zensabex.station.main.model.AdvanceInfoModel;
import com.zensabex.station.main.model.AdvertModel;
import com.zensabex.station.main.model.CarOperateTraceModel;
import com.zensabex.station.main.model.CarOwnerCommentModel;
import com.zensabex.station.main.model.CarOwnerCommentModelList;
import com.zensabex.station.main.model.HomeNewsModel;
import com.zensabex.station.main.model.ImpMsgModel;
import com.zensabex.station.main.model.MyCarModel;
import com.zensabex.station.main.model.TodayWeatherModel;
import com.zensabex.station.main.presenter.CarOperateTracePresenter;
import com.zensabex.station.main.presenter.HomePagePresenter;
import com.zensabex.station.main.presenter.NewHomePagePresenter;
import com.zensabex.station.main.utils.CustomImageView;
import com.zensabex.station.main.utils.GlideImageLoader;
import com.zensabex.station.main.utils.Image;
import com.zensabex.station.main.utils.NineGridlayout;
import com.zensabex.station.main.view.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class NewHomePageFragment extends BaseFragment implements View.OnClickListener, HomePageContract.View,
    NewHomePageContract.View,CarOperateTraceContract.View {
  /**
   * Message code the handler turns into an "update_locate" RxBus event; getGeocoder sends it after
   * storing coordinates.
   */
  private final int UPDATE_LOCATE = 1;
  private ImageView ivScan;
  private ImageView ivMessage;
  private ImageView ivHideMarquee;
  private TextView tvCity;
  private TextView tvCarNumber;
  private LinearLayout llMarquee;
  private LinearLayout llAddOilRecord;
  private LinearLayout llOBDFault;
  private LinearLayout llHealthRecord;
  private TextView tvHomeTemperature;
  private TextView tvHomeWeather;
  private TextView tvHomeTodayOilPrice;
  private TextView tvHomeTrafficControl;
  private LinearLayout llTailGasControl;
  private LinearLayout llCarKeep;
  private Banner banner;
  private MarqueeTextView marqueeMessage;
  private RoundedImageView ivUserPhoto;
  private ImageView ivCarOperate;
  private ImageView ivCarOperateTrace;
  private LinearLayout llMaintain;
  private LinearLayout llInsurance;
  private LinearLayout llInspection;
  private LinearLayout llRepair;
  private LinearLayout llOther;
  private RecyclerView mCommentRv;
  private LinearLayout llShop;
  private RecyclerView rvNews;
  /**
   * The same list instance is handed to NewListAdapter, so showNews changes it in place and the
   * item click listener indexes into it by adapter position.
   */
  private List<HomeNewsModel> dataList = new ArrayList<>();
  private NewListAdapter newListAdapter;
  private RefreshLayout mRefreshLayout;
  /**
   * The banner click listener indexes this list with the banner position; showAdvertList replaces
   * the reference with the list the presenter delivered.
   */
  private List<AdvertModel> mAdvertList = new ArrayList<>();
  private boolean mHasNoMore;
  private int mPageNum = 1;
  private int mPageRow = 10;
  private int dzIndex;


  /**
   * HomePagePresenter receives this view in its constructor, while the other two attach it through
   * takeView; all three must exist before initHttp runs.
   */
  private HomePagePresenter mHomePagePresenter;
  private NewHomePagePresenter mPresenter;
  private CarOperateTracePresenter mCarOperateTracePresenter;

  public static NewHomePageFragment newInstance() {
    return new NewHomePageFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RxBus.get().register(this);
    mHomePagePresenter = new HomePagePresenter(this);
    mPresenter = new NewHomePagePresenter();
    mPresenter.takeView(this);
    mCarOperateTracePresenter = new CarOperateTracePresenter();
    mCarOperateTracePresenter.takeView(this);
    View view = inflater.inflate(R.layout.fragment_new_home_page, container, false);
    initView(view);
    initHttp();
    if (!TextUtils.isEmpty(UserSP.getLocationCity())) {
      tvCity.setText(UserSP.getLocationCity());
    }
    return view;
  }

  /**
   * Stays null unless initMap ran, so every lifecycle method checks it before start or stop.
   */
  public LocationClient mLocationClient;
  public BDLocationListener myListener = new MyLocationListener();

  /**
   * Stops location updates together with the view, because the listener writes into tvCity, which
   * belongs to this view.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mLocationClient != null) {
      mLocationClient.stop();
    }
  }

  /**
   * The location client is started here while no code is stored, and stopped in onPause, so
   * updates only arrive while the page is visible. It stays null when a stored code made initMap
   * unnecessary.
   */
  @Override public void onResume() {
    super.onResume();
    if (mLocationClient != null && TextUtils.isEmpty(UserSP.getCodes())) {
      mLocationClient.start();
    }
  }

  /**
   * Stops updates whenever the page leaves the foreground; onResume restarts them only while no
   * region code is stored.
   */
  @Override public void onPause() {
    super.onPause();
    if (mLocationClient != null) {
      mLocationClient.stop();
    }
  }

  /**
   * Called only from initHttp when no region code is stored. An exception while creating or
   * starting the client is printed and swallowed, so the page still loads without a location. The
   * label gets the stored city straight away, before any location has arrived.
   */
  private void initMap() {
    try {
      mLocationClient = new LocationClient(getActivity());
      mLocationClient.registerLocationListener(myListener);
      mLocationClient.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
    tvCity.setText(UserSP.getLocationCity());
  }

  /**
   * Each location fix overwrites the stored region code (the ad code) and the city, updates the
   * label, and reloads the weather and news for that code. Once a code is stored, onResume no
   * longer restarts the client after a pause. Any exception thrown here, including one from a null
   * fix, is printed and ignored.
   */
  public class MyLocationListener implements BDLocationListener {
    //定位请求回调接口
    //定位请求回调函数,这里面会得到定位信息
    @Override public void onReceiveLocation(BDLocation location) {
      try {
        BDLocation bdLocation = location;
        UserSP.setCodes(bdLocation.getAdCode());
        UserSP.setUserSpCurrentCity(bdLocation.getCity());
        tvCity.setText(bdLocation.getCity());
        mPresenter.getTodayWeather(UserSP.getCodes());
        mPresenter.getNews(UserSP.getCodes());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The no-argument Handler is bound to the Looper of the thread that created the fragment. This
   * lets the OkHttp worker thread in getGeocoder hand the event back to that thread.
   */
  private Handler handler = new Handler() {

    @Override public void handleMessage(Message msg) {
      if (msg.what == UPDATE_LOCATE) {
        RxBus.get().post(new CommonEvent("update_locate"));
      }
    }
  };

  /**
   * Runs on creation, after a city choice and after a re-login. An empty plate shows the "no car
   * bound" notice in the marquee, and a stored plate hides the marquee until showImpMsg decides.
   * The trace and default-car requests always run, even with an empty plate. Example on first
   * launch: with no plate and no code, the notice is shown, initMap starts locating, and the
   * advert list is requested with an empty code.
   */
  private void initHttp() {
    if (!TextUtils.isEmpty(UserSP.getUserCar())) {
      mPresenter.getImpHint(UserSP.getUserCar());
      llMarquee.setVisibility(View.GONE);
    } else {
      llMarquee.setVisibility(View.VISIBLE); marqueeMessage.setText("您未绑定车辆，无法使用OBD相关功能");
    }
    mCarOperateTracePresenter.getTrace(UserSP.getUserCar());
    mHomePagePresenter.loadMyDefaultCar("", UserSP.getUserId());

    // With a stored code, weather and news load at once; otherwise they wait for the first
    // location fix in MyLocationListener.
    if (!TextUtils.isEmpty(UserSP.getCodes())) {
      mPresenter.getTodayWeather(UserSP.getCodes());
      mPresenter.getNews(UserSP.getCodes());
    } else {
      initMap();
    }


    mHomePagePresenter.loadAdvertList("", UserSP.getCodes());
  }

  /**
   * Looks up every view in the inflated layout and routes all tile and icon clicks to onClick. It
   * then sets up the banner and the cached avatar, and calls initComment to build the news list.
   */
  private void initView(View inflateView) {
    ivScan = inflateView.findViewById(R.id.iv_scan);
    ivMessage = inflateView.findViewById(R.id.iv_message);
    tvCity = inflateView.findViewById(R.id.tv_city);
    tvCarNumber = inflateView.findViewById(R.id.tv_car_number);
    llMarquee = inflateView.findViewById(R.id.ll_marquee);
    ivHideMarquee = inflateView.findViewById(R.id.iv_hide_marquee);
    llAddOilRecord = inflateView.findViewById(R.id.ll_add_oil_record);
    llOBDFault = inflateView.findViewById(R.id.ll_obd_fault);
    llHealthRecord = inflateView.findViewById(R.id.ll_health_record);
    tvHomeTemperature = inflateView.findViewById(R.id.tv_home_temperature);
    tvHomeWeather = inflateView.findViewById(R.id.tv_home_weather);
    tvHomeTodayOilPrice = inflateView.findViewById(R.id.tv_home_today_oil_price);
    tvHomeTrafficControl = inflateView.findViewById(R.id.tv_home_traffic_control);
    llTailGasControl = inflateView.findViewById(R.id.ll_tail_gas_control);
    llCarKeep = inflateView.findViewById(R.id.ll_car_keep);
    banner = inflateView.findViewById(R.id.home_banner);
    marqueeMessage = inflateView.findViewById(R.id.marquee_message);
    ivUserPhoto = inflateView.findViewById(R.id.iv_user_photo);
    ivCarOperate = inflateView.findViewById(R.id.iv_car_operate);
    ivCarOperateTrace = inflateView.findViewById(R.id.iv_car_operate_trace);
    llMaintain = inflateView.findViewById(R.id.ll_maintain);
    llInsurance = inflateView.findViewById(R.id.ll_insurance);
    llInspection = inflateView.findViewById(R.id.ll_inspection);
    llRepair = inflateView.findViewById(R.id.ll_repair);
    llOther = inflateView.findViewById(R.id.ll_other);

    llShop = inflateView.findViewById(R.id.ll_shop);
    mCommentRv = inflateView.findViewById(R.id.rc_comment);

    rvNews = inflateView.findViewById(R.id.rc_news);

    mRefreshLayout = inflateView.findViewById(R.id.refreshLayout);

    llMaintain.setOnClickListener(this);
    llInsurance.setOnClickListener(this);
    llInspection.setOnClickListener(this);
    llRepair.setOnClickListener(this);
    llOther.setOnClickListener(this);


    ivScan.setOnClickListener(this);
    ivMessage.setOnClickListener(this);
    tvCity.setOnClickListener(this);
    tvCarNumber.setOnClickListener(this);
    ivHideMarquee.setOnClickListener(this);
    llAddOilRecord.setOnClickListener(this);
    llHealthRecord.setOnClickListener(this);
    llTailGasControl.setOnClickListener(this);
    llCarKeep.setOnClickListener(this);
    llOBDFault.setOnClickListener(this);
    ivCarOperate.setOnClickListener(this);
    ivCarOperateTrace.setOnClickListener(this);
    llShop.setOnClickListener(this);

    banner.setImageLoader(new GlideImageLoader());
    // Position counts over mAdvertList. A slide opens HtmlDetailActivity only when its advert has
    // a non-empty link, and the title is sent both as "title" and as "showTitle".
    banner.setOnBannerListener(new OnBannerListener() {
      @Override public void OnBannerClick(int position) {
        if (mAdvertList != null && mAdvertList.size() > 0) {
          if (!TextUtils.isEmpty(mAdvertList.get(position).getLink())) {
            Intent intent = new Intent(getActivity(), HtmlDetailActivity.class);
            intent.putExtra("title", mAdvertList.get(position).getTitle());
            intent.putExtra("showTitle", mAdvertList.get(position).getTitle());
            intent.putExtra("webHtml", mAdvertList.get(position).getLink());
            startActivity(intent);
          }
        }
      }
    });

    // The avatar comes from a serialized User object cached on disk. A missing file, a read
    // failure or a null user keeps the layout's default image.
    String cacheUserPath = UserSP.getUserCachePath();
    if (FileUtils.checkFileExists(cacheUserPath)) {
      try {
        User user = (User) StreamUtil.readObject(cacheUserPath);
        if (user != null) {
          AppImageDisplay.showImg("", user.getUserPhoto(), getActivity(),
              R.mipmap.img_order_detail_personal_photo_normal, ivUserPhoto);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    initComment();
  }
  private void initComment() {
    rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
    newListAdapter = new NewListAdapter(getActivity(), dataList, R.layout.item_home_news);
    // Tapping an image in a news item opens the photo viewer with every image URL of that item,
    // starting at the tapped one. The index is the last position whose URL equals the tapped URL.
    // Example: URLs [a, b, a] with a tapped gives p = 2. With no match, p stays 0. A tapped image
    // with an empty URL does nothing.
    newListAdapter.setmOnItemClickListener(new NineGridlayout.OnItemClickListener() {
      @Override public void onItemClick(CustomImageView pCustomImageView, List<Image> pList) {
        if (!TextUtils.isEmpty(pCustomImageView.getUrl())) {
          List<String> list = new ArrayList<>();
          int p = 0;
          for (int i = 0; i < pList.size(); i++) {
            if (pList.get(i).getUrl().equals(pCustomImageView.getUrl())) {
              p = i;
            }
            list.add(pList.get(i).getUrl());
          }

          Intent intent = new Intent(getActivity(), ShowPhotoActivity.class);
          intent.putStringArrayListExtra("imgList", (ArrayList<String>) list);
          intent.putExtra("index", p);
          startActivity(intent);
        }
      }
    });
    rvNews.setAdapter(newListAdapter);
    // Turns off nested scrolling for the news list, so it does not dispatch nested scroll events
    // to its parent.
    rvNews.setNestedScrollingEnabled(false);

    // Opens the article detail screen, passing only the id of the tapped news item.
    newListAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(View itemView, int viewType, int position) {
        HomeNewsModel homeNewsModel = dataList.get(position);
        Intent intent = new Intent(getActivity(), NewDetailActivity.class);
        intent.putExtra("id", homeNewsModel.getId());
        startActivity(intent);
      }
    });
  }

  /**
   * Dispatches on the clicked view's id. The city picker requires the location permissions checked
   * by MmStationPermissionFragment. The car label and the oil-record tile branch on whether a
   * plate is stored, sending the user to AddCarActivity when none is.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_city) {//城市选择
      if (MmStationPermissionFragment.haveAll(getActivity(), getChildFragmentManager())) {
        startActivity(new Intent(getActivity(), AddressActivity.class));
      } else {
        ToastUtils.shortToast("请授予位置权限");
      }
    } else if (id == R.id.tv_car_number) {//爱车-添加爱车
      if (!TextUtils.isEmpty(UserSP.getUserCar())) {
        startActivity(new Intent(getActivity(), MyCarListActivity.class));
      } else {
        startActivity(new Intent(getActivity(), AddCarActivity.class));
      }
    } else if (id == R.id.iv_scan) {//扫一扫
      startActivity(new Intent(getActivity(), com.zensabex.station.main.activity.ScanActivity.class));
    } else if (id == R.id.iv_message) {//信息中心
      startActivity(new Intent(getActivity(), NotifyMessageActivity.class));
    } else if (id == R.id.iv_hide_marquee) {//隐藏 Marquee
      llMarquee.setVisibility(View.GONE);
    } else if (id == R.id.ll_add_oil_record) {//加油记录
      if (!TextUtils.isEmpty(UserSP.getUserCar())) {
        startActivity(new Intent(getActivity(), AddOilRecordActivity.class));
      } else {
        ToastUtils.shortToast("请先添加车辆");
        startActivity(new Intent(getActivity(), AddCarActivity.class));
      }
    } else if (id == R.id.ll_tail_gas_control) {//尾气治理
      // The exhaust-treatment and maintenance tiles share one ARouter route and differ only in the
      // "type" string extra.
      ARouter.getInstance().build("/checkresult/SelectIMStationActivity")
          .withString("type", "尾气治理").navigation();
    } else if (id == R.id.ll_car_keep) {//车辆保养
      ARouter.getInstance().build("/checkresult/SelectIMStationActivity")
          .withString("type", "车辆保养").navigation();
    } else if (id == R.id.ll_obd_fault) {//OBD故障
      startActivity(new Intent(getActivity(), DiagnoseReportActivity.class));
    } else if (id == R.id.ll_shop) {
      Intent intentMall = new Intent(getActivity(), MallActivity.class);
      // The mall page URL carries the stored user token as a query parameter.
      intentMall.putExtra("url","https://shop.example/wap/index.html?token="+UserSP.getUserToken());
      startActivity(intentMall);
    } else if (id == R.id.ll_health_record) {//健康详单
      startActivity(new Intent(getActivity(), HealthRecordActivity.class));
    } else if (id == R.id.iv_car_operate) {//车主业务
      Intent intent = new Intent(getActivity(), CarOperateTraceActivity.class);

      // Passes the trace model last delivered by showTrace, which is still null if that callback
      // has not run yet.
      intent.putExtra("car_operate_trace", mCarOperateTraceModel);
      startActivity(intent);
    } else if (id == R.id.iv_car_operate_trace) {//车无忧业务
      startActivity(new Intent(getActivity(), CarOperateActivity.class));

    } else if (id == R.id.ll_maintain) {//保养
      startActivity(new Intent(getActivity(), MaintenanceActivity.class));
    } else if (id == R.id.ll_insurance) {//保险
      startActivity(new Intent(getActivity(), CarInsuranceActivity.class));
    } else if (id == R.id.ll_inspection) {//验车
      startActivity(new Intent(getActivity(), InspectionActivity.class));
    } else if (id == R.id.ll_repair) {//维修
      startActivity(new Intent(getActivity(), RepairActivity.class));
    } else if (id == R.id.ll_other) {//其他
      startActivity(new Intent(getActivity(), OtherActivity.class));
    }
  }

  /**
   * Banner auto-play follows the fragment lifecycle: it starts in onStart and stops in onDestroy.
   */
  @Override public void onStart() {
    super.onStart();
    banner.startAutoPlay();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Unregisters from RxBus to match the register call in onCreateView, so no more events reach a
    // destroyed fragment.
    RxBus.get().unregister(this);
    mPresenter.dropView();
    banner.stopAutoPlay();
  }

  /**
   * For "chooseCity", stores the chosen name and code, updates the label and geocodes the city.
   * Every MainEvent, whatever its type, then reruns initHttp. Because a code is now stored, the
   * weather, news and adverts reload for it directly rather than through location.
   */
  @Subscribe public void cityChange(MainEvent event) {
    if (event.getmEventType().equals("chooseCity")) {
      Map<String, String> msgMap = event.getMsgMap();
      UserSP.setUserSpCurrentCity(msgMap.get("cityName"));
      UserSP.setCodes(msgMap.get("cityCode"));
      tvCity.setText(msgMap.get("cityName"));
      getGeocoder(msgMap.get("cityName"), msgMap.get("cityName"));
    } else if (event.getmEventType().equals("changeCar")) {

    }
    initHttp();
  }

  @Override public void hideLoading() {
  }

  @Override public void showLoading() {
  }

  @Override public void setPresenter(Object presenter) {
  }

  /**
   * Presenter failures are shown to the user only as a short toast.
   */
  @Override public void showFail(String str) {
    ToastUtils.shortToast(str);
  }

  private CarOperateTraceModel mCarOperateTraceModel;

  /**
   * Kept only so that the car-operate icon can pass it on; nothing is drawn from it here.
   */
  @Override public void showTrace(CarOperateTraceModel pModel) {
    mCarOperateTraceModel = pModel;
  }

  /**
   * Null data leaves the widgets untouched. Otherwise each part falls back to dashes when it is
   * missing. Example: a high of 30 and a low of 22 give "30℃ / 22℃", and a missing weather bean
   * gives "--℃ / --℃" plus the city and " --".
   */
  @Override public void showTodayWeather(TodayWeatherModel data) {
    if (data != null) {
      TodayWeatherModel.WeatherBean weatherBean = data.getWeather();
      TodayWeatherModel.OilCostInfoBean oilCostInfoBean = data.getOilCostInfo();
      if (weatherBean != null) {
        tvHomeTemperature.setText(weatherBean.getHighTemper() + "℃ / " + weatherBean.getLowTemper() + "℃");
        tvHomeWeather.setText(data.getCity() + " " + weatherBean.getWeather());
      } else {
        tvHomeTemperature.setText("--℃ / --℃");
        tvHomeWeather.setText(data.getCity()  + " --");
      }

      if (oilCostInfoBean != null) {
        tvHomeTodayOilPrice.setText("当日油价 92号(" + oilCostInfoBean.getUnitCost92() + "￥/L) 95号(" + oilCostInfoBean
            .getUnitCost95() + "￥/L)");
      } else {
        tvHomeTodayOilPrice.setText("当日油价 92号(--￥/L) 95号(--￥/L)");
      }

      if (!TextUtils.isEmpty(data.getLimitingTrip())) {
        tvHomeTrafficControl.setText("限行尾号: " + data.getLimitingTrip());
      } else {
        tvHomeTrafficControl.setText("限行尾号: --");
      }

    }
  }

  /**
   * An important message from the server replaces whatever the marquee showed. Without one, the
   * marquee is hidden.
   */
  @Override public void showImpMsg(ImpMsgModel msgModel) {
    if (msgModel.isImpMsg()) {
      llMarquee.setVisibility(View.VISIBLE); marqueeMessage.setText(msgModel.getImpMsg());
    } else {
      llMarquee.setVisibility(View.GONE);
    }
  }

  /**
   * A null or empty result keeps the news already shown, rather than clearing the list.
   */
  @Override
  public void showNews(List<HomeNewsModel> list) {
    if(list != null && list.size() >0){
      dataList.clear();
      dataList.addAll(list);
      newListAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Scans the cars in order and stops at the first one marked as default. It stores that car's
   * plate, city (only if non-empty) and engine type, and posts "changeCarNum". Each non-default
   * car seen before it clears the stored plate. Example: [A non-default, B default] clears the
   * plate, then stores B. With no default, or with a null or empty list, the plate ends up empty.
   * initHttp read the plate before this callback, so a new value only takes effect on the next
   * run.
   */
  @Override public void showMyDefaultCar(List<MyCarModel> model) {
    if(model!=null && model.size() > 0){
      for(int i = 0; i < model.size(); i++){
        if(model.get(i).isIs_default_car()){
          tvCarNumber.setText(model.get(i).getVehicle_number());
          UserSP.setUserCar(model.get(i).getVehicle_number());
          if(!TextUtils.isEmpty(model.get(i).getCity())){
            tvCity.setText(model.get(i).getCity());
            UserSP.setUserSpCurrentCity(model.get(i).getCity());
          }
          UserSP.setUserCarEngineType(model.get(i).getEngine_type());
          RxBus.get().post(new CommonEvent("changeCarNum"));
          return;
        }
        else{
          UserSP.setUserCar("");
        }
      }
    }else{
      UserSP.setUserCar("");
    }
  }

  /**
   * Banner images are the adverts' picture URLs in list order, so banner positions match
   * mAdvertList indexes. Indicator gravity is 1 and each slide shows for 5 * 1000 = 5000 ms. An
   * empty or null result restarts the banner with no images and leaves mAdvertList empty, so
   * clicks do nothing.
   */
  @Override public void showAdvertList(List<AdvertModel> pList) {
    mAdvertList.clear();
    if(pList != null && pList.size() > 0){
      mAdvertList = pList;
      List<String> mImages = new ArrayList<>();
      for (int i = 0; i < pList.size(); i++) {
        mImages.add(pList.get(i).getPic_url());
      }
      banner.setImages(mImages);
      banner.setIndicatorGravity(1);
      banner.setDelayTime(5 * 1000);
      banner.start();
    }else{
      List<String> mImages = new ArrayList<>();
      banner.setImages(mImages);
      banner.setIndicatorGravity(1);
      banner.setDelayTime(5 * 1000);
      banner.start();
    }
  }
  @Override public void setCheckUserStatus(Boolean isUser) {
  }

  @Override public void showCommentList(CarOwnerCommentModelList commentList) {
  }

  @Override public void showServerList(List<AdvanceInfoModel> pList) {
  }

  @Override public void showAddLikeAfter(String pCommentId, CarOwnerCommentModel pAfterStatu) {
  }

  /**
   * After a re-login, resets the car label to its "add a car" prompt and reloads everything for
   * the stored state.
   */
  @Subscribe public void reLogin(CommonEvent event) {
    if (event.getmEventType().equals("reLogin")) {
      tvCarNumber.setText("请添加爱车");
      initHttp();
    }
  }

  /**
   * Sends an asynchronous geocoding request for the city and ignores failures. On an HTTP 200
   * response, it reads result.location from the JSON and stores lat and lng as strings. It then
   * signals the handler, because this callback runs on an OkHttp worker thread. A body without
   * these objects raises JSONException, which is caught and printed.
   */
  private void getGeocoder(String address, String cityName) {
    final String qqUrl = "https://api.map.baidu.com/geocoder?address=" + address
        + "&output=json&key=YOUR_BAIDU_MAP_KEY&city=" + cityName;


    final okhttp3.Call call = new okhttp3.OkHttpClient().newCall(
        new okhttp3.Request.Builder().url(qqUrl).build());

    call.enqueue(new okhttp3.Callback() {
      @Override public void onFailure(okhttp3.Call call, IOException e) {
      }

      @Override public void onResponse(okhttp3.Call call, okhttp3.Response response)
          throws IOException {
        if (response.isSuccessful()) {
          if (response.code() == 200) {
            final String result = response.body().string();
            org.json.JSONObject jsonObject;
            try {
              jsonObject = new org.json.JSONObject(result);
              org.json.JSONObject resultJson = jsonObject.getJSONObject("result");
              if (resultJson != null) {
                org.json.JSONObject location = resultJson.getJSONObject("location");
                if (location != null) {
                  // The double is turned into text by string concatenation, e.g. 39.9 is stored as
                  // "39.9".
                  UserSP.setStringData("locate_lat", location.getDouble("lat") + "");
                  UserSP.setStringData("locate_lng", location.getDouble("lng") + "");
                  handler.sendEmptyMessage(UPDATE_LOCATE);
                }
              }
            } catch (org.json.JSONException e) {
              e.printStackTrace();
            }
          }
        }
      }
    });
  }
}
