/*
 * Presents a curtain sub-device. It picks which properties to load for each model family, reads
 * state from the cached device status, and sends commands through DeviceApiManager. The
 * main-thread callbacks of those requests update the cache and notify the view. Several methods
 * branch on model: the Hagl04/06 and Acn004 family uses separate run_time, polarity and pos_limit
 * properties, while other models pack these settings into a cfg_param string of the form ["14
 * digits"]. The limitEnabled flag is shared state: onPropsSynced, parseCfgParam and clearRange set
 * it, and isAtEdge reads it. Pushed property changes arrive over the event bus and are written to
 * the cache before any view update.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.device.repository.DeviceModelUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeviceApiManager;

public class CurtainControlPresenter extends BaseSubDevicePresenter<CurtainContract.View2, CurtainDevice> implements CurtainContract.Presenter {
    public static final String POLARITY_PROP = "polarity";
    public static final String MANUAL_ENABLED_PROP = "manual_enabled";
    /**
     * Matches only the bracketed form: index 0 is the bracket, index 1 a quote, and the digits sit
     * at indices 2 to 15. Substring offsets below therefore count from the bracket, so
     * substring(6, 8) is the fifth and sixth digits.
     */
    public static final String CFG_PARAM_REGEX = "\\[\"\\d{14}\"\\]";
    public static final String RUN_TIME_PROP = "run_time";
    public static final String POS_LIMIT_PROP = "pos_limit";

    /**
     * Request map shared by setTargetProgress and setReverse. Each clears it before putting its
     * single property, so a send never carries a leftover key; sendCurtainProp uses its own local
     * map instead.
     */
    public HashMap<String, String> pendingParams = new HashMap<>();
    /**
     * Starts true and keeps that value until a sync or a clearRange response overwrites it.
     */
    public boolean limitEnabled = true;

    @Override
    public void reset() {
        // Only the running status is queried. The callback forwards it to the view when it is 2 or
        // 3, and drops null, other values, empty responses and failures.
        final List<String> reset = new ArrayList<>();
        reset.add("curtain_running_status");
        DeviceApiManager.getInstance().queryPropsBatch(device.getDid(), reset, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject obj = JSON.parseObject(result);
                final Integer status = obj.getInteger("curtain_running_status");
                if (status == null || (status != 3 && status != 2))
                    return;
                if (!isViewAvailable())
                    return;
                viewRef.get().onRunningStateChanged(
                        String.valueOf(status));
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void sendAllProps(String did, List<String> propList) {
        // Clears the caller's list and refills it, so whatever it held is replaced by the model
        // family's prop set before the base class sends it.
        propList.clear();
        // The Hagl04/06 and Acn004 family reads run time, polarity and limits as separate props;
        // other models get them through cfg_param plus curtain_status.
        if (DeviceModelUtils.isCurtainHagl04Or06(device.getModel()) || DeviceModelUtils.isCurtainAcn004Family(device.getModel())) {
            propList.add(RUN_TIME_PROP);
            propList.add(POLARITY_PROP);
            propList.add(POS_LIMIT_PROP);
            propList.add("curtain_running_status");
            propList.add("curtain_open_percentage");
            propList.add("cfg_param");
        } else {
            propList.add("cfg_param");
            propList.add("curtain_open_percentage");
            propList.add("curtain_running_status");
            propList.add("curtain_status");
        }
        super.sendAllProps(did, propList);
    }

    @Override
    public boolean isReady() {
        // Ready when the fifth and sixth digits are "01": for ["00000100000000"], substring(6, 8)
        // is "01" and the result is true. Any value not matching the bracketed pattern, including
        // a bare 14-digit string, gives false.
        String cfgParam = device.getStatusByPropName("cfg_param");
        if (!TextUtils.isEmpty(cfgParam) && cfgParam.matches(CFG_PARAM_REGEX))
            return "01".equals(device.getStatusByPropName("cfg_param").substring(6, 8));
        else
            return false;
    }


    @Override
    public boolean isAtEdge() {
        return limitEnabled;
    }

    @Override
    public int getLevel() {
        // The percentage may arrive as a decimal string and is truncated, so "45.7" gives 45;
        // anything DateTimeUtils rejects gives 0.
        String percent = device.getStatusByPropName("curtain_open_percentage");
        if (DateTimeUtils.isValidNumberValue(percent))
            return Float.valueOf(percent).intValue();
        else
            return 0;
    }

    @Override
    public void setTargetProgress(final int progress) {
        // Only the target percentage is sent. On success the cache takes the requested value
        // before the device reports back and the view starts its timeout; on failure the view gets
        // the error code with the requested value.
        pendingParams.clear();
        pendingParams.put("curtain_open_percentage", progress + "");
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), pendingParams, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                device.updateSingleDeviceProp("curtain_open_percentage", progress + "");
                if (isViewAvailable()) {
                    getView().onStartTimeout();
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                if (isViewAvailable()) {
                    getView().onProgressReport(errorCode, progress);
                }
            }
        });
    }

    @Override
    public int getRunSeconds() {
        // For this family run_time is parsed as a decimal when it is non-null and all digits.
        // Other models read the last two cfg_param digits as hexadecimal: ["00000100000012"] gives
        // substring(14, 16) = "12", which is 18 seconds. Every other case falls through to 7.
        if (DeviceModelUtils.isCurtainHagl04Or06(device.getModel()) || DeviceModelUtils.isCurtainAcn004Family(device.getModel())) {
            String value = device.getStatusByPropName(RUN_TIME_PROP);
            if (value != null && TextUtils.isDigitsOnly(value))
                return Integer.parseInt(value);
        } else {
            String cfg = device.getStatusByPropName("cfg_param");
            if (!TextUtils.isEmpty(cfg) && cfg.matches(CFG_PARAM_REGEX))
                return Integer.valueOf(device.getStatusByPropName("cfg_param").substring(14, 16), 16);
        }
        return 7;
    }

    @Override
    public CurtainDevice createDevice() {
        return new CurtainDevice();
    }


    @Override
    public void onPropsSynced() {
        // A device listing cfg_param takes the flag from it and returns. Only when that value is
        // null does the flag drop to false, and then the pos_limit check below can still set it.
        if (device.getAllPropList().contains("cfg_param")) {
            if (device.getStatusByPropName("cfg_param") != null) {
                parseCfgParam(device.getStatusByPropName("cfg_param"));
                return;
            }
            limitEnabled = false;
        }
        // A pos_limit of exactly "1" means the limits are set; any other value, null, or an
        // exception while reading gives false.
        if (device.getAllPropList().contains(POS_LIMIT_PROP))
            try {
                String pos = device.getStatusByPropName(POS_LIMIT_PROP);
                if ("1".equals(pos)) {
                    limitEnabled = true;
                } else {
                    limitEnabled = false;
                }
            } catch (Exception e) {
                limitEnabled = false;
            }

    }

    @Override
    public void syncRunState() {
        loadDeviceProps();
    }

    @Override
    public void calibrate() {
        // Calibration clears the limits. The separate-prop models, plus the eicn01 model, send
        // pos_limit "0", and on success the view gets onOpenClicked because running is 1.
        if (DeviceModelUtils.isCurtainHagl04Or06(device.getModel()) || "lumi.curtain.eicn01".equals(device.getModel()) || DeviceModelUtils.isCurtainAcn004Family(device.getModel())) {
            sendCurtainProp(1, POS_LIMIT_PROP, "0");
        } else {
            String cfgParam = device.getStatusByPropName("cfg_param");
            // Without a usable cfg_param, a fresh value is sent in which the first four digits are
            // 0001 and all others are zero.
            if (TextUtils.isEmpty(cfgParam) || !cfgParam.matches(CFG_PARAM_REGEX)) {
                sendCurtainProp(1, "cfg_param", "[\"00010000000000\"]");
            } else {
                if (!cfgParam.contains("["))
                    cfgParam = String.format("[\"%s\"]", cfgParam);
                try {
                    // Indices 2 to 6 are the first four digits, set to 0001, and indices 6 to 8
                    // are the fifth and sixth, set to 00. Once the value lands in the cache,
                    // isReady reads false. The other digits, including the run time, are kept.
                    StringBuilder builder = new StringBuilder(cfgParam);
                    builder.replace(2, 6, "0001");
                    builder.replace(6, 8, "00");
                    sendCurtainProp(1, "cfg_param", builder.toString());
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void stop() {
        if (DeviceModelUtils.isCurtainHagl04Or06(device.getModel()) || DeviceModelUtils.isCurtainAcn004Family(device.getModel())) {
            // Stop on these models flips polarity: "0" becomes "1", and any other numeric value
            // becomes "0". An empty or non-numeric value is first stored as "0" in the status map,
            // so "1" is sent.
            String polarity = device.getStatusByPropName(POLARITY_PROP);
            if (TextUtils.isEmpty(polarity) || !TextUtils.isDigitsOnly(polarity)) {
                device.getDeviceStatusMap().put(POLARITY_PROP, "0");
                polarity = "0";
            }
            sendCurtainProp(1, POLARITY_PROP, "0".equals(polarity) ? "1" : "0");
        } else {
            // Other models do nothing unless cfg_param matches the bracketed form.
            String cfgParam = device.getStatusByPropName("cfg_param");
            if (TextUtils.isEmpty(cfgParam) || !cfgParam.matches(CFG_PARAM_REGEX))
                return;
            if (!cfgParam.contains("["))
                cfgParam = String.format("[\"%s\"]", cfgParam);
            try {
                // Sets the first four digits to 0002 and toggles the seventh and eighth; "00"
                // becomes "01" and any other pair becomes "00". For example, ["00000100000012"] is
                // sent as ["00020101000012"].
                StringBuilder builder = new StringBuilder(cfgParam);
                builder.replace(2, 6, "0002");
                builder.replace(8, 10, "00".equals(builder.substring(8, 10)) ? "01" : "00");
                sendCurtainProp(1, "cfg_param", builder.toString());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void clearRange() {
        List<String> cfgList = new ArrayList<>();
        // Queries only the limit prop for the model family: pos_limit or cfg_param.
        cfgList.add(DeviceModelUtils.isCurtainHagl04Or06(device.getModel()) || DeviceModelUtils.isCurtainAcn004Family(device.getModel()) ? POS_LIMIT_PROP : "cfg_param");
        DeviceApiManager.getInstance().queryPropsBatch(device.getDid(), cfgList, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                // Responses that arrive after the view is gone are dropped, so neither the flag
                // nor the cache changes. Otherwise the flag is reset first, and only a pos_limit
                // of "1" or a cfg_param whose sixth digit is 1 turns it back on.
                if (!isViewAvailable())
                    return;
                limitEnabled = false;
                if (DeviceModelUtils.isCurtainHagl04Or06(device.getModel()) || DeviceModelUtils.isCurtainAcn004Family(device.getModel())) {
                    try {
                        JSONObject o = JSON.parseObject(result);
                        String posLimit = o.getString(POS_LIMIT_PROP);
                        device.updateSingleDeviceProp(POS_LIMIT_PROP, posLimit);
                        if ("1".equals(posLimit))
                            limitEnabled = true;
                        getView().onStopped();

                    } catch (Exception e) {
                    }
                } else {
                    try {
                        JSONObject obj = JSON.parseObject(result);
                        String cfgParam = obj.getString("cfg_param");
                        parseCfgParam(cfgParam);
                        // This pattern accepts the value with or without brackets and quotes. A
                        // value with no bracket is wrapped into the bracketed form before it is
                        // cached.
                        if (TextUtils.isEmpty(cfgParam) || !cfgParam.matches("\\[?\"?\\d{14}\"?\\]?")) {
                            getView().onCloseFailed();
                            return;
                        }
                        if (!cfgParam.contains("["))
                            cfgParam = String.format("[\"%s\"]", cfgParam);
                        device.updateSingleDeviceProp("cfg_param", cfgParam);
                        getView().onStopped();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                // A failed query reports onCloseFailed; a parse error in the success path is
                // swallowed with no view call.
                if (isViewAvailable())
                    getView().onCloseFailed();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChange(DevicePropChangeEvent event) {
        // Events for other devices and events with empty values are ignored. The cache is updated
        // before the view check, so it stays current while no view is attached.
        if (event.getSubjectId().equals(device.getDid())) {
            String value = event.getValue();
            if (TextUtils.isEmpty(value))
                return;
            device.updateSingleDeviceProp(event.getAttr(), value);
            if (!isViewAvailable()) return;
            if (event.getAttr().equals("cfg_param")) {
                // cfg_param changes need no view update
            } else if (event.getAttr().equals("curtain_open_percentage")) {
                getView().onLevelChanged(NumberUtils.parseIntValue(value));
            } else if ("curtain_running_status".equals(event.getAttr())) {
                // For V1Or007 models, a running status of 2 is passed to the view as 3.
                if (DeviceModelUtils.isCurtainV1Or007(device.getModel()) && TextUtils.equals("2", value)) {
                    value = "3";
                }
                getView().onRunningStateChanged(value);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (pendingParams != null) {
            pendingParams.clear();
        }
        super.onDestroy();
    }

    @Override
    public void setReverse(boolean isOpen) {
        pendingParams.clear();
        // curtain_status is 4 when isOpen is true and 5 otherwise. Both callbacks are empty, so
        // the view hears nothing about the outcome.
        pendingParams.put("curtain_status", (isOpen ? 4 : 5) + "");
        DeviceApiManager.getInstance().sendDataMapCallback(
                device.getDid(), pendingParams, new MainThreadCallback<String>() {
                    @Override
                    public void onResponseSuccess(String result) {
                    }

                    @Override
                    public void onResponseFail(int errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void startClose() {
        // curtain_status 0 closes and 1 opens. Running 3 means a success only starts the view
        // timeout, and a failure makes no view call.
        sendCurtainProp(3, "curtain_status", "0");
    }

    @Override
    public void startOpen() {
        sendCurtainProp(3, "curtain_status", "1");
    }

    // limitEnabled follows the sixth digit of cfg_param
    public final void parseCfgParam(String param) {
        // Null leaves the flag unchanged. Brackets and quotes are stripped first, so bare and
        // bracketed values give the same result: ["00000100000000"] becomes 00000100000000, whose
        // index 5 is 1, so the flag is true. Fewer than six characters gives false.
        if (param == null)
            return;
        param = param.replace("[\"", "").replace("\"]", "");
        if (param.length() < 6) {
            limitEnabled = false;
            return;
        }
        if (param.substring(5, 6).equals("1")) {
            limitEnabled = true;
        } else {
            limitEnabled = false;
        }
    }

    /**
     * running picks the view callbacks: 1 gives onOpenClicked or onOpenFailed, 2 gives
     * onOpenPressed or onSetupFailed, and 3 gives onStartTimeout on success only. An empty value
     * sends nothing. A local map leaves the shared pendingParams alone, and on success the cache
     * takes the sent value without waiting for a device report.
     */
    public final void sendCurtainProp(final int running, final String prop, final String value) {
        if (TextUtils.isEmpty(value))
            return;
        HashMap<String, String> pendingParams = new HashMap<>();
        pendingParams.put(prop, value);
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), pendingParams, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                device.updateSingleDeviceProp(prop, value);
                if (!isViewAvailable())
                    return;
                if (1 == running) {
                    getView().onOpenClicked();
                } else if (2 == running) {
                    getView().onOpenPressed();
                } else if (3 == running) {
                    getView().onStartTimeout();
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                if (1 == running) {
                    getView().onOpenFailed();
                } else if (2 == running) {
                    getView().onSetupFailed();
                }
            }
        });
    }
}
