// Stand-in for the CHIP controller's network credentials (chip.devicecontroller, native): the Wi-Fi or Thread
// network a commissioned device joins.
package chip.devicecontroller;

public final class NetworkCredentials {
    private final WiFiCredentials wiFiCredentials;
    private final ThreadCredentials threadCredentials;

    private NetworkCredentials(WiFiCredentials wiFi, ThreadCredentials thread) {
        this.wiFiCredentials = wiFi;
        this.threadCredentials = thread;
    }

    public static NetworkCredentials forWiFi(WiFiCredentials wiFi) {
        return new NetworkCredentials(wiFi, null);
    }

    public static NetworkCredentials forThread(ThreadCredentials thread) {
        return new NetworkCredentials(null, thread);
    }

    public WiFiCredentials getWiFiCredentials() {
        return wiFiCredentials;
    }

    public ThreadCredentials getThreadCredentials() {
        return threadCredentials;
    }

    public static final class WiFiCredentials {
        private final String ssid;
        private final String password;

        public WiFiCredentials(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }

        public String getSsid() {
            return ssid;
        }

        public String getPassword() {
            return password;
        }
    }

    public static final class ThreadCredentials {
        private final byte[] operationalDataset;

        public ThreadCredentials(byte[] operationalDataset) {
            this.operationalDataset = operationalDataset;
        }

        public byte[] getOperationalDataset() {
            return operationalDataset;
        }
    }
}
