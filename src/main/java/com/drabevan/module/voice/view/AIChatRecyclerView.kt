/*
 * Shows a chat conversation in this RecyclerView and also drives a separate row of tool buttons.
 * MessageController pushes updates into the list through insertMsg, insertHistoryMsg, refreshMsg
 * and errorMsg once registerBinder has registered this view as its listener. The shared items list
 * is seeded from CopilotDialogManager, and the same list object is handed back to it. Every change
 * edits items in place and then notifies rvAdapter. Call registerBinder before messages arrive,
 * because init is what attaches the adapter, and set listeners before view holders are created,
 * since ChatBinder copies onChatActionListener at that point.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.manager.load
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R
import com.drabevan.module.voice.controller.MessageController
import com.drabevan.module.voice.entity.copilot.SelectableBean
import com.drabevan.module.voice.manager.CopilotDialogManager
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.model.ChatBeanType
import com.drabevan.module.voice.model.ChatRespondingBean
import com.drabevan.module.voice.model.ChatTipsBean
import com.drabevan.module.voice.model.ChatTipsBeanType
import com.drabevan.module.voice.model.ChatToolsBean
import com.drabevan.module.voice.model.ChatToolsType
import com.drabevan.module.voice.model.ChatWidgetType
import com.drabevan.module.voice.model.OnChatActionListener
import com.drabevan.module.voice.utils.TimeFormatUtils

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class AIChatRecyclerView(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs), MessageController.MessageListener {

    /**
     * In the code shown, responding() is called when a REQUEST ChatBean is inserted.
     */
    interface OnChatResponseListener {
        fun responding()
        fun responded()
    }

    /**
     * Each method matches one ChatToolsType and is called from a click in ChatToolsBinder.
     */
    interface OnChatToolsListener {
        fun refresh()
        fun at()
        fun inspiration()
        fun setting()
    }

    private var onChatActionListener: OnChatActionListener? = null
    private var onChatResponseListener: OnChatResponseListener? = null
    /**
     * Set by initTools and read at click time by ChatToolsBinder.
     */
    private var onChatToolsListener: OnChatToolsListener? = null

    /**
     * Adapter for the conversation itself; rvToolsAdapter serves only the tools row passed to
     * initTools.
     */
    private val rvAdapter by lazy { MultiTypeAdapter() }
    private val rvToolsAdapter by lazy { MultiTypeAdapter() }
    /**
     * Backing list for rvAdapter, holding ChatBean, ChatRespondingBean and ChatTipsBean entries in
     * display order.
     */
    private val items by lazy { Items() }

    /**
     * Four fixed entries, and their order here is the order of the buttons on screen.
     */
    private val toolsItems by lazy {
        Items().apply {
            add(ChatToolsBean(ChatToolsType.REFRESH,R.drawable.vassistant_icon_refresh))
            add(ChatToolsBean(ChatToolsType.AT,R.drawable.vassistant_icon_at))
            add(ChatToolsBean(ChatToolsType.INSPIRATION,R.drawable.vassistant_icon_inspiration))
            add(ChatToolsBean(ChatToolsType.SETTING,R.drawable.vassistant_icon_settings))
        }
    }

    // Returns true when the message must not be appended to the list
    private fun filterMsg(msg: Any): Boolean {
        var ifFilter = false
        val lastMsg = items.lastOrNull()
        if (lastMsg != null) {
            // Two consecutive tips of the same type are collapsed. For example, a second
            // NEW_DIALOG right after one is dropped and a toast is shown instead.
            if (lastMsg is ChatTipsBean
                && msg is ChatTipsBean
                && lastMsg.type == msg.type
            ) {
                ifFilter = true
                if (msg.type == ChatTipsBeanType.NEW_DIALOG)
                    AppUtils.makeText(getApp(), getApp().getString(R.string.copilot_new_dialogue_toast))
            }
        }

        // A loading tip is placed at the top by this method itself, and at most once, so the
        // caller is always told not to append it.
        if (msg is ChatTipsBean
            && msg.type == ChatTipsBeanType.HISTORY_LOAD
        ) {
            var filter = false
            items.forEach {
                if (it is ChatTipsBean && it.type == ChatTipsBeanType.HISTORY_LOAD)
                    filter = true
            }
            if (!filter) {
                items.add(0, msg)
                rvAdapter.notifyItemRangeInserted(0, 1)
            }
            ifFilter = true
        }

        // Same single insertion at the top as for HISTORY_LOAD. The scroll by pxf50 offsets the
        // new row so the visible content does not jump.
        if (msg is ChatTipsBean
            && msg.type == ChatTipsBeanType.HISTORY_NO_MORE
        ) {
            var filter = false
            items.forEach {
                if (it is ChatTipsBean && it.type == ChatTipsBeanType.HISTORY_NO_MORE)
                    filter = true
            }
            if (!filter) {
                items.add(0, msg)
                rvAdapter.notifyItemRangeInserted(0, 1)
                scrollBy(0, getApp().resources.getDimensionPixelSize(R.dimen.pxf50))
            }
            ifFilter = true
        }
        // A TERMINATION message is absorbed by stopping the print state of the last ChatBean,
        // unless the last row is the responding placeholder. In that case it passes through and
        // insertMsg replaces the placeholder with it.
        items.lastOrNull()?.let {
            if (it !is ChatRespondingBean && msg is ChatBean && msg.type == ChatBeanType.TERMINATION) {
                (it as? ChatBean)?.ifPrint = false
                rvAdapter.notifyItemChanged(items.lastIndex)
                ifFilter = true
            }
        }

        return ifFilter
    }

    /**
     * Copies the manager's stored dialog into items, hands the list back, attaches the adapter and
     * scrolls to the newest message.
     */
    private fun init() {
        items.clear()
        items.addAll((CopilotDialogManager.instance as CopilotDialogManager).getDialogData().toList())
        (CopilotDialogManager.instance as CopilotDialogManager).setDialogData(items)
        rvAdapter.items = items
        adapter = rvAdapter
        if (items.isNotEmpty())
            scrollToPosition(items.lastIndex)
    }

    /**
     * Marks a ChatBean to show its timestamp when its dialogId differs from the previous
     * ChatBean's non-empty dialogId. For ids A, A, B only the third is marked. Other item types
     * are skipped, and flags are only ever set, never cleared.
     */
    private fun insertTimestamp() {
        var preDialogId: String? = ""
        items.forEach {
            if (it is ChatBean) {
                if (!preDialogId.isNullOrEmpty() && preDialogId != it.dialogId)
                    it.ifShowTimestamp = true
                preDialogId = it.dialogId
            }

        }
    }

    /**
     * Reports a REQUEST as started and a RESPONSE as finished; other types are ignored.
     */
    private fun statusCallback(msg: Any) {
        if (msg !is ChatBean) return
        when (msg.type) {
            ChatBeanType.REQUEST -> onChatResponseListener?.responding()
            ChatBeanType.RESPONSE -> onChatActionListener?.chatFinished(msg)
            else -> {}
        }
    }

    /**
     * On error, a trailing RESPONSE is closed and flagged abnormal. A trailing placeholder instead
     * triggers stopResponse, with "" for null ids, and a failure toast. Any other last item is
     * left unchanged.
     */
    override fun errorMsg() {
        items.lastOrNull()?.let {
            if (it is ChatBean && it.type == ChatBeanType.RESPONSE) {
                it.ifPrint = false
                it.isFinish = true
                it.ifAbnormal = true
                rvAdapter.notifyItemChanged(items.lastIndex)
                return
            }
            if (it is ChatRespondingBean) {
                onChatActionListener?.stopResponse(it.id ?: "", it.dialogId ?: "")
                AppUtils.makeText(getApp(), getApp().getString(R.string.device_operator_fail))
            }
        }
    }

    /**
     * Binds the fixed tool buttons to rvTools. This is independent of registerBinder and can be
     * called in either order.
     */
    fun initTools(rvTools: RecyclerView, onChatToolsListener: OnChatToolsListener?) {
        this.onChatToolsListener = onChatToolsListener

        rvToolsAdapter.register(ChatToolsBean::class.java, ChatToolsBinder())

        rvToolsAdapter.items = toolsItems
        rvTools.adapter = rvToolsAdapter
    }

    /**
     * Prepends an older page. The loading tip is removed, and a HISTORY_OVER marker is added only
     * if none exists, so the first page ends up above that marker and later pages stack above
     * earlier ones.
     */
    override fun insertHistoryMsg(msgList: List<ChatBean>) {
        if (msgList.isEmpty()) return

        items.removeAll { it is ChatTipsBean && it.type == ChatTipsBeanType.HISTORY_LOAD }

        if (items.map { it is ChatTipsBean && it.type == ChatTipsBeanType.HISTORY_OVER }
                .contains(true).not()) {
            items.add(0, ChatTipsBean(ChatTipsBeanType.HISTORY_OVER))
            rvAdapter.notifyItemChanged(0)
        }

        items.addAll(0, msgList)
        // Run after prepending so that dialog boundaries between the new page and the old top are
        // flagged too.
        insertTimestamp()
        rvAdapter.notifyItemRangeInserted(0, msgList.size)

        // The scroll is skipped when no row past the first is visible or the layout manager is not
        // linear. Any exception from it is swallowed.
        runCatching {
            if ((layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0 > 0) {
                scrollBy(0, getApp().resources.getDimensionPixelSize(R.dimen.pxf50))
            }
        }
    }

    /**
     * Null messages are ignored, and filterMsg may consume the message instead of appending it.
     */
    override fun insertMsg(msg: Any?) {
        msg ?: return

        if (filterMsg(msg)) return

        // Any responding placeholder is removed so the new message replaces it. The previous
        // response's selectable widgets are then marked selected before the new one is appended.
        items.removeAll { it is ChatRespondingBean }
        refreshMsgStatus()
        items.add(msg)
        rvAdapter.notifyItemChanged(items.lastIndex)

        insertTimestamp()

        // Scrolling is posted so it runs after the adapter change has been applied.
        post {
            scrollToPosition(items.lastIndex)
        }
        statusCallback(msg)
    }

    /**
     * Applies a streamed update to every ChatBean with the same id, searching from the newest.
     */
    override fun refreshMsg(msg: ChatBean) {
        for (i in items.lastIndex downTo 0) {
            val currentMsg = items[i]
            if (currentMsg !is ChatBean || currentMsg.id != msg.id) continue

            // When the first widget is a GUIDE, only that widget's content is replaced and the
            // message is reported as finished at once.
            if (currentMsg.widgets?.isNotEmpty() == true
                && currentMsg.widgets?.firstOrNull()?.widgetType == ChatWidgetType.GUIDE
            ) {
                currentMsg.widgets?.firstOrNull()?.widget = msg.widgets?.firstOrNull()?.widget
                rvAdapter.notifyItemChanged(i, currentMsg)
                onChatActionListener?.chatFinished(msg)
                continue
            }

            if (currentMsg.type == ChatBeanType.RESPONSE) {
                currentMsg.ifPrint = msg.ifPrint
                currentMsg.isFinish = msg.isFinish
                // Text arrives in chunks and is appended; "Hel" followed by "lo" becomes "Hello".
                // Widgets and flags are replaced by the latest chunk.
                currentMsg.text += msg.text
                currentMsg.widgets = msg.widgets
                rvAdapter.notifyItemChanged(i, currentMsg)
                if (msg.isFinish) {
                    onChatActionListener?.chatFinished(msg)
                }
            }
        }
    }

    /**
     * Only acts when the last item is a RESPONSE ChatBean, setting every SelectableBean widget on
     * it to selected.
     */
    fun refreshMsgStatus() {
        items.lastOrNull()?.let {
            if (it !is ChatBean || it.type != ChatBeanType.RESPONSE)
                return
            it.widgets?.forEach { w ->
                if (w.widget is SelectableBean) {
                    (w.widget as SelectableBean).selected = true
                    rvAdapter.notifyItemChanged(items.lastIndex)
                }
            }
        }
    }

    /**
     * Becomes the controller's listener and registers the three chat binders before init attaches
     * the adapter. msgWidth sets the width of request bubbles.
     */
    fun registerBinder(msgWidth: Int = 0) {
        MessageController.getInstance().setMessageListener(this)

        rvAdapter.register(ChatBean::class.java, ChatBinder(msgWidth))
        rvAdapter.register(ChatRespondingBean::class.java, ChatRespondingBinder())
        rvAdapter.register(ChatTipsBean::class.java, ChatTipsBinder())

        init()
    }


    /**
     * Both setters return this so calls can be chained.
     */
    fun setOnChatActionListener(onChatActionListener: OnChatActionListener) = apply {
        this.onChatActionListener = onChatActionListener
    }

    fun setOnChatResponseListener(onChatResponseListener: OnChatResponseListener) = apply {
        this.onChatResponseListener = onChatResponseListener
    }

    /**
     * One layout holds both a request view and a response view, and the item type decides which
     * one is visible.
     */
    inner class ChatBinder(private val msgWidth: Int) :
        ItemViewBinder<ChatBean, ChatBinder.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val chatRequestView: ChatRequestView
            val chatResponseView: ChatResponseView

            init {
                chatRequestView = itemView.findViewById(R.id.chat_request_view)
                chatRequestView.updateWidth(msgWidth)
                chatResponseView = itemView.findViewById(R.id.chat_response_view)

                // The lambda is evaluated on demand, so it uses the holder's position at the time
                // of the call.
                chatResponseView.isLastIndex = {
                    isLastIndex()
                }
                // Copied once when the holder is created, so a listener set later does not reach
                // existing holders.
                chatResponseView.onChatActionListener = onChatActionListener
            }

            /**
             * True only for the final adapter row. This returns false when the position is
             * NO_POSITION (-1) unless the adapter is empty.
             */
            fun isLastIndex() = adapterPosition == rvAdapter.itemCount - 1

        }

        /**
         * The timestamp view is looked up on every bind, and its visibility follows the flag set
         * by insertTimestamp.
         */
        override fun onBindViewHolder(holder: ViewHolder, item: ChatBean) {
            val tvTimestamp = holder.itemView.findViewById<TextView>(R.id.tv_timestamp)
            tvTimestamp.visibility = if (item.ifShowTimestamp) View.VISIBLE else View.GONE
            tvTimestamp.text = TimeFormatUtils.formatRelativeTime(item.timestamp)
            when (item.type) {
                ChatBeanType.REQUEST -> {
                    holder.chatRequestView.visibility = View.VISIBLE
                    holder.chatResponseView.visibility = View.GONE
                    holder.chatRequestView.bindRequest(item)
                }
                else -> {
                    holder.chatRequestView.visibility = View.GONE
                    holder.chatResponseView.visibility = View.VISIBLE
                    holder.chatResponseView.bindResponse(item)
                }
            }
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_message_list_ai_model, parent, false)
            )
        }

    }

    /**
     * Renders the placeholder shown while a reply is pending, with a stop control.
     */
    inner class ChatRespondingBinder() :
        ItemViewBinder<ChatRespondingBean, ChatRespondingBinder.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val llStop: LinearLayout by lazy {
                itemView.findViewById(R.id.ll_stop)
            }


            fun bind(data: ChatRespondingBean) {
                // The click handler is reattached on each bind. It asks to stop only when both ids
                // are non-empty, and it reads onChatActionListener at click time.
                llStop.clickWithFilter {
                    if (!data.id.isNullOrEmpty() && !data.dialogId.isNullOrEmpty())
                        onChatActionListener?.stopResponse(
                            data.id ?: "", data.dialogId ?: ""
                        )
                }
            }
        }

        override fun onViewDetachedFromWindow(holder: ViewHolder) {
            super.onViewDetachedFromWindow(holder)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: ChatRespondingBean) {
            holder.bind(item)
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_result_loading, parent, false)
            )
        }

    }

    /**
     * Renders centred hint lines such as history markers and new-dialog notices.
     */
    inner class ChatTipsBinder() :
        ItemViewBinder<ChatTipsBean, ChatTipsBinder.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvTips: TextView by lazy {
                itemView.findViewById(R.id.tv_tips)
            }

            fun bind(data: ChatTipsBean) {
                // The text is wrapped in dots; a type without a mapped string shows only the dots.
                tvTips.text = "・${getTip(data.type)}・"
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, item: ChatTipsBean) {
            holder.bind(item)
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_tips, parent, false)
            )
        }

        fun getTip(type: ChatTipsBeanType): String {
            return when (type) {
                ChatTipsBeanType.HISTORY_LOAD -> {
                    getApp().getString(R.string.common_check_dropdown_record)
                }
                ChatTipsBeanType.HISTORY_OVER -> {
                    getApp().getString(R.string.common_check_record_above)
                }
                ChatTipsBeanType.HISTORY_NO_MORE -> {
                    getApp().getString(R.string.common_record_30day_hint)
                }
                ChatTipsBeanType.NEW_DIALOG -> {
                    getApp().getString(R.string.copilot_new_dialogue_hint)
                }
                else -> ""
            }
        }
    }

    /**
     * Renders one tool icon per ChatToolsBean and dispatches clicks by its type.
     */
    inner class ChatToolsBinder() :
        ItemViewBinder<ChatToolsBean, ChatToolsBinder.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val ivTools: ImageView by lazy {
                itemView.findViewById(R.id.iv_tools)
            }

            fun bind(data: ChatToolsBean) {
                // The icon comes from the drawable id stored in the bean, and clickWithFilter
                // wraps the dispatch.
                load(ivTools, data.imgId)
                ivTools.clickWithFilter {
                    when (data.type) {
                        ChatToolsType.REFRESH -> {
                            onChatToolsListener?.refresh()
                        }
                        ChatToolsType.AT -> {
                            onChatToolsListener?.at()
                        }
                        ChatToolsType.INSPIRATION -> {
                            onChatToolsListener?.inspiration()
                        }
                        ChatToolsType.SETTING -> {
                            onChatToolsListener?.setting()
                        }

                        else -> {}
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, item: ChatToolsBean) {
            holder.bind(item)
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_tools, parent, false)
            )
        }
    }
}
