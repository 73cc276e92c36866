/*
 * One chat message, with a role, content, optional extra data and a status code.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
class Message (
    var role: String?,
    var content: String?,
    var data: Any? = null,
    var code: String? = null
) {
    /**
     * A null code counts as normal; a code such as "ABNORMAL.x" counts as abnormal.
     */
    fun ifAbnormal(): Boolean {
        return code?.startsWith("ABNORMAL.") ?: false
    }

    fun ifSupportLike() = role == "assistant" && !ifAbnormal()
}
