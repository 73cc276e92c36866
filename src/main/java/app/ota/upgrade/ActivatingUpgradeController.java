/*
 * Drives the Zigbee upgrade state: a JSON result moves it to ACTIVATING, and positive progress
 * reports UPGRADING.
 */
package app.ota.upgrade;

import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

import ota.OtaConstants;

public class ActivatingUpgradeController extends ZigbeeUpgradeTask {
  public ActivatingUpgradeController(OtaViewModel viewModel) {
    super(viewModel);
  }

  @Override
  public void onResultJson(String result) {
    super.onResultJson(result);
    setState(OtaConstants.UpgradeStatus.ACTIVATING);
  }

  @Override
  public void updateZigbeeProgress(int progress, boolean zbConnected) {
    // Zero or negative progress counts as still activating and is not reported.
    if(progress > 0){
      setState(OtaConstants.UpgradeStatus.UPGRADING);
      reportProgress(progress);
    }else{
      setState(OtaConstants.UpgradeStatus.ACTIVATING);
    }
    lastProgress = progress;
  }
}
