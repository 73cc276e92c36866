/*
 * Presenter for a plug sub-device page, built on the shared sub-device presenter base, which
 * supplies device, attrMap and viewRef. It formats the device's power reading for display and
 * reports on/off from the device's open state. It sends on/off commands and copies the result into
 * the device and the view only after the server acknowledges the command.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug;

import android.os.Bundle;

import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;

import java.text.DecimalFormat;

import app.callback.DeviceApiManager;

public class Plug86Presenter extends BaseSubDevicePresenter<PlugContract.PlugView2, Plug86Device> implements PlugContract.PlugPresenter {

    @Override
    public Plug86Device createDevice() {
        return new Plug86Device();
    }

    @Override
    public String getPowerText() {
        String s = device.getPower();
        if (DateTimeUtils.isValidNumberValue(s)) {
            float f = Float.parseFloat(s);
            return new DecimalFormat("0.0").format(f);
        }
        return device.getPower();
    }

    @Override
    public void setPlugStatus(final boolean isOpen) {
        if (!device.isOnline()) {
            return;
        }
        // Cleared so that the command carries only plug_status. An offline device has already
        // returned above without any feedback to the view.
        attrMap.clear();
        attrMap.put("plug_status", isOpen ? "1" : "0");
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), attrMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                // Local state changes only after success and only while the view is attached, so a
                // detached page leaves the device's open state unchanged.
                if (viewRef.get() != null) {
                    device.setOpenState(isOpen ? "1" : "0");
                    viewRef.get().setPlugOn(isOpen);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                if (viewRef.get() != null) {
                    viewRef.get().showErrorInfo(code, msg);
                }
            }
        });
    }

    @Override
    public boolean isPlugOn() {
        return "1".equals(device.getOpenState());
    }

    @Override
    public void onPageResume() {

    }

    @Override
    public void initData(Bundle args) {
        super.initData(args);
    }

    @Override
    public String getPlugDetection() {
        return null;
    }
}
