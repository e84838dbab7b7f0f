/*
 * Bottom sheet that checks and requests the permissions for network, storage, phone state and
 * camera. Callers use the static haveAll, which returns true when all are granted; otherwise it
 * shows one shared sheet held in the static permissionFragment. The sheet shows an icon for each
 * granted group, refreshed on every resume, and its submit button runs requestPerm.
 * EasyPermissions runs requestPerm again once the grant completes. That run toasts, posts a
 * "PermissionAll" RxBus event, closes the sheet and clears the shared reference.
 */
package com.zensabex.huanping.component.extrat.assist;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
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
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HbwjPermissionFragment extends BottomSheetDialogFragment implements EasyPermissions.PermissionCallbacks {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new TransStatusBottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hbwj_permission, container, false);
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
        // Refreshing on resume updates the icons after the user returns from the system prompt or
        // from the settings screen opened by onPermissionsDenied.
        refreshState(getView());
    }

    /**
     * Reuses the static instance when there is one, so repeated failed haveAll calls show the same
     * fragment under the same tag.
     */
    private static void show(FragmentManager fm) {
        if (permissionFragment == null) {
            permissionFragment = new HbwjPermissionFragment();
        }
        permissionFragment.show(fm, HbwjPermissionFragment.class.getName());
    }

    /**
     * 是否完整 权限
     */
    public static boolean haveAll(Context context, FragmentManager fm) {
        // The && chain stops at the first missing group. For example, without camera,
        // haveReadPhone is never called and have is false, so the sheet is shown and false is
        // returned. The seven permissions checked match the array in requestPerm.
        boolean have = haveNetworkPerm(context) && haveReadPerm(context) && haveWritePerm(context)
                && haveCamera(context) && haveReadPhone(context);
        if (!have) {
            show(fm);
        }
        return have;
    }

    /**
     * An icon is VISIBLE when its group is granted and GONE otherwise. The early return covers
     * calls made before the view exists or after it is destroyed.
     */
    private void refreshState(@Nullable View view) {
        if (view == null) return;
        Context context = getContext();
        view.findViewById(R.id.im_state_permission_network).setVisibility(haveNetworkPerm(context) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.im_state_permission_read).setVisibility(haveReadPerm(context) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.im_state_permission_write).setVisibility(haveWritePerm(context) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.im_state_permission_read_phone).setVisibility(haveReadPhone(context) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.state_permission_camera).setVisibility(haveCamera(context) ? View.VISIBLE : View.GONE);
    }


    private static final int RC = 256;

    /**
     * EasyPermissions calls this again once every permission requested under RC is granted, so the
     * granted path lives here and not in onPermissionsGranted.
     */
    @AfterPermissionGranted(RC)
    private void requestPerm() {
        String[] perms = new String[]{
                INTERNET,
                ACCESS_NETWORK_STATE, ACCESS_WIFI_STATE,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
                READ_PHONE_STATE,
                CAMERA
        };
        // 都有了
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            ToastUtils.toast(getString(R.string.label_permission_ok));
            RxBus.get().post(new CommonEvent("PermissionAll"));
            refreshState(getView());
            dismiss();
            // Clearing the shared reference makes the next failed haveAll build a new fragment.
            permissionFragment = null;
        } else {
            // EasyPermissions may first show the title_assist_permissions rationale, then asks for
            // all seven permissions. Results arrive through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(R.string.title_assist_permissions), RC, perms);
        }
    }

    static HbwjPermissionFragment permissionFragment;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what makes EasyPermissions call onPermissionsDenied and rerun
        // requestPerm; without it neither happens.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when some permission is set to "don't ask again",
        // because the system prompt can no longer show for it. An ordinary denial does nothing,
        // and the user can tap submit again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.recorder_permission)
                    .setRationale(R.string.recorder_permission_change)
                    .build()
                    .show();
        }
    }

    /**
     * Counts as granted only when all three network permissions are held.
     */
    private static boolean haveNetworkPerm(Context context) {
        return EasyPermissions.hasPermissions(context, INTERNET, ACCESS_NETWORK_STATE, ACCESS_WIFI_STATE);
    }

    private static boolean haveReadPerm(Context context) {
        return EasyPermissions.hasPermissions(context, READ_EXTERNAL_STORAGE);
    }

    private static boolean haveCallPhone(Context context) {
        return EasyPermissions.hasPermissions(context, CALL_PHONE);
    }

    public static boolean haveReadPhone(Context context) {
        return EasyPermissions.hasPermissions(context, READ_PHONE_STATE);
    }

    public static boolean haveCamera(Context context) {
        return EasyPermissions.hasPermissions(context, CAMERA);
    }

    private static boolean haveWritePerm(Context context) {
        return EasyPermissions.hasPermissions(context, WRITE_EXTERNAL_STORAGE);
    }

    private static boolean haveRecordAudioPerm(Context context) {
        return EasyPermissions.hasPermissions(context, RECORD_AUDIO);
    }
}
