/*
 * Singleton that gets the position service through ARouter and reports the current home ID, or
 * null when the service or current home is unavailable.
 */
package com.drabevan.sdk.rm.extra.page

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arms.utils.SingletonHolder

class RMExtraPositionHelper {
    companion object : SingletonHolder<RMExtraPositionHelper>({ RMExtraPositionHelper() })

    private fun getPositionApi(): ISupportPosition? {
        // Navigating by interface returns a nullable service, which callers here handle as absent.
        return ARouter.getInstance().navigation(ISupportPosition::class.java)
    }

    fun getCurrentHomeId(): String? {
        val positionApi = getPositionApi()
        val currentHome = positionApi?.currentHome
        if (currentHome != null) {
            return currentHome.homeId
        }
        return null
    }
}
