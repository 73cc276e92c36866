/*
 * Shows detection settings as a list with two kinds of row. Forced items show only a title. Toggle
 * items show a title and a switch, and each switch change is passed to onToggleChanged.
 * updateAllChecked and updateChecked never change items in place: they build a new list from
 * currentList and submit it. DiffUtil then rebinds only the rows whose id or content changed.
 * Every row except the last shows a divider.
 */
package com.drabevan.module.camera.setting.detection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R

/**
 * The callback receives the item id, the attrKey and the new checked state, in that order.
 */
class DetectionSettingAdapter(
    private val onToggleChanged: (String, String, Boolean) -> Unit
) : ListAdapter<DetectionSettingItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val TYPE_FORCED = 0
        private const val TYPE_TOGGLE = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DetectionSettingItem>() {
            override fun areItemsTheSame(oldItem: DetectionSettingItem, newItem: DetectionSettingItem): Boolean {
                // Rows are matched by id alone, so items that share an id count as the same row
                // even if their types differ.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: DetectionSettingItem, newItem: DetectionSettingItem): Boolean {
                return when {
                    // A Forced item and a Toggle item with the same id never count as equal
                    // content, so the row is rebound.
                    oldItem.javaClass != newItem.javaClass -> false
                    // For toggles, only the checked state and the title are compared. A change in
                    // attrKey or definition alone does not rebind the row.
                    oldItem is DetectionSettingItem.Toggle && newItem is DetectionSettingItem.Toggle ->
                        oldItem.isChecked == newItem.isChecked && oldItem.titleResId == newItem.titleResId
                    else -> oldItem.titleResId == newItem.titleResId
                }
            }
        }
    }

    /**
     * The when has no else branch, so it compiles only while DetectionSettingItem is sealed with
     * these two subtypes. A new subtype needs its own view type here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DetectionSettingItem.Forced -> TYPE_FORCED
        is DetectionSettingItem.Toggle -> TYPE_TOGGLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_TOGGLE gets the forced layout.
        return if (viewType == TYPE_TOGGLE) {
            ToggleViewHolder(inflate(parent, R.layout.lm_camera_item_detecting_option_toggle))
        } else {
            ForcedViewHolder(inflate(parent, R.layout.lm_camera_item_detecting_option_forced))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: with 4 items, only position 3 gets isLast true and hides its divider.
        val isLast = position == itemCount - 1
        when (holder) {
            is ForcedViewHolder -> holder.bind(getItem(position) as DetectionSettingItem.Forced, isLast)
            is ToggleViewHolder -> holder.bind(getItem(position) as DetectionSettingItem.Toggle, isLast)
        }
    }

    fun updateAllChecked(stateMap: Map<String, Boolean>) {
        val updated = currentList.map { item ->
            if (item is DetectionSettingItem.Toggle && stateMap.containsKey(item.attrKey)) {
                DetectionSettingItem.Toggle(
                    item.id,
                    item.titleResId,
                    item.attrKey,
                    stateMap[item.attrKey] ?: item.isChecked,
                    item.definition
                )
            } else item
        }
        // submitList diffs on a background thread and applies the result later. A second update
        // made right away maps from whatever currentList holds at that moment.
        submitList(updated)
    }

    fun updateChecked(id: String, checked: Boolean) {
        val updated = currentList.map { item ->
            if (item is DetectionSettingItem.Toggle && item.id == id) {
                DetectionSettingItem.Toggle(item.id, item.titleResId, item.attrKey, checked, item.definition)
            } else item
        }
        submitList(updated)
    }

    inner class ForcedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(item: DetectionSettingItem.Forced, isLast: Boolean) {
            tvTitle.setText(item.titleResId)
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    inner class ToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val switchToggle: Switch = itemView.findViewById(R.id.switchToggle)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(item: DetectionSettingItem.Toggle, isLast: Boolean) {
            tvTitle.setText(item.titleResId)
            // The old listener is cleared first. Otherwise, setting isChecked on a recycled switch
            // would report to onToggleChanged under the previous item's id.
            switchToggle.setOnCheckedChangeListener(null)
            switchToggle.isChecked = item.isChecked
            // The new listener captures this item, so it reports this item's id and attrKey.
            switchToggle.setOnCheckedChangeListener { _, isChecked ->
                onToggleChanged.invoke(item.id, item.attrKey, isChecked)
            }
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }
}

/** Inflates [layoutId] into [parent] without attaching it. */
internal fun inflate(parent: ViewGroup, layoutId: Int): View =
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
