/*
 * Fetches an ad text tip for a camera device and dismisses it. The device id, home id and space id
 * are each taken from the first source that returns non-null, so they may come from different
 * sources. Closing a tip notifies listeners through LiveEventBus with the device id.
 */
package com.drabevan.module.camera.ad.tip

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.module.camera.model.repository.CameraRepository

class AdTipProvider constructor(private val deviceInfoSources: List<IDeviceInfoSource>): TipProvider {
    private val repo: CameraRepository by lazy {
        CameraRepository()
    }

    override suspend fun getTip(positionType: Int): Tip? {
        val did = deviceInfoSources.firstNotNullOfOrNull { it.getDid() } ?: ""
        val homeId = deviceInfoSources.firstNotNullOfOrNull { it.getHomeId() } ?: ""
        val spaceId = deviceInfoSources.firstNotNullOfOrNull { it.getSpaceId() } ?: ""
        if (did.isEmpty() || homeId.isEmpty() || spaceId.isEmpty()) {
            return null
        }
        val r = repo.queryAdClientList(homeId, spaceId, did, positionType)
        if (!r.isSuccess) {
            return null
        }
        val list = r.data.list ?: return null
        // Only the first ad is used, and an ad without text yields no tip.
        val adClientItem = list.firstOrNull() ?: return null
        val text = adClientItem.textContent ?: return null
        return Tip(
            text,
            adClientItem.allowClose,
            adClientItem.redirect,
            adClientItem.id
        )
    }

    override suspend fun close(tip: Tip) {
        val did = deviceInfoSources.firstNotNullOfOrNull { it.getDid() } ?: ""
        if (did.isEmpty()) {
            return
        }
        // A failed close request is ignored, so the close event below is posted anyway.
        runCatching {
            repo.closeAdClient(tip.adId, did)
        }
        LiveEventBus.get<String>(LIVE_EVENT_AD_TIP_CLOSE).post(did)
    }

    companion object {
        const val LIVE_EVENT_AD_TIP_CLOSE = "LIVE_EVENT_AD_TIP_CLOSE"
    }
}
