// The device's end of a Bluetooth LE link (a device, which can't be had), on Robolectric's Bluetooth shadows, shared by
// BleDeviceStandIn and BleOtaDeviceStandIn: when the app connects, the device offers one service with a write and a
// notify characteristic (and those of the other end it pairs() with, if any), hands each frame the app writes there to
// the device and sends the device's messages to the app on the notify characteristic, in the app's frames; it answers a
// descriptor write (notifications on or off) once the write has gone out.
package host.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

abstract class BleGattStandIn {
    static final byte DATA = 0x5A;
    static final byte ACK = (byte) 0xDA;
    static final int LAST = 0xFF;
    static final int FRAME = 20;

    private final UUID serviceUuid;
    private final UUID writeUuid;
    private final UUID notifyUuid;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private BleGattStandIn pairing;

    BleGattStandIn(UUID service, UUID write, UUID notify) {
        serviceUuid = service;
        writeUuid = write;
        notifyUuid = notify;
    }

    /** One frame the app wrote to the write characteristic. */
    abstract void written(byte[] frame);

    /** Another end of the device, reached on its own characteristics in this one's service from the next connection. */
    void pairs(BleGattStandIn other) {
        pairing = other;
    }

    /** The device at this MAC, which the app's connections reach. */
    BluetoothDevice listen(String mac) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        Shadows.shadowOf(device).setGattConnectionInterceptor(this::connected);
        return device;
    }

    /**
     * A message to the app: a first frame (0x5A, index 0, or 0xFF with no body, the flags) with the header, then
     * the body 18 bytes a frame, the last one numbered 0xFF. A refusal is a single 0xDA frame with the status after
     * the body size.
     */
    void send(byte[] cmd, byte[] head, byte[] body, byte flags, int status) {
        List<byte[]> frames = new ArrayList<>();
        if (status != 0) {
            frames.add(new byte[]{ACK, (byte) LAST, 0, cmd[0], cmd[1], (byte) 0xFF, (byte) 0xFF, 0, 0, (byte) status, 0, 0});
        } else {
            frames.add(concat(new byte[]{DATA, (byte) (body.length == 0 ? LAST : 0), flags}, head));
            for (int offset = 0, index = 1; offset < body.length; offset += FRAME - 2, index++) {
                int end = Math.min(body.length, offset + FRAME - 2);
                frames.add(concat(new byte[]{DATA, (byte) (end == body.length ? LAST : index)}, Arrays.copyOfRange(body, offset, end)));
            }
        }
        main.post(() -> {
            for (byte[] f : frames) {
                notify.setValue(f);
                app.onCharacteristicChanged(gatt, notify);
            }
        });
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    // The host's part: the app's connection reaches the device, which offers its service.
    private void connected(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadows.shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        offer(gatt, service);
        if (pairing != null) pairing.offer(gatt, service);
        shadow.addDiscoverableService(service);
        shadow.setGattCallback(new Link());
        // Connected as the host sees it too, so that the app's disconnect is answered.
        main.post(() -> shadow.notifyConnection(gatt.getDevice().getAddress()));
    }

    private void offer(BluetoothGatt gatt, BluetoothGattService service) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = Shadows.shadowOf(gatt);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(MelnovikBleManager.Companion.getDESCRIPTOR_UUID(),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.allowCharacteristicNotification(notify);
        app = shadow.getGattCallback();
    }

    /** The app's GATT callback, with the writes to the device's write characteristic handed to the device first. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c.getUuid().equals(writeUuid)) written(c.getValue());
            else if (pairing != null && c.getUuid().equals(pairing.writeUuid)) pairing.written(c.getValue());
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        // The device's answer to a descriptor write comes back over the air, after the write has gone out.
        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyRead(g, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(g, txPhy, rxPhy, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }
}
