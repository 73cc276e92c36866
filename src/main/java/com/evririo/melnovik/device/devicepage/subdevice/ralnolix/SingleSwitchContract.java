/*
 * Declares the callbacks a single-switch screen implements and the operations its presenter
 * offers; NeutralSingleSwitchFragment is the view and picks the presenter by device model.
 */
package com.evririo.melnovik.device.devicepage.subdevice.ralnolix;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.SubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

import java.util.List;

public interface SingleSwitchContract {

    interface  SingleSwitchView extends SubDeviceView{

        /**
         * 更新开关状态
         * @param isOpen 是否是打开的状态
         */
        void onSwitchStateChanged(boolean isOpen);

        /**
         * 每天耗电量
         * @param str 耗电
         */
        void showElectricityPerDay(String str);

        /**
         * 功率
         */
        void showPower();

        /**
         * 每月耗电量
         * @param str 耗电
         */
        void showElectricityPerMonth(String str);

        /**
         * 设置失败
         */
        void showOperateFail();


        /**
         * The fragment uses only the first id and ignores an empty list.
         */
        void onIconIdsReceived(List<String> iconId);

        void onIconIdReceived(String iconId);

        /**
         * The fragment's version shows a spinner and disables the switch until hideStateLoading2.
         */
        void showStateLoading();
        void hideStateLoading2();
    }

    interface SingleSwitchPresenterApi extends SubDevicePresenter<SingleSwitchView> {

        /**
         * The fragment passes the opposite of isSwitchOn when the switch is tapped.
         */
        void setSwitchOn(boolean on);

        boolean isSwitchOn();

        /**
         * 功耗
         * @return 功耗
         */
        String getPower();

        /**
         * 初始化参数
         * @param arguments 参数包
         */
        @Override
        void initData(Bundle arguments);
    }
}
