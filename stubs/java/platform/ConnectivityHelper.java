// Stand-in for the CHIP platform's diagnostic data provider (chip.platform.DiagnosticDataProviderImpl, native;
// called here under this scrambled name): the phone's network interfaces and the reboot count.
package platform;

import android.content.Context;

import chip.platform.DiagnosticDataProvider;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import support.SceneListRepository;

public final class ConnectivityHelper implements DiagnosticDataProvider {
    private final Context context;

    public ConnectivityHelper(Context context) {
        this.context = context;
    }

    /** Reboot count: the app process doesn't know one. */
    @Override
    public int b() {
        return 0;
    }

    @Override
    public SceneListRepository[] a() {
        List<SceneListRepository> list = new ArrayList<>();
        try {
            for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                list.add(new SceneListRepository(n.getName(), n.isUp(), n.getHardwareAddress()));
            }
        } catch (SocketException e) {
            // no interfaces to report
        }
        return list.toArray(new SceneListRepository[0]);
    }
}
