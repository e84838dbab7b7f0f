package com.zensabex.station.mmodify.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.station.mmodify.R;
import com.zensabex.station.mmodify.adapter.MStationListAdapter;

/**
 * "列表" page of MModifyMainFragment: the stations it has loaded; a tap selects the station there.
 */
public class MStationListFragment extends BaseFragment {

    private MStationListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mstation_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_station_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Casts the parent, so this page works only as a child of MModifyMainFragment.
        mAdapter = new MStationListAdapter(model -> ((MModifyMainFragment) getParentFragment()).selectStation(model));
        recyclerView.setAdapter(mAdapter);
        // Picks up stations that were loaded before this view existed.
        show();
        return view;
    }

    /**
     * Shows the parent's stations; before the page has a view there is nothing to update.
     */
    public void show() {
        if (mAdapter != null) {
            mAdapter.setData(((MModifyMainFragment) getParentFragment()).getStations());
        }
    }
}
