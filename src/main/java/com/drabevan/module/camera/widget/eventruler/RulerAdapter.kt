/*
 * Displays ruler entities through BaseAsyncDiffAdapter, choosing one of three holders from each
 * item's getItemType. Binding a row near either end fires a one-shot up or down fetch callback.
 * Flags then block repeats until the caller calls finishUpFetch or finishDownFetch.
 * updateFaceAndCarInfo replaces the face and car maps and sends a "face_car_data_update" payload,
 * so event rows refresh only their icons. A "data" payload reruns only the fetch checks and leaves
 * row content as it is.
 */
package com.drabevan.module.camera.widget.eventruler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity
import com.drabevan.module.camera.widget.eventruler.entity.FootItemEntity
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity
import com.drabevan.module.camera.widget.eventruler.viewholder.EventViewHolder
import com.drabevan.module.camera.widget.eventruler.viewholder.FootViewHolder
import com.drabevan.module.camera.widget.eventruler.viewholder.TimelineViewHolder

class RulerAdapter<T : RulerItemEntity<*>> : BaseAsyncDiffAdapter<T, RecyclerView.ViewHolder>() {

    var isDownFetchEnable = false
    var isUpFetchEnable = false
    var isDownFetching = false
    var isUpFetching = false
    var mDownFetchListener: OnDownFetchListener? = null
    var mUpFetchListener: OnUpFetchListener? = null
    var onEventItemClickListener: OnItemClickListener? = null

    // 人脸和车辆数据Map
    var faceInfoMap = mutableMapOf<Long, FaceInfo>()
    var carInfoMap = mutableMapOf<Long, CarInfo>()
    /**
     * Binding any position at or below this index (default 1, the first two rows) can start an up
     * fetch.
     */
    var startUpFetchPosition: Int = 1
    /**
     * Offset from the end: with 50 items and the default 5, binding position 45 or later can start
     * a down fetch.
     */
    var startDownFetchPosition: Int = 5

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // This payload leaves the holder's content untouched and only rechecks whether a fetch
        // should start.
        if (payloads.contains("data")) {
            autoUpFetch(position)
            autoDownFetch(position)
            return
        }

        // 处理人脸和车辆数据更新的轻量级刷新（只更新小图标）
        if (payloads.contains("face_car_data_update")) {
            // Every row receives this payload, but only event rows react; other holders return
            // without rebinding.
            if (holder is EventViewHolder) {
                val itemEntity = data[position]
                if (itemEntity is EventItemEntity<*>) {
                    holder.updateIconsOnly(itemEntity)
                }
            }
            return
        }

        // Any other payload list, including an empty one, goes to the base class.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        autoUpFetch(position)
        autoDownFetch(position)
        val itemEntity = data[position]
        when (holder) {
            is TimelineViewHolder -> {
                // Timeline rows take the entity without a type check, unlike event and footer
                // rows.
                holder.bind(itemEntity)
            }

            is EventViewHolder -> {
                if (itemEntity is EventItemEntity<*>) {
                    holder.bind(itemEntity)
                }
            }

            is FootViewHolder -> {
                if (itemEntity is FootItemEntity) {
                    holder.bind(itemEntity)
                }
            }
        }
    }

    private fun autoDownFetch(position: Int) {
        // The flag is set after the listener returns, even when no listener is set. So
        // finishDownFetch must come after onDownFetch returns, or further down fetches stay
        // blocked.
        if (isDownFetchEnable && !isDownFetching && position >= data.size - startDownFetchPosition) {
            mDownFetchListener?.onDownFetch()
            isDownFetching = true
        }
    }

    private fun autoUpFetch(position: Int) {
        if (isUpFetchEnable && !isUpFetching && position <= startUpFetchPosition) {
            mUpFetchListener?.onUpFetch()
            isUpFetching = true
        }
    }

    /**
     * Call this when a down fetch completes; until then no later bind can start another.
     */
    fun finishDownFetch() {
        isDownFetching = false
    }

    fun finishUpFetch() {
        isUpFetching = false
    }

    override fun getItemViewType(position: Int): Int {
        // The entity decides the view type: 1 creates an event row, 2 a footer, and any other
        // value a timeline row.
        return data[position].getItemType()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // event item
            1 -> {
                val inflate = layoutInflater.inflate(
                    R.layout.lm_camera_item_view_event_ruler, parent, false
                )
                // Clicks are forwarded to whatever listener the adapter holds at click time, so
                // replacing onEventItemClickListener also affects holders already created.
                val eventViewHolder = EventViewHolder(inflate, object : OnItemClickListener {
                    override fun onViewClick(index: Int, subIndex: Int) {
                        onEventItemClickListener?.onViewClick(index, subIndex)
                    }
                })
                eventViewHolder
            }
            // footer item
            2 -> {
                val inflate = layoutInflater.inflate(
                    R.layout.lm_camera_storage_duration_reminder, parent, false
                )
                val footViewHolder = FootViewHolder(inflate)
                footViewHolder
            }
            else -> {
                val inflate = layoutInflater.inflate(
                    R.layout.item_view_normal_ruler, parent, false
                )
                val timelineViewHolder = TimelineViewHolder(inflate)
                timelineViewHolder
            }
        }
    }

    /**
     * 更新人脸和车辆数据
     */
    fun updateFaceAndCarInfo(
        faceInfoMap: Map<Long, FaceInfo>,
        carInfoMap: Map<Long, CarInfo>
    ) {
        // The entries are copied into the adapter's own maps, so later changes to the caller's
        // maps are not seen.
        this.faceInfoMap.clear()
        this.faceInfoMap.putAll(faceInfoMap)
        this.carInfoMap.clear()
        this.carInfoMap.putAll(carInfoMap)
        // The payload is handled in the three-argument onBindViewHolder, so rows are not fully
        // rebound.
        notifyItemRangeChanged(0, itemCount, "face_car_data_update")
    }

    interface OnDownFetchListener {
        fun onDownFetch()
    }

    interface OnUpFetchListener {
        fun onUpFetch()
    }

    interface OnItemClickListener {
        fun onViewClick(index: Int, subIndex: Int)
    }
}
