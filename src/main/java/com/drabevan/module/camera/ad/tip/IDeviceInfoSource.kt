package com.drabevan.module.camera.ad.tip

/**
 * Where a camera page's tip learns which camera, home and space it is shown for. A source that
 * doesn't know one answers null, and the next source in the provider's list is asked.
 */
interface IDeviceInfoSource {
    suspend fun getDid(): String?

    suspend fun getHomeId(): String?

    suspend fun getSpaceId(): String?
}
