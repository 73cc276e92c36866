/*
 * Declares the callbacks a curtain screen receives and the commands it can send: View2 gets
 * levels, running-state strings, progress reports and failure events, Presenter starts, stops,
 * calibrates and clears the curtain and exposes run time, level and edge state, and PowerPresenter
 * adds battery and power mode.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.SubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface CurtainContract {

    interface View2 extends SubDeviceView {
        void onError2(int errorCode, String errorMessage);

        void onLevelChanged(int progress);

        void onOpenPressed();

        void onStartTimeout();

        void onOpenClicked();

        void onStopped();

        void onSetupFailed();

        void onOpenFailed();

        void onRunningStateChanged(String state);

        void onProgressReport(int position, int progress);

        void onCloseFailed();
    }

    interface Presenter extends SubDevicePresenter<View2> {
        void startClose();

        void stop();

        void calibrate();

        void reset();

        void startOpen();

        int getRunSeconds();

        void clearRange();

        void setTargetProgress(int progress);

        void setReverse(boolean isReverse);

        boolean isReady();

        boolean isAtEdge();

        int getLevel();

        /**
         * Reads the curtain's props again, so a stopped curtain shows where it stopped.
         */
        void syncRunState();

        /**
         * Takes the screen's argument Bundle; the range-setting fragment copies did and model into
         * it before calling.
         */
        @Override
        void initData(Bundle bundle);
    }

    interface PowerPresenter extends Presenter {
        int getPowerMode();

        int getBattery();
    }
}
