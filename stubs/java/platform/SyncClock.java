// Stand-in for the CHIP platform's NSD service resolver (chip.platform.NsdManagerServiceResolver, native; called
// here under this scrambled name) and its resolver state (Listener).
package platform;

import android.content.Context;
import android.net.nsd.NsdManager;

public final class SyncClock {
    final NsdManager nsdManager;
    final Listener listener;

    public SyncClock(Context context, Listener listener) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.listener = listener;
    }

    public static final class Listener {
    }
}
