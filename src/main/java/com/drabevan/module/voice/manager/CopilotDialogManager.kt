/*
 * Holds one shared copy of the copilot chat state: the current dialog id and its messages, a
 * cached list for the chat view, paging flags, the last chat time and a per-position quota.
 * saveDialog, saveDialogs and updateDialogId drop the stored messages and requestId when a new
 * dialog id differs from the stored one.
 */
package com.drabevan.module.voice.manager

import android.text.Editable
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.view.AtEditText
import java.util.Collections
import me.drakeet.multitype.Items

class CopilotDialogManager private constructor() {
    //是否需要重新请求历史记录
    var needInitRequest = true
    var currentEditText: Editable? = null
    var currentAtEntity: ArrayList<AtEditText.AtEntity> = ArrayList()
    var currentPage: String? = null
    var requestId: String? = null
    private var recyclerViewData: Items? = null
    private var lastDialogId: String? = null
    var noMoreHistory = false
    val language: String
        get() = LumiConfigWrapper.getLanguage()

    //用户对话
    private val dataSet: MutableList<ChatBean> = Collections.synchronizedList(mutableListOf<ChatBean>())
    // 上次通话时间
    var lastTimestamp = -1L
    /**
     * One hour in milliseconds.
     */
    private var timeInterval = 60 * 60 * 1000
    private val dialogQuota = HashMap<String, Int>()

    fun getDialogId() = lastDialogId

    fun queryDialogs() = dataSet

    companion object : SingletonHolder<CopilotDialogManager>({ CopilotDialogManager() })

    fun getDialogData() = this.recyclerViewData ?: Items()

    fun setDialogData(items: Items){
        this.recyclerViewData = items
    }

    fun clearDialogId() {
        this.lastDialogId = null
    }
    fun clearChatCache(){
        this.recyclerViewData = null
        this.needInitRequest = true
        this.requestId = null
        this.noMoreHistory = false
    }

    fun saveDialog(chatBean: ChatBean) {
        // Clears only when a non-empty id is already stored and differs; after clearDialogId, new
        // messages are appended to the existing list.
        lastDialogId?.let {
            if (it.isNotEmpty() && lastDialogId != chatBean.dialogId) {
                dataSet.clear()
                requestId = null
            }
        }
        lastDialogId = chatBean.dialogId
        dataSet.add(chatBean)
    }

    fun saveDialogs(chatBean: List<ChatBean>) {
        if (chatBean.isEmpty()) return

        lastDialogId?.let {
            if (it.isNotEmpty() && lastDialogId != chatBean.first().dialogId) {
                dataSet.clear()
                requestId = null
            }
        }
        lastDialogId = chatBean.first().dialogId
        dataSet.addAll(chatBean)
    }

    /**
     * Unlike saveDialog, this clears whenever the id differs, even when none was stored.
     */
    fun updateDialogId(dialogId: String) {
        if (dialogId != lastDialogId) {
            dataSet.clear()
            requestId = null
        }
        lastDialogId = dialogId
    }
    /**
     * 检查会话是否超时
     */
    fun isCopilotOvertime(): Boolean {
        // lastTimestamp starts at -1, so no timeout is reported until a time is set.
        if (lastTimestamp > 0) {
            val interval = (System.currentTimeMillis()) - lastTimestamp
            if (interval >= timeInterval) {
                return true
            }
        }
        return false
    }

    /**
     * The count is keyed by the current account's positionId; Int.MIN_VALUE marks a position with
     * no stored count.
     */
    var homeChatCnt
        get() = dialogQuota[AccountManager.getInstance().positionId()] ?: Int.MIN_VALUE
        set(value) {
            dialogQuota[AccountManager.getInstance().positionId()] = value
        }
}
