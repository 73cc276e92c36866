// Stand-in for the CHIP platform's NSD service browser (chip.platform.NsdManagerServiceBrowser, native; called
// here under this scrambled name).
package platform;

import android.content.Context;
import android.net.nsd.NsdManager;

public final class UserManager {
    final NsdManager nsdManager;

    public UserManager(Context context) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }
}
