/*
 * Receives the push broadcast and logs the registration ID carried in its extras; the ID is only
 * logged, not stored as AppApplication does.
 */
package com.zensabex.station;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取 RegistrationId
        // registrationId 可以唯一代表设备，通过 registrationId 可以推送消息到当前设备
        String registrationId = intent.getExtras().getString("cn.jpush.android.REGISTRATION_ID");
        Log.e("1099", "BroadcastReceiver:--------->registrationId： " + registrationId);

    }
}
