/*
 * Tracks a two-part firmware upgrade with a "main" (wifi) part and a "studio" part, using the same
 * flow as the ai variant. The studio firmware comes from the extra bean. onFirmwareInfo records
 * the parts, and onUpgradeProgress chooses the reporting part and clamps its progress.
 * handleResult turns the result string into states, and markFinished and markFailed move from main
 * to studio. mainResult holds main's outcome and is mirrored into the view model's mode.
 */
package app.ota.upgrade;

import android.text.TextUtils;
import android.util.Log;

import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

import ota.OtaConstants;

public class StudioUpgradeController extends MainUpgradeTask {
  public boolean pollingEnabled = true;
  public OtaConstants.UpgradeResult mainResult = OtaConstants.UpgradeResult.NONE;

  public StudioUpgradeController(OtaViewModel viewModel) {
    super(viewModel);
  }

  /**
   * Handles the results "succ", "upgrade", "fail", "waiting" and "unknow", and ignores any other
   * string. A null result throws in the string switch. When isWifiUpgrading is true, "succ" and
   * "fail" only refresh the idle state.
   */
  private void handleResult(String result, boolean isStudioUpgrading, boolean isWifiUpgrading, int wifiProgress, UpgradeFirmwareProgress.PartUpgradeProgress mainPart, String msg) {
    Log.d("ota_device_sdk", "after result = " + result + ", isStudioPart = " + isStudioUpgrading + ", curPart = " + partName + ", mMainResult = " + mainResult);
    switch (result) {
      case "succ":
        if (isWifiUpgrading) {
          updateIdleState();
        } else {
          markFinished();
        }
        lastProgress = 0;
        break;
      case "upgrade":
        if (isMainPart()) {
          // Below 100 the main image is still loading. At 100 the upload is complete, the start
          // time is set once, and status polling begins.
          if (wifiProgress < 100) {
            setState(OtaConstants.UpgradeStatus.MAIN_LOADING);
          } else {
            if(upgradeStartTime == 0){
              upgradeStartTime = System.currentTimeMillis();
            }
            startPolling();
          }
        } else {
          setState(OtaConstants.UpgradeStatus.UPGRADING);
        }
        // Progress is reported except while the state is MAIN_UPGRADING.
        if (state != OtaConstants.UpgradeStatus.MAIN_UPGRADING) {
          reportProgress(wifiProgress);
        }
        lastProgress = wifiProgress;
        break;
      case "fail":
        if (isWifiUpgrading) {
          updateIdleState();
        } else {
          viewModel.setUpgradeTarget(msg);
          markFailed();
        }
        lastProgress = 0;
        break;
      case "waiting":
        if (isStudioUpgrading) {
          // Outside the "ota_type_studio" device, waiting on the studio part means main has ended,
          // so main's outcome is stored. "succ" becomes SUCC and anything else becomes FAIL.
          if("ota_type_studio".equals(deviceId)){
            setState(OtaConstants.UpgradeStatus.QUEUE);
          }else{
            setState(OtaConstants.UpgradeStatus.QUEUE_STUDIO);
            if (null != mainPart) setMainResult(TextUtils.equals("succ", mainPart.getResult()) ? OtaConstants.UpgradeResult.SUCC : OtaConstants.UpgradeResult.FAIL);
          }
        } else {
          setState(OtaConstants.UpgradeStatus.QUEUE);
        }
        break;
      case "unknow":
        updateIdleState();
        break;
    }
    Log.d("ota_device_sdk", "isStudioPart = " + isStudioUpgrading + ", curPart = " + partName + ", curState = " + state);
  }

  private boolean isMainPart() {
    return this.partName.equals("main");
  }

  private void setMainResult(OtaConstants.UpgradeResult result) {
    mainResult = result;
    viewModel.setMode(result);
  }

  /**
   * Runs one second after main completes. It records SUCC, moves to the studio part and sets the
   * QUEUE_AGL state.
   */
  private void finishDelayed() {
    setMainResult(OtaConstants.UpgradeResult.SUCC);
    partName = "studio";
    setState(OtaConstants.UpgradeStatus.QUEUE_AGL);
  }

  @Override
  public void completeUpgrade() {
    stopPolling();
    reportProgress(100);
    // The delayed Runnable is created only once and reused on later completions.
    if(finishTask == null) finishTask = this::finishDelayed;
    mainHandler.postDelayed(finishTask, 1000);
  }

  @Override
  public void onPrepared(String did) {
    super.onPrepared(did);
  }

  @Override
  public void onResultJson(String result) {
    super.onResultJson(result);
  }

  @Override
  public void onUpgradeProgress(UpgradeFirmwareProgress progress, boolean isWifiUpgrading) {
    if (!hasFirmware()) {
      setState(OtaConstants.UpgradeStatus.NONE);
      return;
    }
    UpgradeFirmwareProgress.PartUpgradeProgress mainPart = progress.getPartUpgradeProgress("main");
    UpgradeFirmwareProgress.PartUpgradeProgress studioPart = progress.getPartUpgradeProgress("studio");
    // Studio counts as upgrading when an extra bean exists and one of three conditions holds:
    // there is no main bean, the studio part has non-negative progress, or both parts are "succ"
    // or "fail" and isWifiUpgrading is false. For example, with both beans present, studio
    // progress -1 and main result "upgrade", the main part is chosen.
    boolean isStudioUpgrading = !(this.extraBean == null
        || this.mainBean != null && (studioPart == null || studioPart.getProgressInt(-1) < 0)
        && (mainPart == null || !"succ".equals(mainPart.getResult()) && !"fail".equals(mainPart.getResult())
        || studioPart == null || !"succ".equals(studioPart.getResult()) && !"fail".equals(studioPart.getResult())
        || isWifiUpgrading));
    int studioProgress = 0;
    String result = "";
    String msg = "";
    if (isStudioUpgrading && studioPart != null) {
      partName = "studio";
      studioProgress = studioPart.getProgressInt(0);
      result = studioPart.getResult();
      msg = studioPart.getErrorMsg();
    } else if (!isStudioUpgrading && mainPart != null) {
      partName = "main";
      studioProgress = mainPart.getProgressInt(0);
      result = mainPart.getResult();
      msg = mainPart.getErrorMsg();
    } else {
      studioProgress = progress.getProgress();
      result = progress.getResult();
    }
    // Takes the larger of the last and the new progress, so 70 then 50 stays 70. The value is
    // reset to 0 after "succ" or "fail".
    int wifiProgress = lastProgress > studioProgress ? lastProgress : studioProgress;
    // The report's timestamp becomes the start time when main first reaches 100.
    if(upgradeStartTime == 0 && wifiProgress == 100 && partName.equals("main")){
      upgradeStartTime = progress.getTimeStamp();
    }
    Log.d("ota_device_sdk", "before result = " + result + ", isStudioPart = " + isStudioUpgrading + ", curPart = " + partName + ", mMainResult = " + mainResult + ", isWifiUpgrading = " + polling);
    // While main is being polled, a studio selection is redirected to main's result. This assumes
    // main's part is present.
    if ("studio".equals(partName) && polling) {
      result = mainPart.getResult();
      partName = "main";
      msg = mainPart.getErrorMsg();
    }
    handleResult(result, isStudioUpgrading, isWifiUpgrading, wifiProgress, mainPart, msg);
  }

  @Override
  public void onFirmwareInfo(FirmwareBean wifiBean, FirmwareBean zigbeeBean, FirmwareBean extraBean) {
    // The studio part comes from extraBean, and the zigbeeBean argument is not stored. With both
    // parts present, partName ends as "main", so main is handled first.
    mainBean = wifiBean;
    this.extraBean = extraBean;
    if (!hasFirmware()) {
      setState(OtaConstants.UpgradeStatus.NONE);
    }
    if (null != wifiBean) {
      partList.add(wifiBean.getFirmwareType());
      estimatedSeconds = wifiBean.getUpgradeFirmware().getUpgradeTakesTime();
    }
    if (null != extraBean) {
      partList.add(extraBean.getFirmwareType());
      partName = "studio";
    }
    if (wifiBean != null) {
      partName = "main";
    }
    viewModel.setPendingDids(partList);
    viewModel.queryProgress(true);
  }

  @Override
  public void markFailed() {
    // A main failure records FAIL and queues the studio part via QUEUE_AGL. A studio failure sets
    // FAILED, stops the view model's polling, and resets partName to "main" when a main bean
    // exists and upgradeType is not SUCC.
    if (partName.equals("main")) {
      stopPolling();
      setMainResult(OtaConstants.UpgradeResult.FAIL);
      partName = "studio";
      setState(OtaConstants.UpgradeStatus.QUEUE_AGL);
    } else {
      setState(OtaConstants.UpgradeStatus.FAILED);
      viewModel.stopPolling();
      if(null != mainBean && !(upgradeType == OtaConstants.UpgradeResult.SUCC)){
        partName = "main";
      }
    }
  }

  @Override
  public void markFinished() {
    // Finishing main goes through the delayed completeUpgrade. Finishing studio sets FINISH at
    // once.
    if (isMainPart()) {
      completeUpgrade();
    } else {
      setState(OtaConstants.UpgradeStatus.FINISH);
    }
  }
}
