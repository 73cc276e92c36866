/*
 * Binds a row that hosts a nested icon grid. Each bind copies the list's icons into the holder's
 * own adapter and registers a fresh SceneIconBinder seeded with curIconName. A tap in the grid
 * updates the holder and the inner binder, forwards the name outward, and redraws the grid.
 * selectIcon moves the highlight from outside, and it only acts after a bind has recorded the grid
 * and its data.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import support.KeyboardHelper

class SceneIconListBinder(
        var curIconName: String,
        itemClickListener: ItemClickListener
) : ItemViewBinder<SceneIconList, SceneIconListBinder.SceneIconsHolder>() {
    override fun onBindViewHolder(holder: SceneIconsHolder, item: SceneIconList) {
        holder.bind(curIconName, clickListener, item)
        // Keeps the inner grid out of nested scrolling with the enclosing list.
        holder.icons.isNestedScrollingEnabled = false
        // selectIcon needs both of these and returns early while either one is null.
        mData = item
        iconRecyclerView = holder.icons
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SceneIconsHolder {
        val view = inflater.inflate(R.layout.list_icon_grid_layout, parent, false)
        return SceneIconsHolder(view)
    }

    val clickListener: ItemClickListener = itemClickListener
    private var mData: SceneIconList? = null
    private var iconRecyclerView: RecyclerView? = null

    class SceneIconsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icons = itemView.findViewById<RecyclerView>(R.id.rv_icons)
        val showItems = Items()
        var curIconName = ""
        var clickListener: ItemClickListener? = null
        var adapter: MultiTypeAdapter = MultiTypeAdapter()
        private lateinit var sceneIconBinder: SceneIconBinder

        fun bind(iconName: String, itemClickListener: ItemClickListener, item: SceneIconList) {
            curIconName = iconName

            clickListener = itemClickListener

            // Clearing the list first stops a recycled holder from doubling its icons when it is
            // bound again.
            showItems.clear()
            showItems.addAll(item.icons)
            initIcons()
        }

        @SuppressLint("ClickableViewAccessibility")
        fun initIcons() {
            icons.layoutManager?.setAutoMeasureEnabled(true)
            // Returning false leaves the event to the grid, so scrolling and taps still work.
            icons.setOnTouchListener { view, event ->
                val action = event.action
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
                    KeyboardHelper.hideKeyboard(view)
                }
                return@setOnTouchListener false
            }

            adapter.items = showItems

            // A new binder is built on each bind and captures the current selection. The click
            // callback keeps the holder, the binder and the caller in step, then redraws every
            // icon.
            sceneIconBinder = SceneIconBinder(curIconName, object : ItemClickListener {
                override fun onClick(iconName: String) {
                    curIconName = iconName
                    sceneIconBinder.curIconName = curIconName
                    clickListener?.onClick(curIconName)
                    adapter.notifyDataSetChanged()
                }
            })

            adapter.register(SceneIcon::class.java, sceneIconBinder)
            icons.adapter = adapter
            // This guard stops each rebind from stacking another spacing decoration.
            if (icons.itemDecorationCount < 1) {
                icons.addItemDecoration(AverageGridItemDecoration(icons.context.resources.getDimension(R.dimen.px6).toInt(), false))
            }

            adapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectIcon(iconName: String) {
        curIconName = iconName
        if (iconRecyclerView == null || mData == null) return
        // This is the outer adapter from ItemViewBinder. Rebinding its last row passes the new
        // curIconName to that row if it is this grid.
        adapter.notifyItemChanged(adapter.itemCount - 1)
        iconRecyclerView?.let {
            val adapter = it.adapter
            if (adapter != null && adapter is MultiTypeAdapter) {
                // Redraws every grid item whose icon exactly equals iconName, including
                // duplicates.
                adapter.items.forEachIndexed { index, any ->
                    if (any is SceneIcon) {
                        if (any.icon == iconName) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    interface ItemClickListener {
        fun onClick(iconName: String)
    }
}
