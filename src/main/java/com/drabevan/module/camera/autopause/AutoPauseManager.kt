/*
 * Runs an auto-pause timer for a camera playback view. While the device is not charging, it adds
 * up playback time, shows a countdown bar at the bottom once a threshold is reached, then fires a
 * pause and shows a full-screen overlay. Two main-thread Runnables share the state: a one-second
 * periodic task adds wall-clock deltas to elapsedTime and checks thresholds, and a countdown task
 * decrements the remaining seconds. A transparent touch layer and the countdown's cancel button
 * restart the count from zero. The overlay's choices either restart timing or store today's date
 * per device in SharedPreferences. Callers attach views and a callback, report charging through
 * updatePowerStatus, mirror the player with pause/resume, and call cleanup to detach everything.
 */
package com.drabevan.module.camera.autopause

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 自动暂停管理器
 * - 播放达到设定时长后显示倒计时
 * - 倒计时结束后自动暂停
 * - 暂停后可选择继续播放或选择"今日不再提醒"
 */
class AutoPauseManager(
    private val context: Context,
    deviceId: String,
    config: AutoPauseConfig = AutoPauseConfig()
) {

    /**
     * 自动暂停管理器的状态
     */
    enum class State {
        /**
         * stop() sets IDLE. start() only begins timing from IDLE or DISABLED, so calling it again
         * during TIMING, COUNTDOWN or PAUSED changes nothing unless charging or today's disable
         * applies.
         */
        IDLE,           // 空闲/已停止
        TIMING,         // 正在计时
        COUNTDOWN,      // 显示倒计时
        PAUSED,         // 已暂停（显示覆盖层）
        /**
         * Covers both charging and the disable-for-today choice, since start() sets it in either
         * case.
         */
        DISABLED        // 今日已禁用
    }

    /**
     * 自动暂停触发时的回调接口
     */
    interface Callback {
        /**
         * Called before the overlay is added. onResumePlaying is called after the overlay is
         * hidden, for both the continue and the disable-today choices.
         */
        fun onPauseTriggered()
        fun onResumePlaying()
        /**
         * Has an empty default, and receives false on every hide, including each stop(), even when
         * no hint was showing.
         */
        fun onCountdownHintVisibilityChanged(visible: Boolean) {}
    }

    /**
     * 自动暂停功能的Shared Preferences助手
     */
    class SharedPreferencesHelper(
        context: Context,
        private val deviceId: String
    ) {
        /**
         * One preferences file serves every manager; entries are kept apart by the device id in
         * the key.
         */
        private val sp: SharedPreferences

        init {
            sp = context.getSharedPreferences("camera_auto_pause_sp", Context.MODE_PRIVATE)
        }

        private fun composeKey(): String {
            // Each device id gets its own key, so disabling for today on one device leaves other
            // devices timing.
            return "${deviceId}_auto_pause_disabled_date"
        }

        /**
         * 保存禁用日期
         */
        fun saveDisabledDate(date: String) {
            val editor = sp.edit()
            editor.putString(composeKey(), date)
            // apply() writes to disk in the background, but the new value can be read back at
            // once.
            editor.apply()
        }

        /**
         * 获取禁用日期
         */
        fun getDisabledDate(): String {
            return sp.getString(composeKey(), "") ?: ""
        }

        /**
         * 清除禁用日期
         */
        fun clearDisabledDate() {
            val editor = sp.edit()
            editor.remove(composeKey())
            editor.apply()
        }

    }

    // 当前状态
    private var currentState: State = State.IDLE
    
    // 累计播放时间（毫秒）
    private var elapsedTime: Long = 0L
    
    // 上次更新时间戳
    private var lastUpdateTimestamp: Long = 0L
    
    // 倒计时剩余秒数
    private var countdownRemainingSeconds: Int = 0
    
    // 回调接口
    private var callback: Callback? = null
    
    // 倒计时提示视图
    private var countdownView: AutoPauseCountdownView? = null
    
    // 暂停覆盖层视图
    private var overlayView: AutoPauseOverlayView? = null
    
    // 是否正在充电
    private var isPowerConnected: Boolean

    // 主线程Handler
    private val mainHandler: Handler

    // 配置
    private val config: AutoPauseConfig
    
    // SharedPreferences助手
    private val spHelper: SharedPreferencesHelper

    // 父容器引用
    private var parentContainer: ViewGroup? = null
    
    // 触摸拦截视图（添加到播放器上方）
    private var touchInterceptView: View? = null
    

    /**
     * Reschedules itself once per CHECK_INTERVAL while timing or counting down; leaving those
     * states or removing it from the handler ends the chain.
     */
    private val periodicCheckTask = object : Runnable {
        override fun run() {
            // The re-post below still happens when the check has just paused; the next run then
            // sees PAUSED and stops without posting again.
            if (currentState == State.TIMING || currentState == State.COUNTDOWN) {
                // 更新累计时间
                updateElapsedTime()
                
                // 检查状态
                checkAndHandleState()
                
                // 继续定时检查
                mainHandler.postDelayed(this, CHECK_INTERVAL)
            }
        }
    }
    
    // 倒计时更新任务
    private val countdownUpdateTask = object : Runnable {
        override fun run() {
            // Runs still queued after a reset, stop or pause see another state and do nothing.
            if (currentState == State.COUNTDOWN) {
                // The first run comes straight from showCountdownHint with no delay, so it
                // decrements at once. With 10 seconds configured, the view shows 10, then
                // immediately 9, and the pause fires on the run that reaches 0, about 9 seconds
                // later.
                countdownRemainingSeconds--
                
                // 更新UI显示
                countdownView?.updateCountdown(countdownRemainingSeconds)
                
                if (countdownRemainingSeconds > 0) {
                    // 继续倒计时
                    mainHandler.postDelayed(this, 1000)
                } else {
                    // 倒计时结束，触发暂停
                    triggerPause()
                }
            }
        }
    }


    init {
        // The config is kept as passed in, and its disabledForToday flag is written here and by
        // the overlay choice, so other holders of the same instance see those changes.
        this.config = config
        this.spHelper = SharedPreferencesHelper(context, deviceId)

        // 初始化Handler
        mainHandler = Handler(Looper.getMainLooper())

        // 检查今日禁用状态
        checkTodayDisabledStatus()

        // Charging is assumed until updatePowerStatus reports otherwise, so start() leaves the
        // manager DISABLED until a false value arrives, which then starts timing.
        isPowerConnected = true
    }
    
    /**
     * 将倒计时视图添加到父容器
     */
    private fun addCountdownViewToContainer() {
        // Does nothing before attachToView has supplied a container and a view. The view is
        // removed from any earlier parent because addView throws for a child that already has one,
        // and this runs on every countdown.
        val container = parentContainer ?: return
        val view = countdownView ?: return
        
        // 如果视图已经有父容器，先移除
        if (view.parent != null) {
            (view.parent as? ViewGroup)?.removeView(view)
        }
        
        // 设置固定边距（8px）
        val margin = context.resources.getDimensionPixelSize(com.drabevan.module.camera.R.dimen.px8)
        
        // 根据父容器类型使用不同的LayoutParams
        when (container) {
            is FrameLayout -> {
                // FrameLayout使用gravity定位
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // 设置在底部
                    gravity = Gravity.BOTTOM
                    // 设置左右及底部边距
                    setMargins(margin, 0, margin, margin)
                }
                // 添加到父容器
                container.addView(view, params)
            }
            
            is ConstraintLayout -> {
                // ConstraintLayout使用Constraints定位
                container.addView(view)
                
                // 设置布局参数
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                // addView without params gives ConstraintLayout's default params, so the cast
                // holds; width and height are then set here.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
                
                // 设置约束：左右占满父容器，底部与父容器对齐
                val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
                // clone copies the constraints of the current children, and applyTo writes them
                // back along with the new start, end and bottom connections at the margin.
                constraintSet.clone(container)
                
                // 设置ID以便约束生效
                val viewId = if (view.id != View.NO_ID) {
                    view.id
                } else {
                    // ConstraintSet addresses views by id, so a view without one gets a generated
                    // id that later calls reuse.
                    view.id = View.generateViewId()
                    view.id
                }
                
                // 连接起始边到父容器起始边
                constraintSet.connect(
                    viewId,
                    androidx.constraintlayout.widget.ConstraintSet.START,
                    androidx.constraintlayout.widget.ConstraintSet.PARENT_ID,
                    androidx.constraintlayout.widget.ConstraintSet.START,
                    margin
                )
                
                // 连接结束边到父容器结束边
                constraintSet.connect(
                    viewId,
                    androidx.constraintlayout.widget.ConstraintSet.END,
                    androidx.constraintlayout.widget.ConstraintSet.PARENT_ID,
                    androidx.constraintlayout.widget.ConstraintSet.END,
                    margin
                )
                
                // 连接底部到父容器底部
                constraintSet.connect(
                    viewId,
                    androidx.constraintlayout.widget.ConstraintSet.BOTTOM,
                    androidx.constraintlayout.widget.ConstraintSet.PARENT_ID,
                    androidx.constraintlayout.widget.ConstraintSet.BOTTOM,
                    margin
                )
                
                // 应用约束
                constraintSet.applyTo(container)
            }
            
            else -> {
                // 其他类型的容器，使用简单的margin定位
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // 设置左右及底部边距
                    setMargins(margin, 0, margin, margin)
                }
                // 添加到父容器
                container.addView(view, params)
            }
        }
    }

    /**
     * 将暂停覆盖层视图添加到父容器
     */
    private fun addOverlayViewToContainer() {
        // Runs on each pause. The overlay is added last so it draws above the player, the touch
        // layer and the countdown bar.
        val container = parentContainer ?: return
        val view = overlayView ?: return
        
        // 如果视图已经有父容器，先移除
        if (view.parent != null) {
            (view.parent as? ViewGroup)?.removeView(view)
        }
        
        // 覆盖层应该全屏显示
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        
        // 添加到父容器的末尾（确保显示在最上层）
        container.addView(view, params)
    }

    /**
     * 检查状态并决定是否触发相应操作
     */
    private fun checkAndHandleState() {
        // Order matters: the countdown branch only fires from TIMING, so in COUNTDOWN the second
        // branch can pause before the countdown ends. With countdownShowTime 60000, totalDuration
        // 65000 and a 10-second countdown, the pause comes at about 65 s.
        when {
            // 检查是否应该显示倒计时
            elapsedTime >= config.countdownShowTime && currentState == State.TIMING -> {
                showCountdownHint()
            }
            
            // 检查是否应该直接暂停
            elapsedTime >= config.totalDuration -> {
                // 直接触发暂停逻辑
                triggerPause()
            }
        }
    }

    /**
     * 检查今日禁用状态
     */
    private fun checkTodayDisabledStatus() {
        // Runs only from init, so the comparison uses the date at construction.
        val savedDate = spHelper.getDisabledDate()
        val currentDate = getCurrentDate()
        
        if (savedDate == currentDate) {
            // 今日已禁用
            config.disabledForToday = true
            currentState = State.DISABLED
        } else {
            // 日期已变更，重置状态
            config.disabledForToday = false
            // A date from an earlier day is removed so the file does not keep stale entries; the
            // isNotEmpty check skips the removal when nothing was stored.
            if (savedDate.isNotEmpty() && savedDate != currentDate) {
                // 日期不同，清除旧记录
                spHelper.clearDisabledDate()
            }
        }
    }

    /**
     * 获取当前日期字符串
     */
    private fun getCurrentDate(): String {
        // Uses the default time zone and locale; the check is plain string equality with the saved
        // value, so both sides must come from this format.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Date())
    }

    /**
     * 处理用户选择继续播放
     */
    private fun handleContinuePlaying(disableToday: Boolean) {
        // Disabling posts no task. The manager stays DISABLED, and a later start() sets DISABLED
        // again while config.disabledForToday holds.
        if (disableToday) {
            // 用户选择"今日不再提醒"
            spHelper.saveDisabledDate(getCurrentDate())
            config.disabledForToday = true
            currentState = State.DISABLED
        } else {
            // 用户只是选择继续播放，重新开始计时
            elapsedTime = 0L
            // Resetting the timestamp keeps the time spent on the overlay out of the next count.
            lastUpdateTimestamp = System.currentTimeMillis()
            currentState = State.TIMING
            
            // 启动周期检查
            mainHandler.post(periodicCheckTask)
        }
        
        // 隐藏覆盖层
        hideOverlayView()
        
        // 触发回调
        callback?.onResumePlaying()
    }

    /**
     * 隐藏倒计时视图
     */
    private fun hideCountdownView() {
        // Both calls run even when nothing is visible, so the listener can get repeated false
        // notifications.
        countdownView?.hide()
        // 通知倒计时提示已隐藏
        callback?.onCountdownHintVisibilityChanged(false)
    }

    /**
     * 隐藏暂停覆盖层
     */
    private fun hideOverlayView() {
        overlayView?.hide()
    }

    /**
     * 重置计时器
     * 用于用户触摸屏幕时重置倒计时
     */
    private fun resetTimer() {
        // 重置累计播放时间
        elapsedTime = 0L
        // Restarting the baseline drops both the total and the time since the last tick.
        lastUpdateTimestamp = System.currentTimeMillis()
        
        // 隐藏倒计时视图
        hideCountdownView()
        // The periodic task keeps running; only the countdown is cancelled, so the next threshold
        // check starts from zero.
        currentState = State.TIMING
        
        // 取消倒计时更新任务
        mainHandler.removeCallbacks(countdownUpdateTask)
    }

    /**
     * 显示倒计时提示
     */
    private fun showCountdownHint() {
        currentState = State.COUNTDOWN
        countdownRemainingSeconds = config.countdownDurationSeconds
        
        // The view is re-attached on every countdown, which resets its layout in the current
        // container.
        addCountdownViewToContainer()
        countdownView?.show(countdownRemainingSeconds)
        callback?.onCountdownHintVisibilityChanged(true) // 通知倒计时提示已显示
        
        // 启动倒计时任务 - 立即执行第一次更新
        mainHandler.post(countdownUpdateTask)
    }

    /**
     * 显示暂停覆盖层
     */
    private fun showPauseOverlay() {
        addOverlayViewToContainer()
        overlayView?.show()
    }

    /**
     * 触发暂停
     */
    private fun triggerPause() {
        // State changes first so any runnable still queued exits on its state check.
        currentState = State.PAUSED
        hideCountdownView()
        
        // 停止周期检查
        mainHandler.removeCallbacks(periodicCheckTask)
        mainHandler.removeCallbacks(countdownUpdateTask)
        
        // The listener is told before the overlay appears.
        callback?.onPauseTriggered()
        showPauseOverlay()
    }

    /**
     * 更新累计时间
     */
    private fun updateElapsedTime() {
        val now = System.currentTimeMillis()
        // The delta is wall-clock time between ticks, normally about CHECK_INTERVAL, so thresholds
        // are reached up to a second late.
        val delta = now - lastUpdateTimestamp
        elapsedTime += delta
        lastUpdateTimestamp = now
    }

    /**
     * 将自动暂停覆盖层视图附加到父容器
     */
    fun attachToView(parent: ViewGroup) {
        // Only stores the container. The views are created once as GONE and added when first
        // shown, so attaching to another parent moves them on their next show.
        parentContainer = parent
        
        // 创建倒计时提示视图
        if (countdownView == null) {
            countdownView = AutoPauseCountdownView(context).apply {
                visibility = android.view.View.GONE
                // Cancel acts like a touch: timing restarts from zero and the bar hides.
                onCancelClickListener = {
                    // 用户点击取消倒计时，重置计时器
                    resetTimer()
                }
            }
        }
        
        // 创建暂停覆盖层
        if (overlayView == null) {
            overlayView = AutoPauseOverlayView(context).apply {
                visibility = android.view.View.GONE
                callback = object : AutoPauseOverlayView.Callback {
                    override fun onContinuePlaying(disableToday: Boolean) {
                        handleContinuePlaying(disableToday)
                    }

                    // An outside click continues playing without disabling for today.
                    override fun onOutsideClicked() {
                        // 隐藏覆盖层，继续播放（等同于点击"继续播放"）
                        handleContinuePlaying(false)
                    }
                }
            }
        }
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // 停止计时器
        stop()
        
        // 清理倒计时视图
        countdownView?.cleanup()
        if (countdownView?.parent != null) {
            (countdownView?.parent as? ViewGroup)?.removeView(countdownView)
        }
        // Clearing the view lets the next attachToView build a fresh one.
        countdownView = null
        
        // 清理覆盖层
        overlayView?.cleanup()
        if (overlayView?.parent != null) {
            (overlayView?.parent as? ViewGroup)?.removeView(overlayView)
        }
        overlayView = null
        
        // 清理触摸拦截视图
        if (touchInterceptView?.parent != null) {
            (touchInterceptView?.parent as? ViewGroup)?.removeView(touchInterceptView)
        }
        // The listener is removed so the dropped view no longer refers to this manager.
        touchInterceptView?.setOnTouchListener(null)
        touchInterceptView = null
        
        // Cleared last so the hide notification sent by stop() above still reaches the listener.
        callback = null
        parentContainer = null
    }

    /**
     * 获取当前状态
     */
    fun getState(): State {
        return currentState
    }

    /**
     * 是否正在运行
     */
    fun isRunning(): Boolean {
        // PAUSED, IDLE and DISABLED count as not running.
        return currentState == State.TIMING || currentState == State.COUNTDOWN
    }

    /**
     * 暂停自动暂停功能（播放器暂停时调用）
     */
    fun pause() {
        // 停止定时检查任务
        mainHandler.removeCallbacks(periodicCheckTask)
        // Removes both tasks but keeps the state, so resume() can restart them; the time since the
        // last tick is not added.
        mainHandler.removeCallbacks(countdownUpdateTask)
        
        // 注意：不更新elapsedTime，因为定时器在播放器暂停时应该停止
    }

    /**
     * 恢复自动暂停功能（播放器恢复播放时调用）
     */
    fun resume() {
        // In any other state resume does nothing.
        if (currentState == State.TIMING || currentState == State.COUNTDOWN) {
            // 更新上次时间戳，确保后续计算准确
            lastUpdateTimestamp = System.currentTimeMillis()
            // 重新启动定时检查任务
            mainHandler.post(periodicCheckTask)
            // The countdown task decrements on its first run, so each resume in COUNTDOWN takes
            // one second off the remaining count at once.
            if (currentState == State.COUNTDOWN) {
                mainHandler.post(countdownUpdateTask)
            }
        }
    }

    /**
     * 设置回调接口
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * 设置触摸拦截层，添加到播放器上方，确保最上层
     */
    fun setupTouchIntercept(container: ViewGroup) {
        // 如果已经存在，先移除
        if (touchInterceptView?.parent != null) {
            (touchInterceptView?.parent as? ViewGroup)?.removeView(touchInterceptView)
        }

        // A new view is built on each call, after the old one has been removed from its parent
        // above.
        touchInterceptView = View(context).apply {
            visibility = View.VISIBLE
            // 设置透明背景，不影响播放器显示
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            // 关键：设置触摸监听器来检测触摸事件
            setOnTouchListener { _, _ ->
                // 用户触摸屏幕时重置计时器
                if (currentState == State.TIMING || currentState == State.COUNTDOWN) {
                    // The listener returns false and the view is not clickable, so under standard
                    // dispatch it only sees ACTION_DOWN of each gesture, which then goes on to
                    // views beneath; each touch resets once.
                    resetTimer()
                }
                // 返回false，让事件继续传递，不影响播放器的其他操作（如点击）
                false
            }
            // 设置为不可点击、不可获取焦点，确保不影响底层播放器的交互
            isClickable = false
            isFocusable = false
        }

        // 将触摸拦截层添加到播放器上方
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Added after existing children so it sits above them; views added later, like the
        // overlay, draw above it.
        container.addView(touchInterceptView, layoutParams)
    }

    /**
     * 开始计时
     * 如果当前是非充电状态，开始计时
     */
    fun start() {
        // 只有在非充电状态且未禁用时才启动计时
        if (isPowerConnected) {
            // Charging takes priority over everything else: the state becomes DISABLED and no task
            // is posted.
            currentState = State.DISABLED
            return
        }

        if (!config.disabledForToday) {
            // 计时尚未开始时才启动
            if (currentState == State.IDLE || currentState == State.DISABLED) {
                // Only from IDLE or DISABLED does timing restart from zero; other states keep
                // their progress.
                currentState = State.TIMING
                elapsedTime = 0L
                lastUpdateTimestamp = System.currentTimeMillis()
                
                // 启动定时检查任务
                mainHandler.post(periodicCheckTask)
            }
        } else {
            currentState = State.DISABLED
        }
    }

    /**
     * 停止计时
     */
    fun stop() {
        // Both tasks are removed before the state goes to IDLE. countdownRemainingSeconds is left
        // as is because showCountdownHint sets it again.
        mainHandler.removeCallbacks(periodicCheckTask)
        mainHandler.removeCallbacks(countdownUpdateTask)
        hideCountdownView()
        hideOverlayView()
        currentState = State.IDLE
        elapsedTime = 0L
    }

    /**
     * 更新充电状态
     */
    fun updatePowerStatus(isPowerConnected: Boolean) {
        // Only changes act, so repeated equal values do nothing. The field starts true, so the
        // first false call starts timing and the first true call does nothing.
        val wasPowerConnected = this.isPowerConnected
        this.isPowerConnected = isPowerConnected

        if (isPowerConnected && !wasPowerConnected) {
            // 从非充电变为充电 - 停止计时
            stop()
        } else if (!isPowerConnected && wasPowerConnected) {
            // 从充电变为非充电 - 开始计时
            start()
        }
    }

    companion object {
        /**
         * Also sets how finely elapsedTime grows, since it is only updated on these ticks.
         */
        private const val CHECK_INTERVAL = 1000L // 1秒检查一次
    }
}
