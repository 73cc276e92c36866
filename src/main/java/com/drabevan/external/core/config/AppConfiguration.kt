/*
 * Sets up the app for the host framework. applyOptions gives ExecutorPools its executors and
 * handler. injectAppLifecycle adds an AppLifecycles whose onCreate starts the helper libraries in
 * a fixed order. That onCreate also registers this object with the process lifecycle, so
 * onForeground and onBackground flush logs and post a background flag on LiveEventBus. The
 * companion's version fields hold their defaults until initVersion runs, and onTerminate closes
 * the log.
 */
package com.drabevan.external.core.config

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.base.IAppConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.json.GsonStrategy
import com.drabevan.external.utils.json.Jsons
import com.drabevan.external.utils.log.LogConfig
import com.drabevan.external.utils.log.Logs
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.external.utils.prefer.SysPreferStrategy
import com.drabevan.external.utils.sec.Sec
import com.drabevan.external.utils.sec.TinkStrategy
import com.drabevan.lib.log.logger.LoggerStrategy
import executor.ExecutorPools
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import me.yokeyword.fragmentation.Fragmentation
import contextutils.ContextWrapperUtils

class AppConfiguration : IAppConfiguration, LifecycleObserver {

    /**
     * Fragmentation errors go to Logs, so this must run after Logs.init; onCreate calls it only in
     * the main process.
     */
    private fun initFragmentation() {
        Fragmentation.builder()
                .stackViewMode(2)
                .debug(LumiConfigWrapper.getDebuggable())
                .handleException {
                    Logs.e(it)
                }
                .install()
    }

    private fun initVersion() {
        // On failure the error is printed, and each field keeps whatever was assigned before it,
        // otherwise 0 or an empty string.
        try {
            APP_VERSION_CODE = AppUtils.appVersionCode
            APP_VERSION_NAME = AppUtils.appVersionName
            // Takes the first three number groups joined by single characters, e.g. "1.2.3-beta"
            // gives "1.2.3"; with no match the full name is kept.
            val result = """(([0-9]|([1-9]([0-9]*))).){2}([0-9]|([1-9]([0-9]*)))""".toRegex().find(APP_VERSION_NAME)
            APP_VERSION_NAME_WITH_OUT_PRE = result?.value ?: APP_VERSION_NAME
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initLiveDataBus() {
        LiveEventBus
                .config()
                .enableLogger(LumiConfigWrapper.getDebuggable())
                .lifecycleObserverAlwaysActive(true)
                .autoClear(false)
    }

    private fun initARouter(application: Application) {
        // Logging and debug mode are turned on before ARouter.init so they already apply during
        // init.
        if (LumiConfigWrapper.getDebuggable()) {
            ARouter.openLog()     // 打印日志
            ARouter.openDebug()   // 开启调试模式
            ARouter.printStackTrace()

        }
        ARouter.init(application)

    }

    /**
     * Called when the process comes to the foreground; false here and true in onBackground mean
     * the flag reads "is in background".
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        Logs.flush()
        LiveEventBus.get("event_foreground_or_background", Boolean::class.java).post(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        Logs.flush()
        LiveEventBus.get("event_foreground_or_background", Boolean::class.java).post(true)
    }

    companion object {
        var APP_VERSION_CODE: Int = 0
        var APP_VERSION_NAME_WITH_OUT_PRE: String = ""
        var APP_VERSION_NAME: String = ""
        /**
         * With 8 processors, MAX_IMUM_POOL_SIZE is 8 * 2 + 1 = 17, computed once when the
         * companion loads.
         */
        var CPU_COUNT = Runtime.getRuntime().availableProcessors()

        const val CORE_POOL_SIZE = 0

        var MAX_IMUM_POOL_SIZE = CPU_COUNT * 2 + 1
        const val KEEP_ALIVE_TIME = 30L
        const val MAX_POOL_SIZE = 200
    }

    override fun applyOptions(context: Context, builder: ExecutorPools.ConfirmListener) {
        // The general and cached pools both have no core threads, allow up to 200 and queue on an
        // unbounded LinkedBlockingQueue; they differ only in keep-alive, 0 seconds here and
        // KEEP_ALIVE_TIME (30 ms) below.
        builder.executorService(ThreadPoolExecutor(0, 200,
                0,
                TimeUnit.SECONDS, LinkedBlockingQueue(), threadFactory("Executor", false)))
        builder.singleExecutorService(Executors.newSingleThreadExecutor())
        builder.cachedExecutorService(ThreadPoolExecutor(0, 200,
                KEEP_ALIVE_TIME,
                TimeUnit.MILLISECONDS, LinkedBlockingQueue(), threadFactory("Executor", false)))
        builder.handler(ApplyOptionsHandler())
    }

    private fun threadFactory(name: String, daemon: Boolean): ThreadFactory {
        return AppThreadFactory(name, daemon)
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(ctx: Context) {
            }

            // Order matters: Logs is set up before the lifecycle observer is added, because the
            // observer's callbacks call Logs.flush. Fragmentation is set up last, and only in the
            // main process.
            override fun onCreate(application: Application) {
                ContextWrapperUtils.init(application)
                AppManager.getInstance().init(application)
                initLiveDataBus()
                Logs.init(
                        Logs.Builder()
                                .context(application)
                                .logStrategy(LoggerStrategy(
                                        LogConfig.Builder()
                                                .debugAble(LumiConfigWrapper.getDebuggable())
                                                .create()
                                ))
                )
                Jsons.init(GsonStrategy())
                // Sec and Prefer get the context passed to injectAppLifecycle, not the
                // application.
                Sec.init(context, TinkStrategy())
                Prefer.init(context, SysPreferStrategy())
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppConfiguration)
                initVersion()
                initARouter(application)
                SessionManager.getInstance().init(
                        SessionManager.Builder()
                                .withContext(application)
                                .build()
                )
                RetrofitUrlManager.getInstance().setDebug(LumiConfigWrapper.getDebuggable())
                if (AppUtils.isMainProcess(application)) {
                    initFragmentation()
                }

            }

            override fun onTerminate(application: Application) {
                Logs.close()
            }
        })
    }

}
