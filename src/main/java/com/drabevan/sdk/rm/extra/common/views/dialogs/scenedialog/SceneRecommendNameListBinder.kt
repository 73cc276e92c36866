/*
 * Shows the recommended scene names as one row of an outer multitype list, with a nested
 * four-column grid inside that row. The outer binder creates a RecommendListHolder that owns its
 * own MultiTypeAdapter and an item binder sharing the same click listener. bind copies the
 * entity's entries into showItems, then initView wires the adapter, layout manager, spacing
 * decoration and a touch listener that hides the keyboard while the grid is dragged or released.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import me.yokeyword.fragmentation.SupportHelper

class SceneRecommendNameListBinder constructor(
        val itemClickListener:ItemClickListener
):ItemViewBinder<RecommendNameEntity,SceneRecommendNameListBinder.RecommendListHolder>(){
    override fun onBindViewHolder(holder: RecommendListHolder, item: RecommendNameEntity) {
        holder.rvRecommendList.isNestedScrollingEnabled = true
        holder.rvRecommendList.setHasFixedSize(true)
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecommendListHolder {
        return RecommendListHolder(
                inflater.inflate(
                        R.layout.list_rscene_ecommend_grid_layout,
                        parent,
                        false
                ),itemClickListener
        )
    }

    class RecommendListHolder(itemView: View,listemer:ItemClickListener) : RecyclerView.ViewHolder(itemView) {

        var rvRecommendList: RecyclerView = itemView.findViewById(R.id.rv_recommend_list)
        val title: TextView = itemView.findViewById(R.id.tv_scene_recommend_tips)
        val divider: View  = itemView.findViewById(R.id.divider_bottom)
        var adapter: MultiTypeAdapter = MultiTypeAdapter()
        var showItems: Items = Items()
        private val sceneRecommendBinder = SceneRecommendNameBinder(listemer)

        fun bind(itemData: RecommendNameEntity) {
            // An empty entity hides the whole row, title and divider included, and skips the grid
            // setup entirely.
            if (itemData.isEmpty()) {
                itemView.visibility = View.GONE

            }else{
                // Clearing first keeps showItems the same list object that the adapter holds, so a
                // rebind replaces the entries instead of appending to them.
                showItems.clear()
                showItems.addAll(itemData)
                initView()
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun initView() {
            rvRecommendList.setOnTouchListener { v, event ->
                when(event.action){
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_UP -> {
                        SupportHelper.hideSoftInput(v)
                    }
                }
                // Returning false leaves the event unconsumed, so the grid still scrolls and its
                // cells still receive clicks.
                return@setOnTouchListener false
            }
            adapter.register(RecommendNameEntityItem::class.java, sceneRecommendBinder)
            adapter.items = showItems
            rvRecommendList.adapter = adapter
            // Four cells per row, filled top to bottom; for example, nine names fill two full rows
            // and one cell of a third.
            val layoutManger = GridLayoutManager(itemView.context, 4, RecyclerView.VERTICAL, false)
            layoutManger.isAutoMeasureEnabled = true
            rvRecommendList.layoutManager = layoutManger
            rvRecommendList.addItemDecoration(AverageGridItemDecoration(
                    0, false, rvRecommendList.context.resources.getDimension(R.dimen.px8).toInt(),
                    rvRecommendList.context.resources.getDimension(R.dimen.px10).toInt(), 1, null))
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The caller supplies one instance, and every grid cell reports to it through
     * SceneRecommendNameBinder.
     */
    interface ItemClickListener{
        fun onClick(itemData: RecommendNameEntityItem)
    }

}
