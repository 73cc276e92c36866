/*
 * State 0, ShareInfoEntity's default, matches neither constant.
 */
package com.drabevan.module.position.model.entity.result

/**
 * 分享状态：WAITING 已邀请待同意（成员列表显示“邀请中”），AGREED 已同意
 */
enum class MemberState(val value: Int) {
    AGREED(1),
    WAITING(2)
}
