/*
 * Keeps one integer per device id, read from a single resource point and held in a thread-safe
 * map. getOrFetch queries the repository only when the map has no entry, and setCached lets
 * callers overwrite the stored value.
 */
package com.drabevan.module.camera.special_baby

import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import java.util.concurrent.ConcurrentHashMap

object SpecialBabyPointManager {
    const val SPECIAL_BABY_POINT_CODE = "13.44.85"

    private val cache = ConcurrentHashMap<String, Int>()

    fun getCached(did: String): Int? = cache[did]

    /** 优先读缓存；无缓存则请求一次 */
    suspend fun getOrFetch(did: String): Int {
        cache[did]?.let { return it }
        if (did.isEmpty()) return 0
        val repo = CameraRepository()
        val resp = repo.queryResourcePointKotlin(did, listOf(SPECIAL_BABY_POINT_CODE))
        val value = if (resp.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val list = (resp.data as ReadPointValueRespondEntity?)?.data.orEmpty()
            // Prefers the entry whose key matches the code; otherwise takes the first entry's
            // value.
            list.find { it?.dataKey == SPECIAL_BABY_POINT_CODE }?.value
                ?: list.firstOrNull()?.value
        } else {
            null
        }
        // A failed request, or a missing or non-numeric value, is cached as 0, so later calls
        // return 0 without another query.
        val count = value?.toIntOrNull() ?: 0
        cache[did] = count
        return count
    }

    fun setCached(did: String, count: Int) {
        cache[did] = count
    }
}
