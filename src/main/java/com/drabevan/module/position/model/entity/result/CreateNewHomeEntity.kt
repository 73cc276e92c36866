package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

/**
 * 新建家庭/房间的结果：家庭 id，及一并创建的房间 id 和名称
 */
@Keep
data class CreateNewHomeEntity(
    var homeId: String = "",
    var roomId: String = "",
    var roomName: String = ""
)
