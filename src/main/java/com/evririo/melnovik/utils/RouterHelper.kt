/*
 * Decides between tablet and phone mode from a boolean stored under is_tablet in the share_data
 * preferences, and sets up the router with that mode. init must be called first: it stores the
 * application that initLumiRouter reads, then registers one tablet whitelist rule. The mode is
 * read only once and then cached, so once isTablet has been read, setAppMode changes only the
 * stored value.
 */
package com.evririo.melnovik.utils

import android.app.Application
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.router.LumiRouterManager
import com.drabevan.module.router.utils.TabletWhiteListManager
import com.evririo.melnovik.application.utils.PreferenceCacheUtils
import kotlin.LazyThreadSafetyMode
import common.ClockAlignmentStrategy

class RouterHelper {

    companion object {

        private const val IS_TABLET = "is_tablet"

        private lateinit var app: Application

        /**
         * The first read loads the value under a lock; every later read returns that cached
         * result.
         */
        @JvmStatic
        val isTablet: Boolean by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { checkTablet() }

        /**
         * When nothing is stored, the value from ClockAlignmentStrategy.defaultTabletMode() is
         * used, and the result is cast to Boolean.
         */
        private fun checkTablet(): Boolean {
            return PreferenceCacheUtils.get(
                LumiConfigWrapper.getApp(),
                IS_TABLET,
                ClockAlignmentStrategy.defaultTabletMode(),
                "share_data"
            ) as Boolean
        }

        private fun initLumiRouter(){

            LumiRouterManager.instance
                .init(
                    app,
                    isTablet,
                    "/app/PadMainActivity"
                )
        }

        private fun initTabletWhiteList(){
            //初始化白名单
            TabletWhiteListManager.instance
                .put(
                    from = "/app/PadBaseDialogContainer",
                    to = "/lm_camera/MELNOVIK_CAMERA_ACTIVITY",
                    overrideTo = "/app/PadMainActivity"
                )
        }

        @JvmStatic
        fun init(application: Application){
            // app has to be assigned before initLumiRouter runs, because reading a lateinit
            // property that was never set throws.
            app = application
            initLumiRouter()
            initTabletWhiteList()
        }

        @JvmStatic
        fun setAppMode(isTabletMode: Boolean) {
            // This is written synchronously, but it does not reset a cached isTablet.
            PreferenceCacheUtils.putSync(
                LumiConfigWrapper.getApp(),
                IS_TABLET,
                isTabletMode,
                "share_data"
            )

        }
    }

}
