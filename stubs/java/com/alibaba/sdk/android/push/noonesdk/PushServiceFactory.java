// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, served only by Aliyun's own repository):
// hands out the one push channel after init. No push server can be reached from here, so
// register reports failure through the callback and getDeviceId stays null.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public final class PushServiceFactory {
    private static CloudPushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new UnreachableCloudPushService();
        }
    }

    /** Null before init. */
    public static synchronized CloudPushService getCloudPushService() {
        return service;
    }

    private static final class UnreachableCloudPushService implements CloudPushService {
        private int logLevel;

        @Override
        public void setLogLevel(int level) {
            logLevel = level;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            if (callback != null) {
                callback.onFailed("-1", "no push server in this build");
            }
        }

        @Override
        public String getDeviceId() {
            return null;
        }
    }
}
