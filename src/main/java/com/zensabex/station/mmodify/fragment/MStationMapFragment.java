/*
 * Draws the stations held by the parent MModifyMainFragment on a Baidu map, adds a second marker
 * for the selected station, centres the camera and shows the user's position. onCreateView builds
 * the map, installs the marker tap handler and calls show. show is public and re-reads the
 * parent's stations, selection and position on every call. It does nothing while no map exists. A
 * tapped marker carries an index into the parent's getStations list, so taps select from the list
 * that the last show drew. onDestroyView releases the map and clears the reference, so later show
 * calls return early.
 */
package com.zensabex.station.mmodify.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.station.mmodify.R;
import com.zensabex.station.mmodify.data.entity.StationModel;

import java.util.List;

/**
 * "地图" page of MModifyMainFragment: a marker per station, the selected station in its own
 * colour, and the user's position; a tapped marker selects its station.
 */
public class MStationMapFragment extends BaseFragment {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Both icons are created once per fragment and reused by every redraw rather than rebuilt in
     * show.
     */
    private final BitmapDescriptor mMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.shape_mstation_marker);
    private final BitmapDescriptor mSelectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.shape_mstation_marker_selected);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mstation_map, container, false);
        mMapView = view.findViewById(R.id.map_view);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Returning false leaves the tap to the map's default handling; that is the case for the
        // selected marker, which is drawn without extra info.
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // Only the station markers carry their index; the selected one is already shown.
            Bundle info = marker.getExtraInfo();
            if (info == null) {
                return false;
            }
            MModifyMainFragment parent = (MModifyMainFragment) getParentFragment();
            // The stored index is only meaningful while getStations still returns the list that
            // the last show drew.
            parent.selectStation(parent.getStations().get(info.getInt("index")));
            return true;
        });
        show();
        return view;
    }

    /**
     * Draws the parent's stations and centres on the selected one, else on the first.
     */
    public void show() {
        if (mBaiduMap == null) {
            return;
        }
        MModifyMainFragment parent = (MModifyMainFragment) getParentFragment();
        List<StationModel> stations = parent.getStations();
        StationModel selected = parent.getSelected();
        // Clearing first makes each show a full redraw, so repeated calls do not stack markers or
        // leave the old selected marker behind.
        mBaiduMap.clear();
        // The loop index, not the model, is stored on the marker. A station without coordinates
        // gets no marker but still uses up its index, so the indexes of later stations keep
        // matching their list positions.
        for (int i = 0; i < stations.size(); i++) {
            LatLng latLng = latLng(stations.get(i));
            if (latLng != null) {
                Overlay overlay = mBaiduMap.addOverlay(new MarkerOptions().position(latLng).icon(mMarkerIcon));
                Bundle info = new Bundle();
                info.putInt("index", i);
                overlay.setExtraInfo(info);
            }
        }
        // The selected marker gets zIndex 1 so it lies above the plain marker at the same spot;
        // with no usable selection the camera falls back to the first station, and stays put if
        // that one has no coordinates either.
        LatLng target = selected == null ? null : latLng(selected);
        if (target != null) {
            mBaiduMap.addOverlay(new MarkerOptions().position(target).icon(mSelectedIcon).zIndex(1));
        } else if (!stations.isEmpty()) {
            target = latLng(stations.get(0));
        }
        if (target != null) {
            // Zoom 15 when a station is selected and 12 for the overview.
            MapStatus status = new MapStatus.Builder().target(target).zoom(selected == null ? 12f : 15f).build();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        }
        // Only the latitude string is tested; both strings are parsed as decimal degrees.
        if (!TextUtils.isEmpty(parent.getLat())) {
            mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                    .latitude(Double.parseDouble(parent.getLat()))
                    .longitude(Double.parseDouble(parent.getLng()))
                    .build());
        }
    }

    /**
     * Returns null when either coordinate string is null or empty, which callers treat as no
     * position; otherwise parseDouble throws NumberFormatException on text that is not a number.
     */
    private static LatLng latLng(StationModel station) {
        if (TextUtils.isEmpty(station.getLatitude()) || TextUtils.isEmpty(station.getLongitude())) {
            return null;
        }
        return new LatLng(Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Baidu's MapView must get the host's resume, pause and destroy calls forwarded by hand.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        // With the map gone, show must see null and skip drawing.
        mBaiduMap = null;
        super.onDestroyView();
    }
}
