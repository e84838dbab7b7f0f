/*
 * Stand-in for the JPush (Jiguang) push SDK, which no registry serves. Written from the app's
 * callers: the service the app extends for the push SDK to bind; the stand-in push service
 * receives no pushes, so it offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
