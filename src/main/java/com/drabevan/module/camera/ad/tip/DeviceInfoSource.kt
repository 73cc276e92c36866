package com.drabevan.module.camera.ad.tip

import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.position.model.manager.PositionManager

/**
 * The camera's own device info: its did and the space it is placed in; the home is the one shown.
 */
class DeviceInfoSource constructor(private val info: DeviceInfo) : IDeviceInfoSource {
    override suspend fun getDid(): String? = info.did.ifEmpty { null }

    override suspend fun getHomeId(): String? =
        PositionManager.getInstance().currentHome?.homeId

    override suspend fun getSpaceId(): String? = info.positionId.ifEmpty { null }
}
