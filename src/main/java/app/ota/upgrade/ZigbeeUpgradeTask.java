/*
 * Follows the ZigBee part of an upgrade: it reads the "zigbee" entry of each progress report, maps
 * its result to a state and shows the reported progress directly, with no local timer. Handling of
 * the start result matches the base class, except that an empty result starts polling every 500
 * ms.
 */
package app.ota.upgrade;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.OtaException;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;
import ota.OtaConstants;

/**
 * ZigBee子升级
 */
public class ZigbeeUpgradeTask extends UpgradeTaskBase {

    public ZigbeeUpgradeTask(OtaViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void onPrepared(String ignoredId) {
        super.onPrepared(ignoredId);
    }

    @Override
    public void onResultJson(String resultJson) {
        JSONArray result = JSON.parseArray(resultJson);
        if (result == null) {
            return;
        }
        if (result.size() > 0) {
            setState(OtaConstants.UpgradeStatus.READY);
            final JSONObject obj = (JSONObject) result.get(0);
            int errCode = obj.getIntValue("code");
            String errMsg = obj.getString("message");
            viewModel.getErrorLiveData().setValue(new OtaException(errCode, errMsg));
        } else {
            viewModel.startPolling(500);
        }
    }

    @Override
    public void onUpgradeProgress(UpgradeFirmwareProgress progress, boolean isPoll) {
        if (!hasFirmware()) {
            setState(OtaConstants.UpgradeStatus.NONE);
            return;
        }

        int progressInt = 0;
        String result = "";
        String errorMsg = "";
        // Falls back to the top-level fields when the report has no "zigbee" entry; that fallback
        // has no error message.
        UpgradeFirmwareProgress.PartUpgradeProgress partUpgradeProgress = progress.getPartUpgradeProgress(
                "zigbee"
        );
        partName = "main";

        if (partUpgradeProgress != null) {
            progressInt = partUpgradeProgress.getProgressInt(0);
            result = partUpgradeProgress.getResult();
            errorMsg = partUpgradeProgress.getErrorMsg();
        } else {
            progressInt = progress.getProgress();
            result = progress.getResult();
        }
        // Clamped so progress never decreases within an upgrade.
        progressInt = Math.max(progressInt, lastProgress);
        switch (result) {
            case "waiting":
                // QUEUE makes setState start polling at 500 ms.
                setState(OtaConstants.UpgradeStatus.QUEUE);
                break;
            case "upgrade":
                updateZigbeeProgress(progressInt, isPoll);
                break;
            case "succ":
                // Outcomes found by a poll reset to idle; live reports finish or fail.
                if (isPoll) {
                    updateIdleState();
                } else {
                    markFinished();
                }
                lastProgress = 0;
                break;
            case "fail":
                if (isPoll) {
                    updateIdleState();
                } else {
                    // The message is shown as it is, even when empty, with no error code added.
                    viewModel.setUpgradeTarget(errorMsg);
                    markFailed();
                }
                lastProgress = 0;
                break;
            case "unknow":
                // An unknown result only changes state when it came from a poll.
                if (isPoll) {
                    updateIdleState();
                }
                break;
            default: break;
        }
    }

    @Override
    public void onFirmwareInfo(FirmwareBean main, FirmwareBean zigbee, FirmwareBean extra) {
        super.onFirmwareInfo(main, zigbee, extra);
        // Main firmware info is required here too; with only a ZigBee bean the state becomes NONE
        // and no progress is queried.
        if (main == null) {
            setState(OtaConstants.UpgradeStatus.NONE);
            return;
        }
        viewModel.queryProgress(true);
    }


    /**
     * UPGRADING keeps view-model polling at 500 ms; the stored value stops later reports from
     * going lower.
     */
    public void updateZigbeeProgress(int progress, boolean isPoll) {
        setState(OtaConstants.UpgradeStatus.UPGRADING);
        reportProgress(progress);
        lastProgress = progress;
    }
}
