/*
 * Defines how a three-channel dimmer panel's presenter and view talk. The view sends per-channel
 * switch and brightness commands. The presenter reports confirmed power and level changes back
 * through the View2 callbacks.
 */
package com.evririo.melnovik.device.devicepage.subdevice.dimmer;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.SubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

import java.util.List;

/**
 * 多段调光面板
 */
public interface DimmerContract {

    interface Presenter extends SubDevicePresenter<View2> {
        /**
         * 开关某一段
         *
         * @param channel 0,1,2
         */
        void setPower(int channel, boolean isOpen);

        /**
         * 查询亮度
         */
        int getLevel(int channel);


        @Override
        void initData(Bundle bundle);

        /**
         * Uses the same channel indexes 0, 1 or 2 as setPower.
         */
        boolean isPowerOn(int channel);

        void setLevel(int channel, int level);

        /**
         * 刷新一段的亮度
         */
        void refreshLevel(int channel);

    }

    interface View2 extends SubDeviceView {

        void setChannelNames(List<String> nameList);

        void onPowerChanged(int channel, boolean open);

        void onLevelChanged(int channel, int level);
    }
}
