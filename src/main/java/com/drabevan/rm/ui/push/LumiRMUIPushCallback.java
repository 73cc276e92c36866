/*
 * Receives push SDK callbacks and turns only pass-through messages into app events. onMessage logs
 * the message and hands its result string to the push API of the LumiRMUIManager singleton, which
 * passes it on to the observers registered there. Every other callback has an empty body, so
 * connection changes, client ids and notification events stop here.
 */
package com.drabevan.rm.ui.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.external.manager.push.IPushCallBack;
import com.drabevan.external.manager.push.Push;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.ui.common.utils.RMUILog;

public final class LumiRMUIPushCallback implements IPushCallBack {
    private static final String TAG = "LumiRMUIPushCallback";

    /**
     * Connection state changes are ignored, so nothing in this class reacts when the push channel
     * connects or drops.
     */
    @Override
    public void onConnectChanged(boolean connect) {

    }

    /**
     * 推送点击（无动作）
     * @param context 上下文
     * @param notification 消息内容
     */
    @Override
    public void onNotificationClickedWithNoAction(@NonNull Context context, @NonNull Push.Notification notification) {

    }

    /**
     * 推送落地页拉起
     *
     * @param context      上下文
     * @param notification 消息内容
     */
    @Override
    public void onNotificationOpened(@NonNull Context context, @NonNull Push.Notification notification) {

    }

    /**
     * App内接收到push消息；
     *
     * @param context
     * @param notification
     */
    @Override
    public void onNotificationReceivedInApp(@Nullable Context context, @NonNull Push.Notification notification) {
    }


    /**
     * push消息移除
     *
     * @param context
     * @param notification
     */
    @Override
    public void onNotificationRemoved(@Nullable Context context, @NonNull Push.Notification notification) {

    }

    /**
     * The client id delivered here is discarded; LumiRMUIPushManager.reportClientId reads the id
     * from LumiConfigWrapper instead.
     */
    @Override
    public void pushClientId(@NonNull String s) {

    }

    @Override
    public void onMessage(@NonNull Context context, @NonNull Push.Message message) {
        // The whole message is logged, but only the value of getResult() is forwarded, so
        // observers receive a plain string.
        RMUILog.d(TAG, "onMessage: " + message.toString());
        // 分发消息
        LumiRMUIManager.getInstance().getPush().pushMessage(message.getResult());

    }

    /**
     * 通知消息回调
     * @param context 上下文
     * @param notification 消息内容
     */
    @Override
    public void onNotification(@NonNull Context context, @NonNull Push.Notification notification) {

    }
}
