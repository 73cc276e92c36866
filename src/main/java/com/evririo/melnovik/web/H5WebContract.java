/*
 * Declares the view and presenter pair for the device-aware H5 page: device-load results, a guide
 * request and ready-made JS callback strings go to the view, while the presenter adds device
 * loading, online checks and file upload.
 */
package com.evririo.melnovik.web;

public interface H5WebContract {
    interface View2 extends H5PageContract.View2 {
        void onDevicesLoaded();

        void onLoadDevicesFailed(int errorCode, String errorMsg);

        void onGuideToMiJia();

        void runJsCallback(String finalJS);

        void showUploadError(String errorMsg, String finalJS);
    }

    interface Presenter<T extends View2> extends H5PageContract.Presenter<T> {

        void loadOnlineDevices();

        void checkOnlineDevices();

        void checkOnlineDevicesOnResume();

        void uploadFile(String data, String picSource);

        void endDeviceLoading();

    }
}
