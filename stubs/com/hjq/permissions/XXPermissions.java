/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves. Written from the
 * app's callers: hands on to Android's own permission check and request (the activity's result
 * registry), and sorts the answer into granted and denied for the callback.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> launcher;

    private XXPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * context: the activity that asks.
     */
    public static XXPermissions with(Context context) {
        // Throws ClassCastException unless the context is itself a ComponentActivity; the library
        // finds the activity behind a wrapping context.
        return new XXPermissions((ComponentActivity) context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        launcher = activity.getActivityResultRegistry().register(
                "XXPermissions#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.unregister();
                    answer(result, callback);
                });
        // All permissions go to the runtime request; the library opens the settings page for
        // special ones such as the overlay permission.
        launcher.launch(permissions.toArray(new String[0]));
    }

    private void answer(Map<String, Boolean> result, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
                doNotAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }
}
