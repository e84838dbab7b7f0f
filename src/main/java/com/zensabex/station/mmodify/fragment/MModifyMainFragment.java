/*
 * Hosts a map page and a list page in a ViewPager and loads the M stations for the user's codes
 * through StationListPresenter. It keeps the station list, the selected station and the user's
 * Baidu location as state, and exposes them through getters. Selecting a station shows its card,
 * switches to the map and asks for its summary with the user's coordinates; the summary then
 * replaces the selection and brings the distance. A station given in the arguments by name and
 * coordinates is matched by name once the list arrives. Location updates run only between onResume
 * and onPause.
 */
package com.zensabex.station.mmodify.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.android.material.tabs.TabLayout;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.mmodify.R;
import com.zensabex.station.mmodify.adapter.ViewPagerFragmentAdapter;
import com.zensabex.station.mmodify.contract.MStationListContract;
import com.zensabex.station.mmodify.data.entity.StationModel;
import com.zensabex.station.mmodify.data.entity.StationModelList;
import com.zensabex.station.mmodify.presenter.StationListPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * M站: the M stations of the user's city (UserSP codes) on a map page and a list page, searched by
 * name. A station picked on either page is shown below them with its distance from the user, and
 * "导航" hands it to an outside map app (Jump2map). Hosted as a main tab, and by
 * MapSelectMStationActivity with the arguments "lat", "lng" and "name" of the station to show.
 */
public class MModifyMainFragment extends BaseFragment implements MStationListContract.View, View.OnClickListener {

    /**
     * siteType of the M stations (维修站).
     */
    private static final String SITE_TYPE = "1";

    private View mView;
    private EditText mSearchEt;
    private ViewPager mViewPager;
    private View mDetailLl;
    private TextView mNameTv, mAddressTv, mDistanceTv;
    private AlertDialog mNavigationDialog;
    private MStationMapFragment mMapFragment;
    private MStationListFragment mListFragment;
    private StationListPresenter mPresenter;
    /**
     * Started in onResume and stopped in onPause, so fixes arrive only while the fragment is
     * resumed.
     */
    private LocationClient mLocationClient;

    /**
     * Replaced, never changed in place, on each list response; it is never null.
     */
    private List<StationModel> mStations = new ArrayList<>();
    /**
     * Null until a station is picked or passed in. A null id marks a station that came from the
     * arguments and still has to be matched by name.
     */
    private StationModel mSelected;
    /**
     * Empty until the first fix. Any summary requested before then is sent these empty strings.
     */
    private String mLat = "", mLng = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mmodify_main, container, false);
        initView();
        // Must exist before loadStations and the location callbacks, both of which call it.
        mPresenter = new StationListPresenter(this);
        // The station handed in by MapSelectMStationActivity is shown at once; its summary follows
        // when the list holds it.
        Bundle args = getArguments();
        // Both coordinates are required; a name alone doesn't create a selection.
        if (args != null && !TextUtils.isEmpty(args.getString("lat")) && !TextUtils.isEmpty(args.getString("lng"))) {
            mSelected = new StationModel();
            mSelected.setName(args.getString("name"));
            mSelected.setLatitude(args.getString("lat"));
            mSelected.setLongitude(args.getString("lng"));
            // Relies on initView having bound the card views, so it must come after initView.
            showStationCard();
        }
        initLocation();
        loadStations();
        return mView;
    }

    private void initView() {
        mSearchEt = mView.findViewById(R.id.et_search_station);
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action reloads; typing alone doesn't.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadStations();
                return true;
            }
            return false;
        });
        mDetailLl = mView.findViewById(R.id.ll_station_detail);
        mNameTv = mView.findViewById(R.id.tv_station_name);
        mAddressTv = mView.findViewById(R.id.tv_address);
        mDistanceTv = mView.findViewById(R.id.tv_distance);
        mView.findViewById(R.id.tv_navigation).setOnClickListener(this);
        // Created once here; its content and buttons are set each time navigation shows it.
        mNavigationDialog = new AlertDialog.Builder(getActivity()).create();

        mMapFragment = new MStationMapFragment();
        mListFragment = new MStationListFragment();
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
        // Titles and fragments must be in the same order, map at index 0 and list at index 1;
        // selectStation relies on index 0 being the map.
        adapter.setCatalogs(Arrays.asList(getString(R.string.mstation_tab_map), getString(R.string.mstation_tab_list)));
        adapter.setmList(Arrays.asList(mMapFragment, mListFragment));
        mViewPager = mView.findViewById(R.id.vp_content);
        mViewPager.setAdapter(adapter);
        TabLayout tabLayout = mView.findViewById(R.id.tl_tabs);
        tabLayout.setupWithViewPager(mViewPager);
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for bd09ll latitude/longitude, which are passed on unchanged as text to the summary
        // request.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                // True only for the first fix, because mLat is never cleared afterwards.
                boolean first = TextUtils.isEmpty(mLat);
                mLat = String.valueOf(bdLocation.getLatitude());
                mLng = String.valueOf(bdLocation.getLongitude());
                // Called on every fix, not just the first.
                mMapFragment.show();
                // a summary asked for before the first fix came without the distance
                if (first && mSelected != null && mSelected.getId() != null) {
                    mPresenter.getStationAbstract("", mSelected.getId(), SITE_TYPE, mLat, mLng);
                }
            }
        });
    }

    /**
     * The main screen calls this each time the tab is selected: the city may have changed.
     */
    @Override
    public void refresh() {
        loadStations();
    }

    private void loadStations() {
        // The search text is trimmed, and the UserSP codes are read at call time, so a changed
        // city takes effect on the next load.
        mPresenter.getStationListData("", SITE_TYPE, mSearchEt.getText().toString().trim(), UserSP.getCodes());
    }

    /**
     * Shows the station on the map page and below the pages, then asks for its summary.
     */
    public void selectStation(StationModel model) {
        // The card first shows the list item's own fields; showStationDetail later replaces them
        // with the summary.
        mSelected = model;
        showStationCard();
        // Index 0 is the map page, per the adapter order set in initView.
        mViewPager.setCurrentItem(0);
        mMapFragment.show();
        mPresenter.getStationAbstract("", model.getId(), SITE_TYPE, mLat, mLng);
    }

    /**
     * Returns the live list; a caller that keeps the reference holds a stale list after the next
     * response.
     */
    public List<StationModel> getStations() {
        return mStations;
    }

    public StationModel getSelected() {
        return mSelected;
    }

    public String getLat() {
        return mLat;
    }

    public String getLng() {
        return mLng;
    }

    private void showStationCard() {
        mDetailLl.setVisibility(View.VISIBLE);
        mNameTv.setText(mSelected.getName());
        mAddressTv.setText(mSelected.getAddress());
        // metres from the user; none (or 0) while the user's position is unknown
        long metres = TextUtils.isEmpty(mSelected.getDistance()) ? 0 : Long.parseLong(mSelected.getDistance());
        if (metres <= 0) {
            mDistanceTv.setText("");
        } else {
            // For example, "850" shows as "850m" and "2500" shows as 2500 / 1000 = "2.50km".
            mDistanceTv.setText(metres < 1000 ? metres + "m" : new DecimalFormat("0.00").format(metres / 1000f) + "km");
        }
    }

    @Override
    public void showStationData(StationModelList pData, String pType) {
        // A null response or a null list gives an empty list, so the pages and the matching loop
        // see no stations.
        mStations = pData == null || pData.getList() == null ? new ArrayList<>() : pData.getList();
        mMapFragment.show();
        mListFragment.show();
        // the station handed in by name: select it from the list to get its summary
        if (mSelected != null && mSelected.getId() == null) {
            // The first name match wins; stations without a name are skipped.
            for (StationModel station : mStations) {
                if (station.getName() != null && station.getName().equals(mSelected.getName())) {
                    // selectStation puts in a station that has an id, so on later loads the id is
                    // set and this loop is skipped.
                    selectStation(station);
                    break;
                }
            }
        }
    }

    @Override
    public void showStationDetail(StationModel pData) {
        // A null summary leaves the current card as it is.
        if (pData != null) {
            // The summary replaces the selection entirely, so its address, coordinates and
            // distance are what the card and navigation use from now on.
            mSelected = pData;
            showStationCard();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_navigation) {
            navigation();
        } else if (id == R.id.photodialog_btn_cancel) {
            mNavigationDialog.cancel();
        } else if (id == R.id.photodialog_btn_take) {
            mNavigationDialog.cancel();
            // Falls back to the station name when the address is empty.
            String address = TextUtils.isEmpty(mSelected.getAddress()) ? mSelected.getName() : mSelected.getAddress();
            // goMap takes the longitude before the latitude.
            new Jump2map(getActivity()).goMap(address, mSelected.getLongitude(), mSelected.getLatitude());
        } else if (id == R.id.photodialog_btn_native) {
            mNavigationDialog.cancel();
            // Also longitude first, then latitude; this option passes the name rather than the
            // address.
            new Jump2map(getActivity()).setUpGaodeAppByMine(mSelected.getName(), mSelected.getLongitude(), mSelected.getLatitude());
        }
    }

    //导航到选中的站点: 选择地图程序
    private void navigation() {
        mNavigationDialog.show();
        Window window = mNavigationDialog.getWindow();
        if (window != null) {
            // The content is set after show, each time, replacing the dialog's own layout; the
            // three buttons are bound to this fragment's onClick.
            window.setContentView(R.layout.dialog_location_panel);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_panel_up_from);
            // A transparent window background, so only the panel layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces any set before, leaving dim-behind, which dims the screen
            // at half strength.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            window.findViewById(R.id.photodialog_btn_cancel).setOnClickListener(this);
            window.findViewById(R.id.photodialog_btn_take).setOnClickListener(this);
            window.findViewById(R.id.photodialog_btn_native).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mLocationClient.start();
    }

    @Override
    public void onPause() {
        mLocationClient.stop();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Tells the presenter the view is gone before the fragment's views are torn down.
        mPresenter.dropView();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFail(String msg) {
        // Failures of either request are shown only as a short toast.
        ToastUtils.shortToast(msg);
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
