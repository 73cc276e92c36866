/*
 * Aliyun push receiver that acts only on pass-through messages. onMessage logs the message and
 * hands its non-null content string to the LumiCorePushManager singleton. Every notification
 * callback is overridden with an empty body, so opened, clicked, in-app, removed and received
 * notifications are ignored here. The content is passed on as a raw string; parsing and dispatch
 * happen in the push manager.
 */
package com.drabevan.melnovik.assistant.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.drabevan.external.LumiCorePushManager;
import com.drabevan.external.utils.log.Logs;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class AliYunMessageReceiver extends com.alibaba.sdk.android.push.MessageReceiver {

    @Override
    public void onNotificationOpened(@Nullable Context context, @Nullable String s, @Nullable String s1, @Nullable String s2) {

    }

    @Override
    public void onNotificationClickedWithNoAction(@Nullable Context context, @Nullable String s, @Nullable String s1, @Nullable String s2) {

    }

    @Override
    public void onNotificationReceivedInApp(@Nullable Context context, @Nullable String s, @Nullable String s1, @Nullable Map<String, String> map, int i, @Nullable String s2, @Nullable String s3) {

    }

    @Override
    public void onNotificationRemoved(@Nullable Context context, @Nullable String s) {

    }

    @Override
    public void onMessage(@Nullable Context context, @Nullable CPushMessage cPushMessage) {
        // The log line runs before the null checks, so a null message is logged as "push msg =
        // null".
        Logs.d("push msg = " + (cPushMessage == null ? null : cPushMessage.getContent()));

        if (cPushMessage != null) {
            String content = cPushMessage.getContent();

            // Messages with null content are dropped and never reach the push manager.
            if (content != null) {
                LumiCorePushManager.Companion.getInstance().onMessage(content);
            }
        }
    }

    @Override
    public void onNotification(@Nullable Context context, @Nullable String s, @Nullable String s1, @Nullable Map<String, String> map) {

    }
}
