/*
 * Builds the header-plus-payload messages for a copilot chat: a chat request, a session init and a
 * termination. Each factory fills a fresh InstructionHeader with a message id, a dialog id, a name
 * and the QiaoGPT namespace. It then attaches a payload where one is needed. Only the request
 * builder touches shared state, passing the dialog id on to CopilotDialogManager.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep
import com.google.gson.internal.LinkedTreeMap
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.entity.header.InstructionHeader
import com.drabevan.module.voice.manager.AccountManager
import com.drabevan.module.voice.manager.CopilotDialogManager
import com.drabevan.module.voice.utils.IdGeneratorUtils

/**
 * 生成其他消息实体
 *
 */
@Keep
class VoiceCopilotEntity {
    var header //消息头部
            : InstructionHeader? = null
    var payload //消息负载
            : Payload? = null

    companion object {
        private const val TAG = "VoiceCopilotEntity"

        /**
         * Starts a new dialog by generating a dialog id and delegating to the three-argument
         * builder.
         */
        fun buildRequestEntity(content: String, data: Any? = null): VoiceCopilotEntity {
            return buildRequestEntity(content, IdGeneratorUtils.generateId(32), data)
        }

        fun buildRequestEntity(
            content: String,
            dialogId: String,
            data: Any? = null
        ): VoiceCopilotEntity {
            val messageId = IdGeneratorUtils.generateId(32)
            val entity = VoiceCopilotEntity()
            val header = InstructionHeader()
            header.setId(messageId)
            // The header keeps dialogId as given, while the manager below receives a generated id
            // in its place when dialogId is empty.
            header.setDialog_id(dialogId)
            // 更新dialogId
            CopilotDialogManager.getInstance()
                .updateDialogId(if (dialogId.isEmpty()) IdGeneratorUtils.generateId(32) else dialogId)
            header.setName("ChatRequest")
            header.setNamespace("QiaoGPT")
            entity.header = header
            Logs.i(TAG, "生成消息实体  dialogId:$dialogId id:$messageId")
            // A Gson LinkedTreeMap in data marks the message as a bubble; any other value, null
            // included, gives the role user.
            val bubble =
                Message(if (data is LinkedTreeMap<*, *>) "bubble" else "user", content, data)
            entity.payload = Payload(listOf(bubble))
            return entity
        }

        /**
         * 初始化会话
         */
        fun buildInitEntity(): VoiceCopilotEntity {
            val messageId = IdGeneratorUtils.generateId(32)
            val dialogId = IdGeneratorUtils.generateId(32)
            val entity = VoiceCopilotEntity()
            val header = InstructionHeader()
            header.setId(messageId)
            header.setDialog_id(dialogId)
            header.setName("ChatInitRequest")
            header.setNamespace("QiaoGPT")
            entity.header = header
            // This payload has no message list and carries only the app page from AccountManager.
            entity.payload = Payload(null, AccountManager.getInstance().appPage)
            return entity
        }

        /**
         * 终止请求
         */
        fun buildTerminateEntity(id: String, dialogId: String): VoiceCopilotEntity {
            // Takes both ids from the caller instead of generating them, and leaves payload null.
            val entity = VoiceCopilotEntity()
            val header = InstructionHeader()
            header.setId(id)
            header.setDialog_id(dialogId)
            header.setName("ChatTermination")
            header.setNamespace("QiaoGPT")
            entity.header = header
            return entity
        }
    }
}
