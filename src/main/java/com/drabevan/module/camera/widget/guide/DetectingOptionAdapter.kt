/*
 * Renders detection options as RecyclerView rows of two kinds: fixed rows that only show a title,
 * and rows with a Switch. Lists arrive through submitList and are diffed by id, with titles and
 * checked state compared for content. A user flip reports the key and new state through the
 * constructor callback. The checked value shown afterwards comes from whatever list is submitted
 * next, for example one built by updateChecked. The final row hides its divider.
 */
package com.drabevan.module.camera.widget.guide

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.setting.detection.inflate

/**
 * 检测设置 RV Adapter —— toggle 变更走 [onToggleChanged] 回调。
 */
internal class DetectingOptionAdapter(
    private val onToggleChanged: (key: String, checked: Boolean) -> Unit,
) : ListAdapter<DetectingOptionItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * There is no else branch, so a new DetectingOptionItem subtype fails to compile until it is
     * given a view type here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DetectingOptionItem.Forced -> TYPE_FORCED
        is DetectingOptionItem.Toggle -> TYPE_TOGGLE
    }

    /**
     * Any view type other than TYPE_TOGGLE falls back to the fixed layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TOGGLE) {
            ToggleVH(inflate(parent, R.layout.lm_camera_item_detecting_option_toggle))
        } else {
            ForcedVH(inflate(parent, R.layout.lm_camera_item_detecting_option_forced))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Computed from the current count: with four items, only position 3 gets isLast true.
        val isLast = position == itemCount - 1
        when (holder) {
            is ForcedVH -> holder.bind(getItem(position) as DetectingOptionItem.Forced, isLast)
            is ToggleVH -> holder.bind(getItem(position) as DetectingOptionItem.Toggle, isLast)
        }
    }

    /** 更新单项 toggle 的选中状态 */
    fun updateChecked(id: String, checked: Boolean) {
        // currentList cannot be edited, so a copy is changed and resubmitted. A new Toggle
        // replaces the old one so the diff sees different contents and rebinds just that row.
        // Every Toggle with the id is updated, and an unknown id resubmits equal contents so
        // nothing rebinds.
        val current = currentList.toMutableList()
        for (i in current.indices) {
            val item = current[i]
            if (item is DetectingOptionItem.Toggle && item.id == id) {
                current[i] = DetectingOptionItem.Toggle(item.id, item.titleResId, checked)
            }
        }
        submitList(current)
    }

    inner class ForcedVH(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tvTitle)
        private val divider: View = view.findViewById(R.id.divider)

        fun bind(item: DetectingOptionItem.Forced, lastItem: Boolean) {
            title.setText(item.titleResId)
            divider.visibility = if (lastItem) View.GONE else View.VISIBLE
        }
    }

    inner class ToggleVH(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tvTitle)
        private val toggle: Switch = view.findViewById(R.id.switchToggle)
        private val divider: View = view.findViewById(R.id.divider)

        fun bind(item: DetectingOptionItem.Toggle, lastItem: Boolean) {
            title.setText(item.titleResId)
            // 程序设值前先移除监听,避免 setChecked 触发回调
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = item.isChecked
            // The listener captures this item's id, so a recycled holder reports the id of the row
            // it is now showing.
            toggle.setOnCheckedChangeListener { _, isChecked ->
                onToggleChanged(item.id, isChecked)
            }
            divider.visibility = if (lastItem) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private const val TYPE_FORCED = 0
        private const val TYPE_TOGGLE = 1

        private val DIFF = object : DiffUtil.ItemCallback<DetectingOptionItem>() {
            override fun areItemsTheSame(oldItem: DetectingOptionItem, newItem: DetectingOptionItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DetectingOptionItem, newItem: DetectingOptionItem): Boolean {
                // A Forced and a Toggle sharing an id count as the same item with changed
                // contents.
                if (oldItem.javaClass != newItem.javaClass) return false
                return when {
                    oldItem is DetectingOptionItem.Toggle && newItem is DetectingOptionItem.Toggle ->
                        oldItem.isChecked == newItem.isChecked && oldItem.titleResId == newItem.titleResId
                    else ->
                        oldItem.titleResId == newItem.titleResId
                }
            }
        }
    }
}
