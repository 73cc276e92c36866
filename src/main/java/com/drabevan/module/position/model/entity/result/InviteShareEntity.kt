package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

/**
 * 邀请的结果：被邀请成员的分享信息
 */
@Keep
class InviteShareEntity : ShareInfoEntity()
