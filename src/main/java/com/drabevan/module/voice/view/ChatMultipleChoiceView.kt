/*
 * Shows a titled list of text choices the user can toggle, with a select-all check box and a
 * confirm button, backed by ChatResponseChoiceAdapter whose selectList holds the current picks.
 * Tapping a row toggles it in that set, but tapping the adapter's expand entry swaps in the full
 * list instead. The select-all box and the row handler share a local flag so that only
 * touch-driven check changes rewrite the selection. Confirm joins the picks in originList order
 * and passes the text to both listeners, and the setters return the view so calls can be chained.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R
import com.drabevan.module.voice.model.OnChatActionListener
import org.jetbrains.anko.sdk27.coroutines.onTouch

class ChatMultipleChoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var tvTitle: TextView? = null
    private var actionGroup: Group? = null
    private var confirmGroup: Group? = null

    /**
     * Created on first access in init; this one instance backs the RecyclerView and holds the
     * selection state that every handler below reads.
     */
    val mAdapter: ChatResponseChoiceAdapter by lazy { ChatResponseChoiceAdapter() }

    init {
        View.inflate(context, R.layout.item_chat_multiple_choice, this)
        isNestedScrollingEnabled = false
        tvTitle = findViewById<View>(R.id.tv_title) as? TextView
        actionGroup = findViewById<View>(R.id.group_action) as? Group
        confirmGroup = findViewById<View>(R.id.group_confirm) as? Group
        val tvConfirm = findViewById<View>(R.id.tv_confirm)
        val rbAll = findViewById<View>(R.id.rb_all) as? CheckBox
        val rv = findViewById<RecyclerView>(R.id.rv_item)
        // Distinguishes a check change made by the user from one made in code
        var isUserCheck = false

        mAdapter.setOnItemClickListener { _, _, position ->
            val selectList = mAdapter.selectList
            val item = mAdapter.getItem(position)
            val expandItem = mAdapter.isExpandItem(item)
            // The expand row is not a choice: it loads the full originList and, when select-all is
            // on, adds the newly shown items so the box stays true.
            if (expandItem) {
                mAdapter.Expand()
                if (rbAll?.isChecked == true) {
                    selectList.addAll(mAdapter.data)
                }
                chatMultipleChoiceListener?.isExpand(true)
                return@setOnItemClickListener
            }
            if (selectList.contains(item)) {
                selectList.remove(item)
            } else {
                selectList.add(item)
            }
            mAdapter.notifyDataSetChanged()
            // Cleared before the box is set so the listener below treats this change as coming
            // from code and leaves selectList alone; the listener then sets the flag back to true.
            isUserCheck = false
            rbAll?.isChecked = selectList.size == mAdapter.data.size
            var empty = selectList.isEmpty()
            // Confirm is disabled and dimmed to 0.4 alpha while nothing is picked.
            tvConfirm?.isEnabled = !empty
            tvConfirm?.alpha = if (empty) 0.4f else 1f
            chatMultipleChoiceListener?.onItemClick(item)
        }
        rv.adapter = mAdapter
        tvConfirm.clickWithFilter {
            actionGroup?.visibility = View.GONE
            // getSelectedList walks originList, so originList [A, B, C] with picks {C, A} sends A
            // and C joined by the separator string, in list order.
            val selectLabels = mAdapter.getSelectedList().joinToString(getApp().getString(R.string.common_punctuation_ton))
            onChatActionListener?.sendMsg(selectLabels)
            chatMultipleChoiceListener?.onConfirmClick(selectLabels)
        }
        if (rbAll != null) {
            rbAll.onTouch { _, _ -> isUserCheck = true }
            rbAll.setOnCheckedChangeListener { _, isChecked ->
                if (isUserCheck) {
                    val selectList = mAdapter.selectList
                    selectList.clear()
                    if (isChecked) {
                        // selectList is a set, so an entry found in both originList and the shown
                        // data is stored once.
                        selectList.addAll(mAdapter.originList + mAdapter.data)
                    }
                    tvConfirm?.isEnabled = isChecked
                    tvConfirm?.alpha = if (isChecked) 1f else 0.4f
                    mAdapter.notifyDataSetChanged()
                }
                isUserCheck = true
            }
        }
    }

    fun setTitle(title: String?) {
        tvTitle?.text = title
        tvTitle?.isVisible = !title.isNullOrEmpty()
    }

    var onChatActionListener: OnChatActionListener? = null

    fun setData(list: List<String>?): ChatMultipleChoiceView {
        mAdapter.setList(list)
        return this
    }

    fun setExpandableData(list: List<String>?): ChatMultipleChoiceView {
        mAdapter.setExpandableList(list)
        return this
    }

    fun hideSaveBtn(): ChatMultipleChoiceView {
        confirmGroup?.visibility = View.GONE
        return this
    }

    fun setVisible(visible: Boolean) {
        actionGroup?.isVisible = visible
        confirmGroup?.isVisible = visible
    }

    /**
     * Replaces the adapter's set outright; the box is checked when the set is at least as large as
     * the shown data, e.g. 7 shown rows and 7 picks.
     */
    fun setSelectData(data: HashSet<String>) {
        mAdapter.selectList = data
        val rbAll = findViewById<View>(R.id.rb_all) as? CheckBox
        rbAll?.isChecked = mAdapter.data.size <= data.size
    }

    private var chatMultipleChoiceListener: ChatMultipleChoiceListener? = null

    fun setChatMultipleChoiceListener(chatMultipleChoiceListener: ChatMultipleChoiceListener?) {
        this.chatMultipleChoiceListener = chatMultipleChoiceListener
    }

    interface ChatMultipleChoiceListener {
        fun onConfirmClick(selectLabels: String)
        fun isExpand(isExpand: Boolean)
        fun onItemClick(item: String)
    }
}
