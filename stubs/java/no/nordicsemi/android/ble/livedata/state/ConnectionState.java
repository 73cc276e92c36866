// Stand-in for Nordic ble-livedata (not on Maven Central): the connection state an ObservableBleManager reports.
package no.nordicsemi.android.ble.livedata.state;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * Unlike ble-livedata's ConnectionState, which also offers getState(), isConnected() and
 * isReady(), this stub tells states apart only by subclass and shared instance.
 */
@SuppressWarnings("StaticInitializerReferencesSubClass")
public abstract class ConnectionState {
    /** Kotlin callers compare against these values ({@code ConnectionState.Ready ->}) and test the classes ({@code is ConnectionState.Ready}). */
    public static final Connecting Connecting = new Connecting();
    public static final Initializing Initializing = new Initializing();
    public static final Ready Ready = new Ready();
    public static final Disconnecting Disconnecting = new Disconnecting();

    ConnectionState() {
    }

    public static final class Connecting extends ConnectionState {
        private Connecting() {
        }
    }

    public static final class Initializing extends ConnectionState {
        private Initializing() {
        }
    }

    public static final class Ready extends ConnectionState {
        private Ready() {
        }
    }

    public static final class Disconnecting extends ConnectionState {
        private Disconnecting() {
        }
    }

    public static final class Disconnected extends ConnectionState {
        private final int reason;

        public Disconnected(int reason) {
            this.reason = reason;
        }

        public int getReason() {
            return reason;
        }

        public boolean isTimeout() {
            return reason == ConnectionObserver.REASON_TIMEOUT;
        }

        public boolean isNotSupported() {
            return reason == ConnectionObserver.REASON_NOT_SUPPORTED;
        }
    }
}
