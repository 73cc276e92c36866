package com.drabevan.external.manager.push

import android.content.Context

/**
 * A module's receiver of pushes, registered with PushManager. Every method does nothing unless
 * the module overrides it.
 */
interface IPushCallBack {

    fun onMessage(context: Context, message: Push.Message) {}

    fun onNotification(context: Context, notification: Push.Notification) {}

    fun onNotificationOpened(context: Context, notification: Push.Notification) {}

    fun onNotificationClickedWithNoAction(context: Context, notification: Push.Notification) {}

    fun onNotificationReceivedInApp(context: Context?, notification: Push.Notification) {}

    fun onNotificationRemoved(context: Context?, notification: Push.Notification) {}

    fun onConnectChanged(connected: Boolean) {}

    fun pushClientId(clientId: String) {}
}
