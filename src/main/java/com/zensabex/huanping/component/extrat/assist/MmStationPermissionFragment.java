/*
 * Bottom sheet that checks and requests fine location permission. The static haveAll returns
 * whether ACCESS_FINE_LOCATION is held and, if it is not, shows one shared sheet kept in the
 * static permissionFragment. The submit button runs requestPerm, which EasyPermissions runs again
 * after a successful grant. That second run toasts, dismisses the sheet and clears the shared
 * reference. The map state icon is refreshed on every resume.
 */
package com.zensabex.huanping.component.extrat.assist;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MmStationPermissionFragment extends BottomSheetDialogFragment implements EasyPermissions.PermissionCallbacks {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new TransStatusBottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mmstation_permission, container, false);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPerm();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the location icon after the user returns from the system prompt or from the app
        // settings screen.
        refreshState(getView());
    }

    private static void show(FragmentManager fm) {
        // Reuses the existing instance, so repeated failed checks show the same fragment under the
        // same tag until a full grant clears it.
        if (permissionFragment == null) {
            permissionFragment = new MmStationPermissionFragment();
        }
        permissionFragment.show(fm, MmStationPermissionFragment.class.getName());
    }

    /**
     * 是否完整 权限
     */
    public static boolean haveAll(Context context, FragmentManager fm) {
        // Only location decides the result here. If it is missing, the sheet is shown and false is
        // returned, so callers should stop and wait.
        boolean location = haveLocation(context);
        boolean have = location;
        if (!have) {
            show(fm);
        }
        return have;
    }

    private void refreshState(@Nullable View view) {
        // The null check covers calls made before the view is created or after it is destroyed.
        // The icon is VISIBLE only while location is granted.
        if (view == null) return;
        Context context = getContext();
        view.findViewById(R.id.im_state_permission_map).setVisibility(haveLocation(context) ? View.VISIBLE : View.GONE);
    }


    private static final int RC = 256;

    /**
     * EasyPermissions calls this again once ACCESS_FINE_LOCATION is granted under RC, so success
     * is handled here and onPermissionsGranted stays empty.
     */
    @AfterPermissionGranted(RC)
    private void requestPerm() {
        String[] perms = new String[]{
                ACCESS_FINE_LOCATION
        };
        // 都有了
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            ToastUtils.toast(getString(R.string.label_permission_ok));
            refreshState(getView());
            dismiss();
            if (permissionFragment != null) {
                // Dropping the reference lets the next failed haveAll create a fresh fragment.
                permissionFragment = null;
            }
        } else {
            // EasyPermissions may show the rationale text first, then launches the system location
            // prompt. The answer comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(R.string.title_assist_permissions), RC, perms);
        }
    }

    static MmStationPermissionFragment permissionFragment;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to EasyPermissions, which triggers onPermissionsDenied or the rerun of
        // requestPerm.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Opens the settings dialog only for a "don't ask again" denial, because the prompt can no
        // longer appear. Other denials leave the sheet open for another tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.recorder_permission)
                    .setRationale(R.string.recorder_permission_change)
                    .build()
                    .show();
        }
    }

    private static boolean haveNetworkPerm(Context context) {
        return EasyPermissions.hasPermissions(context, INTERNET, ACCESS_NETWORK_STATE, ACCESS_WIFI_STATE);
    }

    private static boolean haveReadPerm(Context context) {
        return EasyPermissions.hasPermissions(context, READ_EXTERNAL_STORAGE);
    }

    private static boolean haveCallPhone(Context context) {
        return EasyPermissions.hasPermissions(context, CALL_PHONE);
    }

    private static boolean haveLocation(Context context) {
        return EasyPermissions.hasPermissions(context, ACCESS_FINE_LOCATION);
    }

    private static boolean haveWritePerm(Context context) {
        return EasyPermissions.hasPermissions(context, WRITE_EXTERNAL_STORAGE);
    }

    private static boolean haveRecordAudioPerm(Context context) {
        return EasyPermissions.hasPermissions(context, RECORD_AUDIO);
    }
}
