/*
 * Tracks a two-part firmware upgrade: a "main" (wifi) part and an "ai" part. A progress report is
 * mapped to a part and a result string, and the result drives state changes. onFirmwareInfo
 * records which parts exist, and onUpgradeProgress picks the part and clamps progress.
 * handleResult then dispatches on the result, calling markFinished or markFailed. When main
 * finishes or fails, the task switches partName to "ai" and queues it via QUEUE_AGL. mainResult
 * keeps the main part's outcome and mirrors it into the view model's mode.
 */
package app.ota.upgrade;

import android.text.TextUtils;
import android.util.Log;

import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

import ota.OtaConstants;

public class AiUpgradeController extends MainUpgradeTask {
  public boolean pollingEnabled = true;
  public OtaConstants.UpgradeResult mainResult = OtaConstants.UpgradeResult.NONE;

  public AiUpgradeController(OtaViewModel viewModel) {
    super(viewModel);
  }

  /**
   * Handles the results "succ", "upgrade", "fail", "waiting" and "unknow", and ignores any other
   * string. result must be non-null for the string switch. The isWifiUpgrading flag makes "succ"
   * and "fail" only refresh the idle state instead of finishing or failing the part.
   */
  public final void handleResult(String result, boolean isAiUpgrading, boolean isWifiUpgrading, int wifiProgress,UpgradeFirmwareProgress.PartUpgradeProgress mainPart, String msg) {
    Log.d("ota_device_sdk", "after result = " + result + ", isAiPart = " + isAiUpgrading + ", curPart = " + partName + ", mMainResult = " + mainResult);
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
          // Below 100 the main image is still loading. At 100 the upload is complete, so a start
          // time is recorded once and polling begins.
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
        // Progress is not reported while the state is MAIN_UPGRADING.
        if (this.state != OtaConstants.UpgradeStatus.MAIN_UPGRADING) {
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
        if (isAiUpgrading) {
          // Outside the "ota_type_agl" device, waiting on the ai part means main has ended. Its
          // outcome is recorded: "succ" becomes SUCC, and any other result becomes FAIL.
          if("ota_type_agl".equals(deviceId)){
            setState(OtaConstants.UpgradeStatus.QUEUE);
          }else{
            setState(OtaConstants.UpgradeStatus.QUEUE_AGL);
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
    Log.d("ota_device_sdk", "isAiPart = " + isAiUpgrading + ", curPart = " + partName + ", curState = " + state);
  }

  public final boolean isMainPart() {
    return this.partName.equals("main");
  }

  public final void setMainResult(OtaConstants.UpgradeResult result) {
    mainResult = result;
    viewModel.setMode(result);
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
  public void onUpgradeProgress(UpgradeFirmwareProgress progress, boolean isFromGlobal) {
    if (!hasFirmware()) {
      setState(OtaConstants.UpgradeStatus.NONE);
      return;
    }
    UpgradeFirmwareProgress.PartUpgradeProgress mainPart = progress.getPartUpgradeProgress("main");
    UpgradeFirmwareProgress.PartUpgradeProgress aiPart = progress.getPartUpgradeProgress("ai");
    // AI counts as upgrading when an ai bean exists and one of three conditions holds: there is no
    // main bean, the ai part reports non-negative progress, or both parts report "succ" or "fail"
    // and the report is not global. For example, with both beans present, ai progress -1 and main
    // result "upgrade", the main part is chosen.
    boolean isAiUpgrading = !(this.zigbeeBean == null
        || this.mainBean != null && (aiPart == null || aiPart.getProgressInt(-1) < 0)
        && (mainPart == null || !"succ".equals(mainPart.getResult()) && !"fail".equals(mainPart.getResult())
        || aiPart == null || !"succ".equals(aiPart.getResult()) && !"fail".equals(aiPart.getResult())
        || isFromGlobal));
    int aiProgress = 0;
    String result = "";
    String msg = "";
    if (isAiUpgrading && aiPart != null) {
      partName = "ai";
      aiProgress = aiPart.getProgressInt(0);
      result = aiPart.getResult();
      msg = aiPart.getErrorMsg();
    } else if (!isAiUpgrading && mainPart != null) {
      partName = "main";
      aiProgress = mainPart.getProgressInt(0);
      result = mainPart.getResult();
      msg = mainPart.getErrorMsg();
    } else {
      aiProgress = progress.getProgress();
      result = progress.getResult();
    }
    // Progress never drops below the last value within a part. For example, last 60 and new 40
    // give 60. lastProgress is reset to 0 on "succ" and "fail".
    int wifiProgress = lastProgress > aiProgress ? lastProgress : aiProgress;
    // The progress report's timestamp is used as the main part's start time the first time main
    // reaches 100.
    if(upgradeStartTime == 0 && wifiProgress == 100 && partName.equals("main")){
      upgradeStartTime = progress.getTimeStamp();
    }
    Log.d("ota_device_sdk", "before result = " + result + ", isAiPart = " + isAiUpgrading + ", curPart = " + partName + ", mMainResult = " + mainResult + ", isWifiUpgrading = " + polling);
    // While main is being polled, a report that selected the ai part is redirected to the main
    // part's result. This assumes the main part is present in the report.
    if ("ai".equals(partName) && polling) {
      result = mainPart.getResult();
      partName = "main";
      msg = mainPart.getErrorMsg();
    }
    handleResult(result, isAiUpgrading, isFromGlobal, wifiProgress, mainPart, msg);
  }

  @Override
  public void onFirmwareInfo(FirmwareBean wifiBean, FirmwareBean aiBean, FirmwareBean extraBean) {
    // The wifi bean is the main part, and the ai bean is stored in zigbeeBean, which the ai checks
    // read. When both exist, partName ends as "main", so main goes first. estimatedSeconds comes
    // from the main image only.
    mainBean = wifiBean;
    zigbeeBean = aiBean;
    // NONE is set when no firmware exists, but the pending list is still pushed and progress is
    // still queried.
    if (!hasFirmware()) {
      setState(OtaConstants.UpgradeStatus.NONE);
    }
    if (null != wifiBean) {
      partList.add(wifiBean.getFirmwareType());
      estimatedSeconds = wifiBean.getUpgradeFirmware().getUpgradeTakesTime();
    }
    if (null != aiBean) {
      partList.add(aiBean.getFirmwareType());
      partName = "ai";
    }
    if (wifiBean != null) {
      partName = "main";
    }
    viewModel.setPendingDids(partList);
    viewModel.queryProgress(true);
  }

  @Override
  public void markFailed() {
    // A main failure is not terminal. It records FAIL and moves on to queue the ai part. An ai
    // failure ends the task, and partName returns to "main" when a main bean exists and
    // upgradeType is not SUCC.
    if (partName.equals("main")) {
      stopPolling();
      setMainResult(OtaConstants.UpgradeResult.FAIL);
      partName = "ai";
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
    if (isMainPart()) {
      completeUpgrade();
    } else {
      setState(OtaConstants.UpgradeStatus.FINISH);
    }
  }

  @Override
  public void completeUpgrade() {
    stopPolling();
    reportProgress(100);
    if(finishTask == null){
      finishTask = this::finishDelayed;
    }
    mainHandler.postDelayed(finishTask, 1000);
  }

  public final void finishDelayed() {
    setMainResult(OtaConstants.UpgradeResult.SUCC);
    partName = "ai";
    setState(OtaConstants.UpgradeStatus.QUEUE_AGL);
  }
}
