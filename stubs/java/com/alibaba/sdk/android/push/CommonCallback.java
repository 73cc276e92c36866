// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, served only by Aliyun's own repository):
// the result of a push-service call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
