/*
 * Keeps a queue of windows, each tagged with an integer priority, and shows them one at a time on
 * an Activity. Entries arrive through addWindow or enableWindow, and each gets a dismiss listener
 * that removes the entry and then tries the highest-priority entry left, so closing one window
 * leads on to the next. A window is shown only when its entry is marked showable, holds a window,
 * and the Activity is neither finishing nor destroyed. The public methods are synchronized on the
 * single instance returned by getInstance.
 */
package com.drabevan.commonui.dialog.prioty

import android.app.Activity
import android.text.TextUtils
import android.util.Log

class WindowTaskScheduleManager private constructor() {
    private var windows: MutableList<WindowParams> = mutableListOf()

    /**
     * While true, dismissals do not move on to the next window and enableWindow skips showing, but
     * the public show(activity) does not check it.
     */
    var isBlockTask = false // 中断任务

    @Synchronized
    fun show(activity: Activity?) {
        // Only the single highest-priority entry is checked, and nothing lower is tried if it
        // cannot show. Each return inside apply leaves show itself, so the trailing show call runs
        // only when all three checks pass.
        getMaxPriorityWindow().apply {
            if (this == null) return
            if (!this.isCanShow) return
            if (this.window == null || !isActivityAlive(activity)) return
        }?.window?.show(activity)
    }

    @Synchronized
    private fun show(activity: Activity?, windowParams: WindowParams?) {
        windowParams?.let {
            if (windowParams.window == null) return
            if (!isActivityAlive(activity)) return
            // Nothing is shown while any queued window is already on screen, which keeps one
            // window visible at a time.
            if (getShowingWindow() != null) return
            val priority = windowParams.priority
            val windowParams = getMaxPriorityWindow()
            if (windowParams != null) {
                if (!it.isCanShow) return
                // The candidate shows only if its priority is at least the highest queued one. For
                // example, a candidate at 5 with an entry at 8 queued waits until the 8 is
                // dismissed.
                if (priority < windowParams.priority) return
                it.window?.show(activity)
            }
        }
    }

    @Synchronized
    private fun getMaxPriorityWindow(): WindowParams? {
        // Returns null for an empty list. When priorities are equal, the entry added first wins.
        return windows.maxWithOrNull(compareBy { it.priority })
    }

    @Synchronized
    private fun getShowingWindow(): WindowParams? {
        return windows.firstOrNull { it.window?.isShowing == true }
    }

    @Synchronized
    private fun getTargetWindow(priority: Int): WindowParams? {
        return windows.filter { it.priority == priority }.maxWithOrNull(compareBy { it.priority })
    }

    private fun hasAddWindow(window: WindowParams?): Boolean {
        if (window == null) return false
        if (windows.isEmpty()) return false
        var isFind = false
        windows.forEach {
            // An entry counts as already added only when both priority and uuid match.
            // TextUtils.equals treats two null uuids as equal.
            if (it.priority == window.priority && TextUtils.equals(it.uuid, window.uuid)) {
                isFind = true
            }
        }
        return isFind
    }

    private fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }

    @Synchronized
    private fun showNextWindow(activity: Activity?) {
        if (isBlockTask) return
        getMaxPriorityWindow().apply {
            if (this == null) return
            if (!this.isCanShow) return
            if (this.window == null || !isActivityAlive(activity)) return
        }?.window?.show(activity)
    }

    @Synchronized
    fun addWindow(activity: Activity?, windowParams: WindowParams?) {
        if (windowParams == null || hasAddWindow(windowParams)) {
            Log.d("WindowManager", "this window param has add $windowParams")
            return
        }
        windowParams.apply {
            window?.setOnWindowDismissListener(object : OnWindowDismissListener {
                override fun onWindowDismiss() {
                    // The entry is removed before the next one is picked, so the dismissed window
                    // cannot be chosen again.
                    windows.remove(windowParams)
                    showNextWindow(activity)
                }
            })
        }
        windows.add(windowParams)
    }

    /**
     * 清除当前的任务列表
     * @param isDismissShowing 是否需要解除正在显示的window
     */
    @Synchronized
    fun clearTask(isDismissShowing: Boolean = true) {
        if (isDismissShowing) {
            windows.forEach {
                if (it.window != null && (it.window?.isShowing == true)) {
                    it.window?.dismiss()
                }
            }
        }
        windows.clear()
        // Also calls onDestroy on the WindowHelper instance once the list is emptied.
        WindowHelper.getInstance().onDestroy()
    }

    @Synchronized
    fun disableWindow(priority: Int) {
        getTargetWindow(priority)?.also {
            // An entry that has no window stays in the queue.
            if (it.window == null) return
            windows.remove(it)
        }
    }

    /**
     * 主动激活Window
     */
    @Synchronized
    fun enableWindow(activity: Activity, priority: Int, window: IWindow) {
        // If an entry with this priority exists, it is made showable and given the window, and a
        // dismiss listener is attached only when it had no window before. Otherwise a new showable
        // entry is built and queued.
        getTargetWindow(priority)?.also {
            if (it.window == null) {
                window.setOnWindowDismissListener(object : OnWindowDismissListener {
                    override fun onWindowDismiss() {
                        windows.remove(it)
                        showNextWindow(activity)
                    }
                })
            }
            it.isCanShow = true
            it.window = window
            if (isBlockTask) return
            show(activity, it)
        } ?: let {
            val windowParams = WindowParams.Builder()
                .priority(priority)
                .canShow(true)
                .window(window)
                .build()
            window.setOnWindowDismissListener(object : OnWindowDismissListener {
                override fun onWindowDismiss() {
                    windows.remove(windowParams)
                    showNextWindow(activity)
                }
            })
            addWindow(activity, windowParams)
            if (isBlockTask) return
            show(activity, windowParams)
        }
    }

    companion object {
        @Volatile
        private var instance: WindowTaskScheduleManager? = null

        /**
         * 获取 单例实例
         */
        @JvmStatic
        fun getInstance(): WindowTaskScheduleManager {
            // Double-checked locking. @Volatile lets other threads see the written instance at the
            // unsynchronized first check.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = WindowTaskScheduleManager()
                    }
                }
            }
            return instance!!
        }
    }
}
