// Stand-in for XXPermissions' helpers (JitPack only): the app's settings page, where the user grants
// permissions by hand, and the check run once the user is back from it.
package permissionlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;

public final class PermissionUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private PermissionUtils() {
    }

    public static Intent getPermissionPageIntent(Activity activity, List<String> permissions) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.getPackageName(), null));
    }

    /** The system settles the grants a moment after the settings page closes, so the check waits. */
    public static void scheduleResultCheck(List<String> permissions, Runnable check) {
        HANDLER.postDelayed(check, 300);
    }
}
