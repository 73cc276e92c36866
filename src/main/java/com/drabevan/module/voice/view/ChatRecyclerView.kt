/*
 * Shows a chat list in a RecyclerView: request bubbles, result bubbles with like/dislike feedback,
 * and reminder cards, each drawn by its own binder in one MultiTypeAdapter that shares a single
 * Items list. The calls must come in order: init links the list to the adapter, setOnChatListener
 * stores the callback, registerBinder builds the binders with that callback and the view width,
 * and inset then appends entries and scrolls to them. Every binder pads its row with
 * setChatItemPadding, based on where the row sits in the list. User actions on result and reminder
 * rows go back to the host through OnChatListener.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.external.utils.DateUtil
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R
import com.drabevan.module.voice.model.ChatReminderBean
import com.drabevan.module.voice.model.ChatRequestBean
import com.drabevan.module.voice.model.ChatResultBean
import com.drabevan.module.voice.utils.TimeFormatUtils

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class ChatRecyclerView constructor(context: Context, set: AttributeSet? = null) :
    RecyclerView(context, set) {

    /**
     * Read only when registerBinder runs, because each binder copies it then; if it is set after
     * registration, the binders keep the old value, which may be null.
     */
    private var onChatListener: OnChatListener? = null

    private val items by lazy { Items() }

    private val rvAdapter by lazy { MultiTypeAdapter() }

    /**
     * Clears any earlier entries and makes the shared Items list the adapter's backing list. This
     * must run before inset, or the entries added there are never shown.
     */
    fun init() {
        items.clear()
        rvAdapter.items = items
        adapter = rvAdapter
    }

    /**
     * Appends one entry and rebinds the whole list. That full rebind also lets the old last row
     * drop its larger bottom padding. It then scrolls to the new entry at index size - 1.
     */
    fun inset(item: Any) {
        try {
            items.add(item)
            rvAdapter.notifyDataSetChanged()
            smoothScrollToPosition(items.size - 1)
        } catch (e: Exception) {
            // On failure, register the binders with the default width
            registerBinder(0)
        }
    }

    /**
     * Maps each bean class to its binder. rvWidth is the list width in pixels, and 0 means use the
     * fixed fallback width. Returns this so calls can be chained after setOnChatListener.
     */
    fun registerBinder(rvWidth: Int): ChatRecyclerView {
        rvAdapter.register(ChatRequestBean::class.java, RequestBinder(rvWidth))
        rvAdapter.register(ChatResultBean::class.java, ResultBinder(rvWidth, onChatListener))
        rvAdapter.register(ChatReminderBean::class.java, ReminderBinder(onChatListener))
        return this
    }

    /**
     * Draws ChatRequestBean entries as plain text bubbles whose width is capped by the list width.
     */
    inner class RequestBinder(private val rvWidth: Int) :
        ItemViewBinder<ChatRequestBean, RequestBinder.ViewHolder>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RequestBinder.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_request, parent, false)

            return ViewHolder(view, rvWidth)
        }

        /**
         * Pads the row before filling it. The last index comes from the adapter's current count,
         * so it is correct at bind time.
         */
        override fun onBindViewHolder(holder: ViewHolder, cmd: ChatRequestBean) {
            holder.rootView.setChatItemPadding(
                holder.adapterPosition,
                rvAdapter.itemCount - 1
            )
            holder.bind(cmd)
        }

        inner class ViewHolder(itemView: View, private val rvWidth: Int) :
            RecyclerView.ViewHolder(itemView) {

            private val tvCmd by lazy { itemView.findViewById<TextView>(R.id.tv_request) }
            val rootView by lazy { itemView.findViewById<View>(R.id.root_view) }

            /**
             * Width cap: with rvWidth 0 it uses px240. Otherwise it is rvWidth minus px120, so a
             * 600 px list, with px120 at 120 px, caps the text at 480 px.
             */
            fun bind(cmd: ChatRequestBean) {
                tvCmd.maxWidth =
                    if (rvWidth == 0) itemView.resources.getDimension(R.dimen.px240).toInt()
                    else rvWidth - itemView.resources.getDimension(R.dimen.px120).toInt()
                tvCmd.text = cmd.text
            }
        }
    }

    /**
     * Draws ChatResultBean entries and passes the user's like or dislike choice to the listener.
     */
    inner class ResultBinder(private val rvWidth: Int, private val onChatListener: OnChatListener?) :
        ItemViewBinder<ChatResultBean, ResultBinder.ViewHolder>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ResultBinder.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_result, parent, false)

            return ViewHolder(view, rvWidth, onChatListener)
        }

        override fun onBindViewHolder(holder: ViewHolder, result: ChatResultBean) {
            holder.rootView.setChatItemPadding(
                holder.adapterPosition,
                rvAdapter.itemCount - 1
            )
            holder.bind(result)
        }

        inner class ViewHolder(
            itemView: View,
            private val rvWidth: Int,
            private val onChatListener: OnChatListener?
        ) :
            RecyclerView.ViewHolder(itemView) {

            private val clResult by lazy { itemView.findViewById<ConstraintLayout>(R.id.cl_result) }
            private val tvResult by lazy { itemView.findViewById<TextView>(R.id.tv_result) }
            private val imvAction by lazy { itemView.findViewById<ImageView>(R.id.imv_action) }
            private val radioAction by lazy { itemView.findViewById<RadioGroup>(R.id.radio_action) }
            val rootView by lazy { itemView.findViewById<View>(R.id.root_view) }

            /**
             * Computes the text width cap the same way RequestBinder does.
             */
            fun bind(result: ChatResultBean) {
                tvResult.maxWidth =
                    if (rvWidth == 0) itemView.resources.getDimension(R.dimen.px240).toInt()
                    else rvWidth - itemView.resources.getDimension(R.dimen.px120).toInt()
                tvResult.text = result.text
                // action 1 means liked and action 2 means disliked; both show the matching icon
                // and hide the choice buttons. Any other value shows the transparent image. The
                // buttons then appear only when dialogId is non-empty.
                when (result.action) {
                    1 -> {
                        imvAction.setImageResource(R.drawable.vassistant_good)
                        radioAction.visibility = INVISIBLE
                    }

                    2 -> {
                        imvAction.setImageResource(R.drawable.vassistant_bad)
                        radioAction.visibility = INVISIBLE
                    }

                    else -> {
                        imvAction.setImageResource(R.drawable.vassistant_bg_trans)
                        if (!result.dialogId.isNullOrEmpty()) radioAction.visibility =
                            VISIBLE
                        else radioAction.visibility = INVISIBLE
                    }
                }
                // Set again on every bind, so a recycled holder reports to the result it now
                // shows. Writing result.action means a later rebind shows the chosen icon and
                // keeps the buttons hidden.
                radioAction.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.radio_good -> {
                            result.action = 1
                            imvAction.setImageResource(R.drawable.vassistant_good)
                            // Sends id when it is non-empty and falls back to dialogId otherwise.
                            // Either may still be null or empty.
                            onChatListener?.like(
                                if (result.id.isNullOrEmpty()) result.dialogId else result.id,
                                true
                            )
                        }

                        R.id.radio_bad -> {
                            result.action = 2
                            imvAction.setImageResource(R.drawable.vassistant_bad)
                            onChatListener?.like(
                                if (result.id.isNullOrEmpty()) result.dialogId else result.id,
                                false
                            )
                        }
                    }
                    // Runs for every checked change, including ids that neither branch matches.
                    radioAction.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * Draws ChatReminderBean entries as cards and sends their read-button taps to the listener.
     */
    inner class ReminderBinder(private val onChatListener: OnChatListener?) :
        ItemViewBinder<ChatReminderBean, ReminderBinder.ViewHolder>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ReminderBinder.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_reminder, parent, false)

            return ViewHolder(view, onChatListener)
        }

        override fun onBindViewHolder(holder: ViewHolder, reminder: ChatReminderBean) {
            holder.rootView.setChatItemPadding(
                holder.adapterPosition,
                rvAdapter.itemCount - 1
            )
            holder.bind(reminder)
        }

        inner class ViewHolder(itemView: View, private val onChatListener: OnChatListener?) :
            RecyclerView.ViewHolder(itemView) {

            private val imvCard by lazy { itemView.findViewById<ImageView>(R.id.imv_card) }
            private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tv_date) }
            private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
            private val tvRead by lazy { itemView.findViewById<TextView>(R.id.tv_read) }
            val rootView by lazy { itemView.findViewById<View>(R.id.root_view) }

            fun bind(reminder: ChatReminderBean) {
                // Branches are tested in order, and source is checked before sourceType. "002.001"
                // shows one date with its weekday, and "002.002" shows a start ~ end range. Any
                // other source with sourceType "003" only changes the card image. Entries matching
                // none of these keep the text and image a recycled holder last had.
                when {
                    reminder.source == "002.001" -> {
                        tvDate.text = DateUtil.toDataStringWithOutHHmm(reminder.time).toString() +
                                " " + TimeFormatUtils.getWeekdayNameFromMillis(reminder.time)
                        imvCard.setImageResource(R.drawable.vassistant_daily_card)
                    }

                    reminder.source == "002.002" -> {
                        tvDate.text = DateUtil.toDataStringWithOutHHmm(reminder.startTime)
                            .toString() + " ~ " +
                                DateUtil.toDataStringWithOutHHmm(reminder.endTime).toString()
                        imvCard.setImageResource(R.drawable.vassistant_weekly_card)
                    }

                    reminder.sourceType == "003" -> {
                        imvCard.setImageResource(R.drawable.vassistant_automation_card)
                    }
                }

                tvTitle.text = reminder.title
                // Hides the date row for sourceType "003", whatever source matched above.
                tvDate.visibility =
                    if (reminder.sourceType == "003") INVISIBLE else VISIBLE
                // Only sourceType "002" or "003" triggers a callback; taps on other types do
                // nothing.
                tvRead.clickWithFilter {
                    when(reminder.sourceType){
                        "002" ->{
                            onChatListener?.dailyReport(reminder.title, reminder.url)
                        }
                        "003" ->{
                            onChatListener?.automation()
                        }
                    }
                }
            }
        }
    }

    /**
     * Top and bottom padding by position, with the list ends getting more space. For three rows:
     * index 0 gets px12 top and px6 bottom, index 1 gets px6 on both sides, and index 2 gets px6
     * top and px12 bottom. With a single row, index 0 is also the last index, but the first branch
     * wins.
     */
    fun View.setChatItemPadding(position: Int, lastPosition: Int) {
        when (position) {
            0 -> setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.px12),
                0,
                resources.getDimensionPixelSize(R.dimen.px6)
            )
            lastPosition ->
                setPadding(
                    0,
                    resources.getDimensionPixelSize(R.dimen.px6),
                    0,
                    resources.getDimensionPixelSize(R.dimen.px12)
                )

            else ->
                setPadding(
                    0,
                    resources.getDimensionPixelSize(R.dimen.px6),
                    0,
                    resources.getDimensionPixelSize(R.dimen.px6)
                )
        }
    }

    /**
     * Must be called before registerBinder for the binders to see this listener.
     */
    fun setOnChatListener(onChatListener: OnChatListener): ChatRecyclerView {
        this.onChatListener = onChatListener
        return this
    }

    /**
     * Callbacks raised by row interactions. like passes the row's identifier and true for like or
     * false for dislike.
     */
    interface OnChatListener {

        fun like(id: String?, like: Boolean)

        fun dailyReport(title: String, url: String)

        fun automation()
    }
}
