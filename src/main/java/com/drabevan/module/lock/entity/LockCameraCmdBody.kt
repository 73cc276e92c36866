package com.drabevan.module.lock.entity

import androidx.annotation.Keep
import com.google.gson.Gson

/**
 * A command to the lock camera or its answer, as JSON: the command name in type and its
 * parameters, or the answer's code (0 success), in content.
 */
@Keep
class LockCameraCmdBody(var type: String? = null, var content: BaseCmdContent? = null) {

    val isSuccess: Boolean
        get() = content?.code == 0

    val resultCode: Int
        get() = content?.code ?: -1

    companion object {
        fun getReqBody(cmd: String, content: BaseCmdContent?) = LockCameraCmdBody(cmd, content)

        fun getRspBody(reqBody: LockCameraCmdBody, code: Int) = LockCameraCmdBody(reqBody.type, BaseCmdContent(code = code))

        fun convert(bytes: ByteArray): LockCameraCmdBody = Gson().fromJson(String(bytes), LockCameraCmdBody::class.java)
    }
}

/** The parameters of a command (each set only where the command has it) or an answer's code. */
@Keep
class BaseCmdContent(
    var code: Int? = null,
    var time: Long? = null,
    var publicKey: String? = null,
    var sign: String? = null,
    var channel: Int? = null,
    var codec: String? = null
) {
    companion object {
        fun getAuthReqContent(time: Long, publicKey: String, sign: String) = BaseCmdContent(time = time, publicKey = publicKey, sign = sign)

        fun getStartAudioContent(channel: Int, codec: String) = BaseCmdContent(channel = channel, codec = codec)

        fun getStartTalkContent(channel: Int, codec: String) = BaseCmdContent(channel = channel, codec = codec)

        fun getStartVideoContent(channel: Int) = BaseCmdContent(channel = channel)
    }
}
