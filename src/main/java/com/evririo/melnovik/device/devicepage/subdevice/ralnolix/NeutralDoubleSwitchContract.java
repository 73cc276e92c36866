/*
 * Declares the view callbacks and presenter operations for the two-channel switch screen, which
 * DoubleSwitchPresenter implements on the presenter side.
 */
package com.evririo.melnovik.device.devicepage.subdevice.ralnolix;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.SubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface NeutralDoubleSwitchContract {

    interface DoubleSwitchView extends SubDeviceView {

        /**
         * 功率变更
         */
        void showPower();

        /**
         * 更新通道状态
         *
         * @param isLeft 是否是左边的通道
         * @param isOn   是否是打开的状态
         */
        void updateChannelStatus(boolean isLeft, boolean isOn);

        /**
         * 每天耗电量
         *
         * @param str 耗电
         */
        void showElectricityPerDay(String str);

        /**
         * 每月耗电量
         *
         * @param str 耗电
         */
        void showElectricityPerMonth(String str);

        /**
         * 设置失败
         */
        void showOperateFail();

        void       showStateLoading(String channel);

        /**
         * DoubleSwitchPresenter passes the attribute key, such as ctrl_ch0_status, as channel.
         */
        void       onControlFailed(String channel);

        /**
         * left is true when the block's iid is 0.
         */
        void       onIconChanged(boolean left, String iconId);

        /**
         * Indexed by block iid, so index 0 holds the left channel's icon.
         */
        void       onBlockIconsLoaded(String[] iconId);
    }

    interface DoubleSwitchPresenterApi extends SubDevicePresenter<DoubleSwitchView> {

        /**
         * isOpen true sends "1" and false sends "0" for the chosen channel.
         */
        void setChannelStatus(boolean left, boolean isOpen);

        /**
         * 功耗
         *
         * @return 功耗
         */
        String getPower();

        /**
         * True only when the stored status is exactly "1".
         */
        boolean isRightOn();

        boolean isLeftOn();

        /**
         * 初始化参数
         *
         * @param arguments 参数包
         */
        @Override
        void initData(Bundle arguments);

    }

}
