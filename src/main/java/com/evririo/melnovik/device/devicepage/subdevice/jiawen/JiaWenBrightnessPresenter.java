/*
 * Presenter for the brightness page; it owns a JiaWenBrightnessLightDevice created by
 * createDevice. A finished slide reaches updateLightLevel, which sends a props map through
 * DeviceApiManager. On success it records the level locally and calls resetCurtain on the view; on
 * failure it reports the error. Two EventBus handlers store incoming values for this device and
 * ask the view to refresh, and getProgress derives the displayed level from the stored power and
 * brightness strings. initData also queries shortcut blocks to decide whether to show the icon.
 */
package com.evririo.melnovik.device.devicepage.subdevice.jiawen;

import android.os.Bundle;
import android.text.TextUtils;

import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeviceApiManager;
import serviceevent.ServiceSubscribeEvent;

public class JiaWenBrightnessPresenter extends BaseSubDevicePresenter<JiaWenBrightnessContract.View, JiaWenBrightnessLightDevice> implements JiaWenBrightnessContract.Presenter {

    /**
     * Reused for every send; it is cleared at the start of each updateLightLevel call and in
     * onDestroy.
     */
    public HashMap<String, String> pendingProps = new HashMap<>();

    @Override
    public JiaWenBrightnessLightDevice createDevice() {
        return new JiaWenBrightnessLightDevice();
    }

    @Override
    public void updateLightLevel(final int progress) {
        // Clearing first matters: progress 60 sends power_status "1" and light_level "60", and a
        // later 0 must send only power_status "0", without the old level.
        pendingProps.clear();
        if (progress == 0) {
            pendingProps.put(JiaWenBrightnessLightDevice.PROP_POWER_STATUS, "0");
        } else {
            pendingProps.put(JiaWenBrightnessLightDevice.PROP_POWER_STATUS, "1");
            pendingProps.put(JiaWenBrightnessLightDevice.PROP_BRIGHT_LEVEL, "" + progress);
        }
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), pendingProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                // Records the level locally so getProgress reflects it before a device event
                // arrives; the power prop is not changed here.
                device.updateSingleDeviceProp(JiaWenBrightnessLightDevice.PROP_BRIGHT_LEVEL, "" + progress);
                if (isViewAvailable()) {
                    getView().resetCurtain();
                }
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (isViewAvailable()) {
                    getView().onOperateFail(code, progress);
                }
            }
        });
    }

    @Override
    public boolean isPowerOn() {
        // Reads the parsed int field, while getProgress reads the stored prop strings.
        return device.powerStatus == 1;
    }

    @Override
    public int getProgress() {
        String lightLevel = device.getStatusByPropName(JiaWenBrightnessLightDevice.PROP_BRIGHT_LEVEL);
        String powerStatus = device.getStatusByPropName(JiaWenBrightnessLightDevice.PROP_POWER_STATUS);
        // Example: level "45.7" with power "1" gives 45 through Float. The same level with power
        // "0", or a level that fails the number check, gives 0.
        if (DateTimeUtils.isValidNumberValue(lightLevel) && "1".equals(powerStatus)) {
            return Float.valueOf(lightLevel).intValue();
        }
        return 0;
    }

    @Override
    public void initData(Bundle args) {
        super.initData(args);
        loadBlockIcon();
    }

    private void loadBlockIcon() {
        ServiceHelper.getInstance().queryShortcutBlocks(device.getDid(), new MainThreadCallback<List<BlockDetailEntity>>() {
            @Override
            public void onResponseSuccess(List<BlockDetailEntity> data) {
                if (isViewAvailable()) {
                    // show the first block that has an icon
                    for (BlockDetailEntity blockDetailEntity : data) {
                        // If no block has an icon id, showIcon is not called and the icon stays
                        // hidden.
                        if (!TextUtils.isEmpty(blockDetailEntity.getIconId())) {
                            getView().showIcon(blockDetailEntity.getIconId());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (isViewAvailable()) {
                    // On failure the view still shows the default icon.
                    getView().showIcon("ctrl_downlight");
                }
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        // The two @Subscribe handlers below receive events only while this presenter is registered
        // on the EventBus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChange(DevicePropChangeEvent event) {
        if (event.getSubjectId().equals(device.getDid())) {
            String value = event.getValue();
            // Empty values are ignored. Any other attribute is stored, but only brightness and
            // power changes refresh the view.
            if (!TextUtils.isEmpty(value)) {
                device.updateSingleDeviceProp(event.getAttr(), value);
                if (event.getAttr().equals(JiaWenBrightnessLightDevice.PROP_BRIGHT_LEVEL)
                || event.getAttr().equals(JiaWenBrightnessLightDevice.PROP_POWER_STATUS)) {
                    if (isViewAvailable()) {
                        getView().updateProgress(value);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceSubscribeEvent(ServiceSubscribeEvent event) {
        if (event.payload.getSubjectId().equals(device.getDid())) {
            String value = event.payload.getValue();
            // Only brightness_level and on_off are accepted. Either value is stored under the
            // light_level prop, and then the view reads its progress again.
            if (!TextUtils.isEmpty(value)
                 && (event.payload.getAttr().equals("brightness_level")
                    || event.payload.getAttr().equals("on_off"))) {
                device.updateSingleDeviceProp(JiaWenBrightnessLightDevice.PROP_BRIGHT_LEVEL, value);
                if (isViewAvailable()) {
                    getView().updateProgress(value);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (pendingProps != null) {
            pendingProps.clear();
        }
        super.onDestroy();

    }
}
