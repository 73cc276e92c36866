// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, served only by Aliyun's own repository):
// a pass-through (data) message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String content;

    public CPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
