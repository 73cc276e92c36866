// Stand-in for the CHIP controller's read report callback (chip.devicecontroller.ReportCallback, native; called
// here under this scrambled package): the attributes read, as a node state, or the error.
package callback;

import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;

import state.ErrorUtils;

public interface ReportCallback {
    void onReport(ErrorUtils nodeState);

    void onError(ChipAttributePath attributePath, ChipEventPath eventPath, Exception e);
}
