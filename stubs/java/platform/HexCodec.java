// Stand-in for the CHIP platform's Android BLE manager (chip.platform.AndroidBleManager, native; called here under
// this scrambled name): keeps the app's GATT connections by connection id and tells the BLE callback when CHIP
// closes one. Writes and subscriptions go to the connection's characteristic.
package platform;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import chip.platform.AndroidChipPlatform;
import chip.platform.BleManager;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import support.Constants2;

@SuppressLint("MissingPermission")
public final class HexCodec implements BleManager {
    private final Map<Integer, BluetoothGatt> connections = new HashMap<>();
    private int nextId = 1;
    private AndroidChipPlatform platform;
    private Constants2 callback;
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    };

    @Override
    public void a(AndroidChipPlatform chipPlatform) {
        platform = chipPlatform;
    }

    @Override
    public BluetoothGattCallback b() {
        return gattCallback;
    }

    @Override
    public synchronized void d(Constants2 callback) {
        this.callback = callback;
    }

    @Override
    public int init() {
        return 0;
    }

    @Override
    public long m(long implPtr, boolean autoConnect) {
        return 0;
    }

    @Override
    public boolean l(long implPtr) {
        return false;
    }

    /** Closes the connection; the BLE callback hears of it. */
    @Override
    public boolean i(int connectionId) {
        BluetoothGatt gatt;
        Constants2 cb;
        synchronized (this) {
            gatt = connections.remove(connectionId);
            cb = callback;
        }
        if (gatt == null) return false;
        gatt.close();
        if (cb != null) cb.onCloseBleComplete(connectionId);
        return true;
    }

    /** Adds a connection and gives its id. */
    @Override
    public synchronized int k(BluetoothGatt gatt) {
        if (gatt == null) return 0;
        for (Map.Entry<Integer, BluetoothGatt> e : connections.entrySet()) {
            if (e.getValue() == gatt) return e.getKey();
        }
        int id = nextId++;
        connections.put(id, gatt);
        return id;
    }

    /** Gives the MTU used on the connection (the BLE default). */
    @Override
    public int e(int connectionId) {
        return 23;
    }

    @Override
    public void onNotifyChipConnectionClosed(int connectionId) {
        Constants2 cb;
        synchronized (this) {
            connections.remove(connectionId);
            cb = callback;
        }
        if (cb != null) cb.onNotifyChipConnectionClosed(connectionId);
    }

    /** Sends an indication: not used by a commissioner. */
    @Override
    public boolean c(int connectionId, byte[] svcId, byte[] data) {
        return false;
    }

    /** Subscribes to the characteristic's notifications. */
    @Override
    public boolean g(int connectionId, byte[] svcId, byte[] charId) {
        BluetoothGattCharacteristic ch = characteristic(connectionId, svcId, charId);
        return ch != null && n(connectionId).setCharacteristicNotification(ch, true);
    }

    /** Writes the data to the characteristic. */
    @Override
    public boolean h(int connectionId, byte[] svcId, byte[] charId, byte[] data) {
        BluetoothGattCharacteristic ch = characteristic(connectionId, svcId, charId);
        return ch != null && n(connectionId).writeCharacteristic(ch, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == 0;
    }

    @Override
    public void f(int connectionId, boolean enabled, long implPtr, long appStatePtr) {
    }

    @Override
    public synchronized BluetoothGatt j(int connectionId) {
        return connections.get(connectionId);
    }

    @Override
    public synchronized BluetoothGatt n(int connectionId) {
        return connections.get(connectionId);
    }

    private BluetoothGattCharacteristic characteristic(int connectionId, byte[] svcId, byte[] charId) {
        BluetoothGatt gatt = n(connectionId);
        if (gatt == null) return null;
        BluetoothGattService svc = gatt.getService(uuid(svcId));
        return svc == null ? null : svc.getCharacteristic(uuid(charId));
    }

    private static UUID uuid(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b);
        return new UUID(bb.getLong(), bb.getLong());
    }
}
