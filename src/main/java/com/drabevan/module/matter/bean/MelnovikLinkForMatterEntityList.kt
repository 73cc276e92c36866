/*
 * Holds a node id, the devices bound under it and a position id; every field starts null.
 */
package com.drabevan.module.matter.bean

import androidx.annotation.Keep

/**
 * 绑定到用户的 Matter 设备及其 node id
 */
@Keep
class MelnovikLinkForMatterEntityList {
    var nid: String? = null
    var devices: MutableList<MelnovikLinkForMatterEntity>? = null
    var positionId: String? = null
}
