/*
 * Provides the same preference-backed tablet flag as RouterHelper, but reads it through
 * AppGlobals. It has no whitelist setup, and app is public, so callers must assign it before
 * calling initLumiRouter.
 */
package com.evririo.melnovik.utils

import android.app.Application
import com.drabevan.module.router.LumiRouterManager
import com.evririo.melnovik.application.base.AppGlobals
import com.evririo.melnovik.application.utils.PreferenceCacheUtils
import kotlin.LazyThreadSafetyMode
import common.ClockAlignmentStrategy

open class RouterHelper2 {

    companion object {

        private const val IS_TABLET = "is_tablet"

        lateinit var app: Application

        /**
         * The value is read once under a lock and cached, so a later setAppMode does not change it
         * in this process.
         */
        @JvmStatic
        val isTablet: Boolean by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { checkTablet() }

        private fun checkTablet(): Boolean {
            return PreferenceCacheUtils.get(
                AppGlobals.getAppContext(),
                IS_TABLET,
                ClockAlignmentStrategy.defaultTabletMode(),
                "share_data"
            ) as Boolean
        }

        @JvmStatic
        fun setAppMode(isTabletMode: Boolean) {
            PreferenceCacheUtils.putSync(
                AppGlobals.getAppContext(),
                IS_TABLET,
                isTabletMode,
                "share_data"
            )
        }

        /**
         * app is lateinit, so this throws if no caller has assigned it yet.
         */
        fun initLumiRouter(){

            LumiRouterManager.instance
                .init(app,isTablet, "/app/PadMainActivity")
        }

    }

}
