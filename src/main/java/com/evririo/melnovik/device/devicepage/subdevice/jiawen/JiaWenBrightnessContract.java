/*
 * MVP contract for the brightness slider page. The presenter turns slider positions into light
 * commands and reports progress and power state. The view renders the icon, the progress and the
 * failures it is told about.
 */
package com.evririo.melnovik.device.devicepage.subdevice.jiawen;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.SubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface JiaWenBrightnessContract {
    interface Presenter extends SubDevicePresenter<View> {
        /**
         * 调节灯的亮度
         * @param progress 亮度值
         */
        void updateLightLevel(int progress);
        /**
         * 开关状态
         */
        boolean isPowerOn();
        /**
         * @return 亮度值
         */
        int getProgress();

        @Override
        void initData(Bundle args);
    }

    interface View extends SubDeviceView {
        void showIcon(String iconId);
        void resetCurtain();
        /**
         * Receives the request's error code plus the level that was sent.
         */
        void onOperateFail(int code, int progress);
        /**
         * 更新进度显示
         * @param progress 新的进度
         */
        void updateProgress(String progress);
    }
}
