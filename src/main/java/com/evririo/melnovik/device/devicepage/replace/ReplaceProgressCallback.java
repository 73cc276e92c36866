/*
 * Handles the reply to the "device_replace_progress" subscription. On success it subscribes the
 * same ids to "device_replace_result" with a ReplaceResultCallback that reads this object's
 * fields; on failure it shows the fail page of the weakly held ReplaceDeviceProgressFragment.
 */
package com.evririo.melnovik.device.devicepage.replace;

import com.evririo.melnovik.application.utils.MainThreadCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import app.callback.DeviceApiManager;

public class ReplaceProgressCallback extends MainThreadCallback<String> {
    /**
     * Raw WeakReference whose value is cast to ReplaceDeviceProgressFragment; once it is cleared,
     * the handlers that read it return early.
     */
    public final WeakReference activityRef;
    public final List didList;
    public final String oldDid;
    public final String newDid;

    public ReplaceProgressCallback(final WeakReference activityRef, final List didList, final String oldDid, final String newDid) {
        this.activityRef = activityRef;
        this.didList = didList;
        this.oldDid = oldDid;
        this.newDid = newDid;
    }

    @Override
    public void onResponseSuccess(String response) {
        // No reference check here; ReplaceResultCallback checks it when the next reply arrives.
        DeviceApiManager.getInstance().subscribePropForDevices("device_replace_result", didList,
                new ReplaceResultCallback(this));
    }

    @Override
    public void onResponseFail(int code, String errorMessage) {
        if (this.activityRef.get() == null) {
            return;
        }
        ((ReplaceDeviceProgressFragment) this.activityRef.get()).dismissLoading();
        ReplaceDeviceProgressFragment.notifyFail((ReplaceDeviceProgressFragment) this.activityRef.get(), code, errorMessage);
    }
}
