// Stand-in for XXPermissions (com.hjq.permissions, JitPack only): the result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** {@code permissions} are the granted ones; {@code allGranted} is false when some were denied. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** {@code permissions} are the denied ones; {@code doNotAskAgain} when the system will no longer ask for one of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
