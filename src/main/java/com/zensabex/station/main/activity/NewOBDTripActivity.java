/*
 * An empty screen that only sets its layout; it holds no state and has no logic.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.station.main.R;

public class NewOBDTripActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_obdtrip);

	}



}
