// Stand-in for the CHIP controller's ICD check-in delegate (chip.devicecontroller, native; called here under this
// scrambled package).
package callback;

import chip.devicecontroller.ICDClientInfo;

public interface IcdCheckInDelegate {
    byte[] onKeyRefreshNeeded(ICDClientInfo info);

    void onKeyRefreshDone(long errorCode);

    void onCheckInComplete(ICDClientInfo info);
}
