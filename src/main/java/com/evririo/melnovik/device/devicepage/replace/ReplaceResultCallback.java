/*
 * Final link of the subscription chain: once "device_replace_result" is subscribed, it starts the
 * replacement, and on failure it shows the fail page with the server code and message.
 */
package com.evririo.melnovik.device.devicepage.replace;

import android.text.TextUtils;

import com.evririo.melnovik.application.utils.MainThreadCallback;

public class ReplaceResultCallback extends MainThreadCallback<String> {
    public final ReplaceProgressCallback owner;

    public ReplaceResultCallback(final ReplaceProgressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponseSuccess(String response) {
        if (owner.activityRef.get() == null) {
            return;
        }
        // TextUtils.isEmpty is true for null or "". In that case oldDid is rebound before
        // replacing; a non-empty parentDeviceId replaces directly.
        if (TextUtils.isEmpty(ReplaceDeviceProgressFragment
                .getParentDeviceId((ReplaceDeviceProgressFragment) owner.activityRef.get()))) {
            ReplaceDeviceProgressFragment.retryFetchAndReplace(owner.oldDid, owner.newDid, owner.activityRef);
        } else {
            ReplaceDeviceProgressFragment.retryReplace(owner.oldDid, owner.newDid, owner.activityRef);
        }
    }

    @Override
    public void onResponseFail(int code, String errorMessage) {
        // Nothing is shown once the fragment has been released.
        if (owner.activityRef.get() == null) {
            return;
        }
        ((ReplaceDeviceProgressFragment) owner.activityRef.get()).dismissLoading();
        ReplaceDeviceProgressFragment.notifyFail((ReplaceDeviceProgressFragment) owner.activityRef.get(), code, errorMessage);
    }
}
