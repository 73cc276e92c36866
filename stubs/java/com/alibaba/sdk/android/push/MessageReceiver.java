// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, served only by Aliyun's own repository):
// the receiver the app subclasses. With no push server, messages arrive only as local broadcasts
// whose "content" extra is handed to onMessage.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    /** The action of a pass-through message's broadcast, which the app's receiver declares. */
    public static final String ACTION_MESSAGE = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent == null ? null : intent.getStringExtra(EXTRA_CONTENT);
        if (content != null) {
            onMessage(context, new CPushMessage(content));
        }
    }

    public abstract void onMessage(Context context, CPushMessage message);

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extras);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extras);

    public abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extras);

    public abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extras,
                                                     int openType, String openActivity, String openUrl);

    public abstract void onNotificationRemoved(Context context, String messageId);
}
