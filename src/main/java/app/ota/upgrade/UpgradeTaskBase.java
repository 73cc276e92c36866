/*
 * Shared state and default handling for one upgrade part. It keeps the latest firmware info, the
 * current state and the last accepted progress. Every state change goes through setState, which
 * publishes the state to the view model and starts or stops its polling. Subclasses override the
 * progress and firmware callbacks; the constructor reads the view model's params.
 */
package app.ota.upgrade;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.OtaException;
import com.drabevan.ota.firmware.bean.OtaParams;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;
import ota.OtaConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级公共基础
 */
public abstract class UpgradeTaskBase {

    public OtaViewModel viewModel;
    public OtaParams params;
    public String deviceId;

    public String partName = "main";

    /**
     * Last state passed to setState; null until the first call.
     */
    public OtaConstants.UpgradeStatus state;

    public FirmwareBean mainBean, zigbeeBean, extraBean;

    /**
     * Highest progress accepted so far; subclasses clamp reports to it and reset it to 0 after
     * success or failure.
     */
    public int lastProgress;

    public List<String> partList = new ArrayList<>();

    public OtaConstants.UpgradeResult upgradeType =
            OtaConstants.UpgradeResult.NONE;

    public UpgradeTaskBase(OtaViewModel viewModel) {
        this.viewModel = viewModel;
        this.params = viewModel.getParams();
    }

    public String getPartName() {
        return partName;
    }

    public OtaConstants.UpgradeResult getUpgradeType() {
        return upgradeType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * READY is not among setState's polling cases, so polling stays stopped.
     */
    public void onPrepared(String ignoredId) {
        viewModel.stopPolling();
        setState(OtaConstants.UpgradeStatus.READY);
    }

    public void onResultJson(String json) {
        // When parsing yields null, nothing changes. A non-empty array sets READY and publishes
        // only the first entry's code and message as an error. An empty array starts polling every
        // 1000 ms.
        JSONArray result = JSON.parseArray(json);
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
            viewModel.startPolling(1000);
        }
    }

    public void onUpgradeProgress(UpgradeFirmwareProgress progress, boolean isPoll) { }

    /**
     * READY when any firmware info is known, otherwise NONE.
     */
    public void updateIdleState() {
        OtaConstants.UpgradeStatus nextState = hasFirmware() ? OtaConstants.UpgradeStatus.READY
                : OtaConstants.UpgradeStatus.NONE;
        this.state = nextState;
        setState(nextState);
    }

    public void onFirmwareInfo(FirmwareBean main, FirmwareBean zigbee, FirmwareBean extra) {
        mainBean = main;
        zigbeeBean = zigbee;
        extraBean = extra;
    }

    /**
     * The device is checked only when the queue is empty or holds just this client. For example,
     * ["a"] with clientId "a" goes ahead, while ["a","b"] sets WAITING_QUEUED, which keeps
     * polling.
     */
    public void checkQueue(String clientId, String queueJson) {
        List<String> queueList = JSON.parseArray(queueJson, String.class);

        if (queueList.size() == 0 || (queueList.size() == 1 && queueList.contains(clientId))) {
            viewModel.checkDevice();
        } else {
            setState(OtaConstants.UpgradeStatus.WAITING_QUEUED);
        }
    }

    /**
     * True if any of the three parts has firmware info.
     */
    public boolean hasFirmware() {
        return (mainBean != null || zigbeeBean != null || extraBean != null);
    }

    public void onDestroy() { }

    public void markFailed() {
        setState(OtaConstants.UpgradeStatus.FAILED);
    }

    /**
     * 标记完成
     */
    public void markFinished() {
        setState(OtaConstants.UpgradeStatus.FINISH);
    }

    public void setUpgradeType(OtaConstants.UpgradeResult resultType) {
        upgradeType = resultType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void reportProgress(int progress) {
        viewModel.setProgress(progress);
    }

    /**
     * FINISH and FAILED stop polling, active states start it at 500 ms, and other states leave it
     * alone. The view model receives every state, even a repeated one.
     */
    public void setState(OtaConstants.UpgradeStatus state) {
        this.state = state;
        switch (state) {
            case FINISH:
            case FAILED:
                viewModel.stopPolling();
                break;
            case WAITING_QUEUED:
            case UPGRADING:
            case QUEUE:
            case QUEUE_AGL:
            case ACTIVATING:
            case MAIN_LOADING:
            case MAIN_UPGRADING:
                viewModel.startPolling(500);
                break;

            default: break;
        }
        viewModel.updateState(state);
    }
}
