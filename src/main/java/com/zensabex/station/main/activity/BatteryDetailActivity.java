/*
 * Shows the battery voltage and reading time of a CarStatusModel passed in through the
 * "car_status" intent extra.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.CarStatusModel;

public class BatteryDetailActivity extends BaseActivity {

    private TextView tvBattery,tvStatus,tvTime;
    private CarStatusModel carStatusData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_detail);
        // The extra must be present, because the model is used right away with no null check.
        carStatusData = (CarStatusModel) getIntent().getSerializableExtra("car_status");
        initTitle();
        initView();
        tvTime.setText(carStatusData.getDate());
        String battery = "" + carStatusData.getBatteryVoltage();
        if (TextUtils.isEmpty(battery)) {
            tvBattery.setText( "--");
        } else {
            // Appends a volt unit, so a reading of 12.6 shows as "12.6V".
            tvBattery.setText(carStatusData.getBatteryVoltage() + "V");
        }
    }

    private void initView() {
        tvBattery = findViewById(R.id.tv_battery);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
    }

    private void initTitle() {
        ImageView backView = findViewById(R.id.image_title_back);
        // Back simply finishes this screen.
        backView.setOnClickListener(onBack -> finish());
        TextView titleName = findViewById(R.id.tv_title);
        titleName.setText("电瓶电压");
    }
}
