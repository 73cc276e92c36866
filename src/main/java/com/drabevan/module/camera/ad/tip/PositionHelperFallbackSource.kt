/*
 * Supplies a fixed device id, and reads the home and space ids from PositionManager on each call,
 * so they follow the current home and position.
 */
package com.drabevan.module.camera.ad.tip

import com.drabevan.module.position.model.manager.PositionManager

class PositionHelperFallbackSource constructor(private val did: String) :
    IDeviceInfoSource {
    override suspend fun getDid(): String = did

    override suspend fun getHomeId(): String? =
        PositionManager.getInstance().currentHome.homeId

    override suspend fun getSpaceId(): String? =
        PositionManager.getInstance().positionIdLiveData.value
}
