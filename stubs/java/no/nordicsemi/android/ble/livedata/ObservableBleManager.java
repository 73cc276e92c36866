// Stand-in for Nordic ble-livedata (not on Maven Central): a BleManager that publishes its connection state as LiveData.
package no.nordicsemi.android.ble.livedata;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.livedata.state.ConnectionState;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * Unlike ble-livedata's ObservableBleManager, which also publishes the bonding state as LiveData,
 * this stub publishes only the connection state.
 */
public abstract class ObservableBleManager extends BleManager {
    private final MutableLiveData<ConnectionState> state = new MutableLiveData<>();

    public ObservableBleManager(Context context) {
        super(context);
        setConnectionObserver(new StateObserver());
    }

    public ObservableBleManager(Context context, Handler handler) {
        super(context, handler);
        setConnectionObserver(new StateObserver());
    }

    public LiveData<ConnectionState> getState() {
        return state;
    }

    private final class StateObserver implements ConnectionObserver {
        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            state.postValue(ConnectionState.Connecting);
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            state.postValue(ConnectionState.Initializing);
        }

        @Override
        public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
            state.postValue(new ConnectionState.Disconnected(reason));
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            state.postValue(ConnectionState.Ready);
        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {
            state.postValue(ConnectionState.Disconnecting);
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device, int reason) {
            state.postValue(new ConnectionState.Disconnected(reason));
        }
    }
}
