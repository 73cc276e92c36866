// Stand-in for XXPermissions' permission checker (JitPack only): which of the permissions are granted.
package permissionlib;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static List<String> getGrantedPermissions(Context context, List<String> permissions) {
        List<String> granted = new ArrayList<>();
        if (permissions == null) {
            return granted;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        return granted;
    }
}
