/*
 * Shows a fixed layout and loads no data. onCreateView only inflates the layout for the container,
 * without attaching it.
 */
package com.zensabex.station.main.fragment.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zensabex.station.main.R;

public class ForecastWarnInfoFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rorecast_warn_info,container,false);
        return view;
    }
}
