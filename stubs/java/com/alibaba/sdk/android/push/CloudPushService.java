// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, served only by Aliyun's own repository):
// the push channel. No push server can be reached from here, so registration always fails and the
// device gets no push device id.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void setLogLevel(int level);

    void register(Context context, CommonCallback callback);

    /** Null until a registration has succeeded. */
    String getDeviceId();
}
