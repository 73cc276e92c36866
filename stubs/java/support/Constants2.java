// Stand-in for the CHIP platform's BLE callback (chip.platform, native, no registry serves it; called here under
// this scrambled name): the BLE manager tells the app's Bluetooth side that CHIP closed a connection.
package support;

public interface Constants2 {
    void onCloseBleComplete(int connectionId);

    void onNotifyChipConnectionClosed(int connectionId);
}
