/*
 * Declares the Bluetooth LE contract used by the platform layer. It has an init entry point that
 * returns an int, and members that take an int connection id, a long native pointer or a
 * BluetoothGatt. Service ids, characteristic ids and payloads are passed as raw byte arrays.
 */
package chip.platform;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import support.Constants2;

public interface BleManager {
  /** Sets the platform instance. */
  void a(AndroidChipPlatform chipPlatform);

  /** Returns the GATT callback. */
  BluetoothGattCallback b();

  void d(Constants2 callback);

  int init();

  long m(long implPtr, boolean autoConnect);

  boolean l(long implPtr);

  boolean i(int connectionId);

  int k(BluetoothGatt gatt);

  int e(int connectionId);

  void onNotifyChipConnectionClosed(int connectionId);

  boolean c(int connectionId, byte[] svcId, byte[] data);

  boolean g(int connectionId, byte[] svcId, byte[] charId);

  boolean h(int connectionId, byte[] svcId, byte[] charId, byte[] data);

  void f(int connectionId, boolean enabled, long implPtr, long appStatePtr);

  BluetoothGatt j(int connectionId);

  BluetoothGatt n(int connectionId);
}
