// Stand-in for the CHIP Android platform (chip.platform.AndroidChipPlatform, native, no registry serves it): holds
// the platform managers the controller works through and hands itself to the BLE and NFC managers. current() is
// the last one made, which the controller stand-in reaches for Bluetooth connections.
package chip.platform;

import platform.DateUtils2;
import platform.ModelMatcher;
import platform.SyncClock;
import platform.UserManager;

public final class AndroidChipPlatform {
    private static volatile AndroidChipPlatform current;

    private final BleManager bleManager;
    private final NfcCommissioningManager nfcManager;
    private final DiagnosticDataProvider diagnosticDataProvider;

    public AndroidChipPlatform(BleManager ble, NfcCommissioningManager nfc, ModelMatcher keyValueStore,
                               DateUtils2 configurationManager, SyncClock serviceResolver, UserManager serviceBrowser,
                               ChipMdnsCallbackImpl mdnsCallback, DiagnosticDataProvider diagnostics) {
        bleManager = ble;
        nfcManager = nfc;
        diagnosticDataProvider = diagnostics;
        if (ble != null) ble.a(this);
        if (nfc != null) nfc.a(this);
        current = this;
    }

    public static AndroidChipPlatform current() {
        return current;
    }

    /** The BLE manager. */
    public BleManager a() {
        return bleManager;
    }

    public NfcCommissioningManager getNfcCommissioningManager() {
        return nfcManager;
    }

    public DiagnosticDataProvider getDiagnosticDataProvider() {
        return diagnosticDataProvider;
    }
}
