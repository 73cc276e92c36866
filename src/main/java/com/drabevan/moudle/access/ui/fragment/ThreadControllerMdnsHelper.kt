/*
 * Applies an mDNS discovery result to a list of Thread entries and reorders it.
 * applySubDeviceResult finds the entry whose leader matches the discovered did, changes that
 * entry's LAN flags and timestamp in place, and then calls sort. sort ranks entries with rank and
 * breaks ties by timeStamp.
 */
package com.drabevan.moudle.access.ui.fragment

import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import com.drabevan.moudle.access.model.entity.checkLeaderOnline

/**
 * 局域网发现相关的纯计算辅助函数。
 *
 * 根据 mDNS 返回的结果计算新的列表与局域网标记。
 */
object ThreadControllerMdnsHelper {

    /**
     * 将局域网设备发现结果应用到当前 Thread 列表。
     *
     * @param currentList 当前持有的 [ThreadInfoEntity] 列表
     * @param lanDeviceEntity mDNS 回调传入的局域网设备实体
     * @return Pair<新列表, 列表是否发生变化>
     */
    fun applySubDeviceResult(
        currentList: List<ThreadInfoEntity>?,
        lanDeviceEntity: LANDeviceEntity
    ): Pair<List<ThreadInfoEntity>?, Boolean> {
        val did = lanDeviceEntity.did
        // An entry matches only if it holds a device whose did equals both the discovered did and
        // the entry's matterLeader. If nothing matches, or the list is null, the input comes back
        // unchanged with false.
        val target = currentList?.firstOrNull { entity ->
            entity.deviceInfo?.any { it.did == did && it.did == entity.matterLeader } == true
        } ?: return currentList to false
        if (target.inTheLan) {
            // 已经判定为同网，无需再次处理。
            return currentList to false
        }

        // The entry is changed in place, so anyone holding the old list also sees the new flags,
        // even though a new sorted list is returned.
        target.inTheLan = true
        target.timeStamp = System.currentTimeMillis()
        target.deviceInfo?.forEach { it.inTheLan = true }

        val sortedList = sort(currentList)
        return sortedList to true
    }

    /**
     * 根据局域网、leader 在线状态和时间戳对 Thread 列表排序。
     * 排序顺序：
     * 1. 在局域网中、leader 在线且存在设备
     * 2. 没有设备
     * 3. 第三方设备
     * 4. leader 不在线
     * 5. 不在局域网中
     * 6. 其余
     * 同级按时间戳升序。
     */
    fun sort(entities: List<ThreadInfoEntity>): List<ThreadInfoEntity> {
        return entities.sortedWith(
            compareBy<ThreadInfoEntity> { rank(it) }
                .thenBy { it.timeStamp }
        )
    }

    private fun rank(entity: ThreadInfoEntity): Int {
        val devices = entity.deviceInfo
        return when {
            // The conditions are tested in order, so an entry with no devices gets 1 even if it is
            // third-party or its leader is offline.
            entity.inTheLan && entity.checkLeaderOnline() && !devices.isNullOrEmpty() -> 0
            devices.isNullOrEmpty() -> 1
            entity.ifThirdInfo -> 2
            !entity.checkLeaderOnline() -> 3
            !entity.inTheLan -> 4
            else -> 5
        }
    }
}
