/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves. Written from the
 * app's callers: told which of the requested permissions the user granted and which not.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * allGranted: every requested permission is among these.
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * doNotAskAgain: the user chose not to be asked again for one of these, so only the system
     * settings can grant it now.
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
