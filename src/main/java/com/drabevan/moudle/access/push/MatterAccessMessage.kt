/*
 * Parsed bind-result push. onMessage never passes matterJoinType, so it stays APP_JOIN.
 */
package com.drabevan.moudle.access.push

import com.drabevan.moudle.access.MatterJoinType

data class MatterAccessMessage(
    var type: String,
    var code: Int,
    var nid: String?,
    var did: String?,
    var deviceName: String?,
    var matterJoinType:MatterJoinType? = MatterJoinType.APP_JOIN
)
