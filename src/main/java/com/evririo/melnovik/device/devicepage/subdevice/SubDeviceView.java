/*
 * Callbacks through which a sub-device presenter reports offline state, state updates and errors
 * to its page.
 */
package com.evririo.melnovik.device.devicepage.subdevice;

import com.evririo.melnovik.application.base.BaseView;

public interface SubDeviceView extends BaseView {
    void onDeviceOffline();

    void onDeviceStateUpdate();

    void onError(int errCode, String message);

    void hideStateLoading();

}
