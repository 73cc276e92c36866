/*
 * Periodically logs how many RxJava IO, computation and new-thread workers are alive, along with
 * processor and memory figures. The counts come from scanning the thread group of whichever thread
 * runs the check and matching thread names against RxJava's scheduler name prefixes. There are
 * three ways to start the periodic work: an Rx interval, a coroutine loop, or a single-thread
 * scheduled executor. Each one sets isMonitoring and stores its own handle in the shared fields.
 * stopMonitoring releases all three handles and clears the flag, so one stop call ends whichever
 * variant is running.
 */
package com.evririo.melnovik.application.helper.rxjava

import android.annotation.SuppressLint
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.log.Logs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * RxJava 线程监控工具类
 * 用于定时打印当前应用中RxJava线程池的线程数量
 */
object RxThreadMonitor {

    private const val TAG = "RxThreadMonitor"

    // 监控状态
    var isMonitoring = false
        private set

    // RxJava定时任务
    private var disposable: Disposable? = null

    // 协程监控任务
    private var job: Job? = null

    // 线程池监控任务
    private var threadPool: ScheduledExecutorService? = null

    /**
     * RxJava线程信息数据类
     * @param ioThreads IO线程池的线程数
     * @param computationThreads 计算线程池的线程数
     * @param newThreads 新线程的数量
     */
    data class RxThreadInfo(
        val ioThreads: Int,
        val computationThreads: Int,
        val newThreads: Int
    )

    /**
     * 获取 RxJava 线程池状态信息
     * @return RxThreadInfo 包含IO、计算、新线程池的线程数量
     */
    private fun getRxJavaThreadInfo(): RxThreadInfo {
        val group = Thread.currentThread().threadGroup
        /**
         * The array is sized from the activeCount estimate, and enumerate fills at most that many
         * slots. Unused slots stay null and are skipped below. If threadGroup is null, the array
         * is empty and all counts are zero.
         */
        val threads = arrayOfNulls<Thread>(group?.activeCount() ?: 0)
        group?.enumerate(threads)

        var ioThreads = 0
        var computationThreads = 0
        var newThreads = 0

        /**
         * Only threads reachable from the caller's group are seen, so results depend on which
         * thread runs the check. The when branches are tested in order, so each thread is counted
         * at most once, and names matching none are ignored.
         */
        threads.forEach { thread ->
            thread?.let {
                val name = thread.name
                when {
                    name.contains("RxCachedThreadScheduler") -> {
                        ioThreads++
                    }

                    name.contains("RxComputationThreadPool") -> {
                        computationThreads++
                    }

                    name.contains("RxNewThreadScheduler") -> {
                        newThreads++
                    }
                }
            }
        }

        return RxThreadInfo(ioThreads, computationThreads, newThreads)
    }

    /**
     * 打印线程池信息
     */
    fun printThreadInfo() {
        val currentThread = Thread.currentThread()
        val threadGroup = currentThread.threadGroup
        // activeCount is an estimate taken separately from the enumeration, so it can differ from
        // the sum of the Rx counts plus other threads.
        val activeCount = threadGroup?.activeCount() ?: 0

        // 获取 RxJava 线程信息
        val rxInfo = getRxJavaThreadInfo()

        // Memory is shown in whole megabytes through integer division; for example, 268435456
        // bytes becomes 256MB.
        val info = """
            ========== RxJava线程信息 ==========
            当前线程: ${currentThread.name} (ID: ${currentThread.id})
            线程组活跃线程数: $activeCount
            RxJava IO线程池: ${rxInfo.ioThreads}
            RxJava Computation线程池: ${rxInfo.computationThreads}
            RxJava NewThread线程池: ${rxInfo.newThreads}
            可用处理器数: ${Runtime.getRuntime().availableProcessors()}
            总内存: ${Runtime.getRuntime().totalMemory() / 1024 / 1024}MB
            空闲内存: ${Runtime.getRuntime().freeMemory() / 1024 / 1024}MB
            ===================================
        """.trimIndent()
        Logs.d(TAG, info)

    }

    /**
     * 重新设置监控间隔
     * @param intervalSeconds 新的间隔时间（秒）
     */
    fun setMonitoringInterval(intervalSeconds: Long) {
        // Has no effect when idle. When active, it always restarts through the Rx interval path on
        // the IO scheduler, even if monitoring was started with the coroutine or executor variant
        // or on the main thread.
        if (isMonitoring) {
            stopMonitoring()
            startMonitoring(intervalSeconds, false)
        }
    }

    /**
     * 启动定期监控 RxJava 线程数
     * @param intervalSeconds 间隔时间（秒）
     * @param inMainThread 是否在主线程中执行（true：主线程，false：IO线程）
     */
    @SuppressLint("DiscouragedApi")
    fun startMonitoring(intervalSeconds: Long = 30, inMainThread: Boolean = false) {
        // The flag is set before the subscription exists, so isMonitoring reads true as soon as
        // this call begins.
        isMonitoring = true
        val targetScheduler = if (inMainThread) {
            // 在主线程中执行
            AndroidSchedulers.mainThread()
        } else {
            // 在IO线程中执行
            Schedulers.io()
        }
        // interval waits one full period before its first tick; with the default of 30, the first
        // log appears after 30 seconds and then every 30 seconds. Ticks are produced on the IO
        // scheduler and handled on the chosen scheduler.
        disposable =
            Observable.interval(intervalSeconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(targetScheduler).subscribe({
                    Logs.d(
                        TAG,
                        "RxJava线程池： 开始监控RxJava线程数，间隔: ${intervalSeconds}秒，执行线程: ${if (inMainThread) "主线程" else "IO线程"}"
                    )
                    printThreadInfo() // 打印线程信息
                }, {
                    Logs.d(TAG, "RxJava线程池： 监控异常", it)
                })
    }

    @SuppressLint("DiscouragedApi")
    fun startMonitoringByCoroutine(intervalSeconds: Long = 30, inMainThread: Boolean = false) {
        isMonitoring = true
        val dispatcher = if (inMainThread) {
            Dispatchers.Main
        } else {
            Dispatchers.Default
        }
        // The loop prints immediately and then sleeps. It ends either when the job is cancelled
        // (delay is a cancellation point) or when isMonitoring is seen false at the top of an
        // iteration.
        job = GlobalScope.safeLaunch(dispatcher) {
            while (isMonitoring) {
                Logs.d(
                    TAG,
                    "协程： 开始监控RxJava线程数，间隔: ${intervalSeconds}秒，执行线程: ${if (inMainThread) "主线程" else "IO线程"}"
                )
                printThreadInfo()
                delay(TimeUnit.SECONDS.toMillis(intervalSeconds))
            }
        }
    }

    @SuppressLint("DiscouragedApi")
    fun startMonitoringByThread(intervalSeconds: Long = 30, inMainThread: Boolean = false) {
        isMonitoring = true
        // 新建监控线程
        threadPool = Executors.newScheduledThreadPool(1)
        threadPool?.scheduleAtFixedRate({
            Logs.d(
                TAG,
                "线程池： 开始监控RxJava线程数，间隔: ${intervalSeconds}秒，执行线程: ${if (inMainThread) "主线程" else "IO线程"}"
            )
            printThreadInfo()
        }, 0, intervalSeconds, TimeUnit.SECONDS)
    }

    /**
     * 停止监控
     */
    fun stopMonitoring() {
        // Each handle is released and nulled, so a repeated call finds nothing left to cancel.
        // shutdown stops any further periodic runs from being scheduled.
        disposable?.dispose()
        disposable = null

        job?.cancel()
        job = null

        threadPool?.shutdown()
        threadPool = null
        isMonitoring = false

        Logs.d(TAG, "停止监控RxJava线程数")
    }
}
