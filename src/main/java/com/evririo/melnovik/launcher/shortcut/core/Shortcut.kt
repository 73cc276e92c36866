/*
 * Pins, updates and removes launcher shortcuts through one lazily created instance, and reports
 * each outcome to the caller's ShortcutAction. requestPinShortcut first looks for a pinned
 * shortcut with the same id, then checks that the launcher supports pinning, and only then sends
 * the request with a PendingIntent that the launcher fires once the shortcut is added. That
 * broadcast comes back to createdReceiver, which is registered on the application context on first
 * use and passes the id and label to each registered Callback. The callback list and the
 * registration flag are state shared by every caller of the instance.
 */
package com.evririo.melnovik.launcher.shortcut.core

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

/**
 * 桌面快捷方式：请求固定到桌面、移除，并在桌面确认添加后通知已登记的 Callback
 */
class Shortcut private constructor() {

    interface Callback {
        /**
         * 桌面确认添加了快捷方式（异步到达）
         */
        fun onAsyncCreate(id: String, label: String)
    }

    companion object {
        /**
         * 传给 ShortcutAction 的类型：固定快捷方式
         */
        const val TYPE_PIN = 1

        private const val EXTRA_ID = "shortcut_id"
        private const val EXTRA_LABEL = "shortcut_label"

        /**
         * Kotlin's default lazy is synchronized, so callers on several threads still get a single
         * instance and share one callback list.
         */
        private val instance: Shortcut by lazy { Shortcut() }

        fun getSingleInstance(): Shortcut = instance
    }

    private val callbacks = mutableListOf<Callback>()
    /**
     * Guards createdCallback so the receiver is registered at most once for this instance, however
     * many pins are requested.
     */
    private var receiverRegistered = false

    private val createdReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without an id is dropped; a missing label is passed on as empty text.
            val id = intent.getStringExtra(EXTRA_ID) ?: return
            val label = intent.getStringExtra(EXTRA_LABEL) ?: ""
            // Dispatch walks a copy, so a callback may add or remove callbacks while it runs
            // without breaking the loop.
            callbacks.toList().forEach { it.onAsyncCreate(id, label) }
        }
    }

    /**
     * 已登记的不再重复登记
     */
    fun addShortcutCallback(callback: Callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeShortcutCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /**
     * 请求把 info 固定到桌面。桌面上已有同 id 的快捷方式时：updateIfExists 则更新它并回调 onUpdateAction，
     * 否则除非 forceCreate 都回调 onExitAction 结束。桌面不支持固定时回调 showPermissionDialog，其 Executor
     * 打开本应用的系统设置页。
     */
    fun requestPinShortcut(
        context: Context,
        info: ShortcutInfoCompat,
        updateIfExists: Boolean,
        forceCreate: Boolean,
        action: ShortcutAction
    ) {
        // Only pinned shortcuts count here, so a dynamic shortcut with the same id does not make
        // exists true.
        val exists = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
            .any { it.id == info.id }
        if (exists) {
            if (updateIfExists) {
                // Passes on the Boolean that updateShortcuts returns; no pin request is made in
                // this branch.
                action.onUpdateAction(ShortcutManagerCompat.updateShortcuts(context, listOf(info)))
                return
            }
            if (!forceCreate) {
                action.onExitAction()
                return
            }
        }
        // Reached for a new id, or for an existing one when forceCreate is set and updateIfExists
        // is not.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            action.showPermissionDialog(context, TYPE_PIN, object : Executor {
                override fun executeSetting() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            })
            return
        }
        // The result tells only whether the request was handed to the launcher; confirmation that
        // the shortcut was added arrives later through createdReceiver.
        val created = ShortcutManagerCompat.requestPinShortcut(context, info, createdCallback(context, info).intentSender)
        action.onCreateAction(context, created, TYPE_PIN)
    }

    /**
     * 桌面确认添加后发回本应用的广播，带上快捷方式的 id 与名称
     */
    private fun createdCallback(context: Context, info: ShortcutInfoCompat): PendingIntent {
        val appContext = context.applicationContext
        // The action name carries the package name, and with RECEIVER_NOT_EXPORTED and setPackage
        // the broadcast stays inside this app.
        val actionName = appContext.packageName + ".SHORTCUT_CREATED"
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(appContext, createdReceiver, IntentFilter(actionName), ContextCompat.RECEIVER_NOT_EXPORTED)
            receiverRegistered = true
        }
        val intent = Intent(actionName)
            .setPackage(appContext.packageName)
            .putExtra(EXTRA_ID, info.id)
            .putExtra(EXTRA_LABEL, info.shortLabel.toString())
        // Using the id's hash as request code keeps one PendingIntent per id; FLAG_UPDATE_CURRENT
        // replaces its label when that id is pinned again.
        return PendingIntent.getBroadcast(
            appContext, info.id.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * 已固定的快捷方式不能由应用删除，只能停用；动态快捷方式一并移除
     */
    fun removeShortcut(context: Context, id: String) {
        ShortcutManagerCompat.disableShortcuts(context, listOf(id), null)
        ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(id))
    }
}
