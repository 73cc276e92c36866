/*
 * Presenter contract for sub-device pages: initData receives the fragment arguments, and
 * SubDeviceFragment calls it again from its no-network try-again link.
 */
package com.evririo.melnovik.device.devicepage.subdevice;

import android.os.Bundle;
import android.util.ArrayMap;

import com.evririo.melnovik.application.base.BaseView;
import com.evririo.melnovik.application.base.MvpPresenter;

public interface SubDevicePresenter<T extends BaseView> extends MvpPresenter<T> {

    /**
     *  获取Arguments,界面初始化
     */
    void initData(Bundle arguments);

    /**
     * 重试
     */
    void onRetry();

    /**
     * 右角点击
     */
    void onRightClick();

    ArrayMap<String, String> getTimeoutMap();
}
