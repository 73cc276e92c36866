/*
 * Binds one event row of the ruler list. bind sets the click relay, the event bar's time span and
 * color, and the type icon. It fills the info panel through updateEventInfo only when the item
 * wraps a MelnovikRemoteItemEntity with user data and description data is present. The panel shows
 * either a horizontal icon strip for multi-tag or AI events, or texts chosen by videoType, and its
 * background is tinted with the event color at 30% alpha. updateIconsOnly refreshes just the strip
 * from the adapter's current face and car maps, relying on the EventIconAdapter installed in init.
 */
package com.drabevan.module.camera.widget.eventruler.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.playback.getPositionDeviceStr
import com.drabevan.module.camera.melnovik.album.playback.getTriggerName
import com.drabevan.module.camera.melnovik.album.playback.isMultipleTagEvent
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.widget.eventruler.IconState
import com.drabevan.module.camera.widget.eventruler.EventIconAdapter
import com.drabevan.module.camera.widget.eventruler.RulerAdapter
import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity
import com.drabevan.module.camera.widget.eventruler.view.EventItemView
import com.drabevan.module.camera.widget.eventruler.getEventIcons
import com.drabevan.module.camera.widget.eventruler.isAIVideo
import com.drabevan.module.camera.widget.scheduletimeruler.model.TimeModel
import java.util.concurrent.TimeUnit

class EventViewHolder(
    view: View,
    val onItemClickListener: RulerAdapter.OnItemClickListener?,
) : RecyclerView.ViewHolder(view) {
    /**
     * Event bar; bind replaces its time model and color every time.
     */
    val eventItemView: EventItemView = view.findViewById(R.id.event_ruler_item_view)
    
    /** 事件类型图标 */
    val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
    
    /** 位置/设备信息文本 */
    val tvPositionDevice: TextView = view.findViewById(R.id.tv_position_device)
    /** 事件描述文本 */
    val tvEvent: TextView = view.findViewById(R.id.tv_event)
    /** 信息背景视图 */
    val infoBg: ShapeView = view.findViewById(R.id.view_bg)
    /** 事件信息布局容器 */
    val eventInfoLayout: View = view.findViewById(R.id.event_info_layout)
    /** 事件图标列表 */
    val rvEventIcons: RecyclerView = view.findViewById(R.id.rv_event_icons)

    /**
     * The icon strip gets its adapter once per holder; both icon paths cast it back to
     * EventIconAdapter, so installing a different adapter elsewhere would make that cast throw.
     * setHasFixedSize tells RecyclerView that content changes do not change the strip's own size.
     */
    init {
        rvEventIcons.layoutManager = LinearLayoutManager(rvEventIcons.context, LinearLayoutManager.HORIZONTAL, false)
        rvEventIcons.adapter = EventIconAdapter()
        rvEventIcons.setHasFixedSize(true)
    }

    /**
     * Keeps RGB and scales only alpha by 0.3, truncating: opaque alpha 255 becomes 76 (0x4C), and
     * alpha 100 becomes 30.
     */
    private fun get30PercentColor(color: Int): Int {
        val alpha = (Color.alpha(color) * 0.3).toInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * bindingAdapter is null or of another type when the holder is not bound by a RulerAdapter;
     * callers then fall back to empty maps.
     */
    private fun getRulerAdapter(): RulerAdapter<*>? = bindingAdapter as? RulerAdapter<*>

    private fun updateEventInfo(data: GalleryData, eventDesData: AlbumStartUtils.Companion.EventDesData) {
        val colorId = data.colorId
        // Color.parseColor throws IllegalArgumentException for an unparsable string, so colorId
        // must be a valid color such as "#RRGGBB" or "#AARRGGBB".
        val color = Color.parseColor(colorId)
        tvPositionDevice.setTextColor(color)
        
        val isMultipleTag = data.isMultipleTagEvent()
        val shouldShowIcons = isMultipleTag || data.isAIVideo()
        rvEventIcons.isVisible = shouldShowIcons

        // Without a RulerAdapter, empty maps still let getEventIcons run, just with no face or car
        // lookups.
        val faceInfoMap: Map<Long, FaceInfo> = getRulerAdapter()?.faceInfoMap ?: LinkedHashMap()
        val carInfoMap: Map<Long, CarInfo> = getRulerAdapter()?.carInfoMap ?: LinkedHashMap()

        if (shouldShowIcons) {
            val iconList = getEventIcons(
                data.isAIVideo(),
                data.typeListInfo,
                faceInfoMap,
                carInfoMap,
                true
            )
            
            // Exactly five icons get a sixth "more" icon appended: 5 becomes 6, while 4 or 6 stay
            // as returned.
            if (iconList.size == 5) {
                val more = IconState.fromResource(R.drawable.lm_camera_event_more_3)
                iconList.add(more)
            }
            
            val adapter = rvEventIcons.adapter as EventIconAdapter
            adapter.setData(iconList)
            
            // In icon mode the position text is hidden and the description text comes from
            // eventDesData.
            tvPositionDevice.isGone = true
            tvEvent.text = eventDesData.text
        } else {
            when (data.videoType) {
                // For type 21 both texts and the position visibility keep whatever this holder
                // last showed.
                21 -> { /* texts are left unchanged for this type */ }
                22 -> {
                    tvPositionDevice.isVisible = true
                    tvPositionDevice.text = data.getPositionDeviceStr()
                    tvEvent.text = data.getTriggerName()
                }
                27 -> {
                    // Without alertLog the position text and its visibility are left as they were;
                    // with it, an empty position string hides the view.
                    if (data.alertLog != null) {
                        tvPositionDevice.text = data.getPositionDeviceStr()
                        tvPositionDevice.isVisible = !tvPositionDevice.text.isNullOrEmpty()
                    }
                    tvEvent.text = data.getTriggerName()
                }
                else -> {
                    tvPositionDevice.isGone = true
                    tvEvent.text = eventDesData.text
                }
            }
        }
        
        val builder = infoBg.shapeDrawableBuilder
        val targetColor = get30PercentColor(color)
        // Comparing first means rebinding an item of the same color skips rebuilding the
        // background drawable.
        if (targetColor != builder.getSolidColor()) {
            builder.setSolidColor(targetColor)
            builder.intoBackground()
        }
    }

    fun bind(newsItem: EventItemEntity<*>) {
        // Position is read at click time, not bind time, so it follows later inserts and moves; it
        // is RecyclerView.NO_POSITION while the row is being removed.
        itemView.setOnClickListener { view ->
            onItemClickListener?.onViewClick(view.id, absoluteAdapterPosition)
        }

        // The panel passes its own view id, so the listener can tell a panel tap from a row tap.
        infoBg.setOnClickListener { view ->
            onItemClickListener?.onViewClick(view.id, absoluteAdapterPosition)
        }

        // The third argument is 60 minutes in milliseconds, 3,600,000.
        eventItemView.timeModel = (
            TimeModel(
                newsItem.startTime,
                newsItem.endTime,
                TimeUnit.MINUTES.toMillis(60)
            )
        )
        eventItemView.setColor(newsItem.color)
        
        val eventDesData = newsItem.eventDesData
        // An icon4 of 0 means no icon; the image is cleared so a recycled row does not keep the
        // previous one.
        if (eventDesData != null && eventDesData.icon4 != 0) {
            ivIcon.setImageResource(eventDesData.icon4)
        } else {
            ivIcon.setImageDrawable(null)
        }

        // Data that is not a MelnovikRemoteItemEntity, or has no userData, hides the whole panel.
        val item = newsItem.data as? MelnovikRemoteItemEntity
        val data = item?.userData
        
        if (data != null && eventDesData != null) {
            eventInfoLayout.isVisible = true
            updateEventInfo(data, eventDesData)
        } else {
            eventInfoLayout.isGone = true
        }
    }

    /**
     * Rebuilds only the icon list; it returns without changing visibility, texts or background
     * when the item has no data or does not qualify for icons.
     */
    fun updateIconsOnly(newsItem: EventItemEntity<*>) {
        val item = newsItem.data as? MelnovikRemoteItemEntity
        val data = item?.userData ?: return
        
        val isMultipleTag = data.isMultipleTagEvent()
        val shouldShowIcons = isMultipleTag || data.isAIVideo()
        if (!shouldShowIcons) return
        
        val faceInfoMap: Map<Long, FaceInfo> = getRulerAdapter()?.faceInfoMap ?: LinkedHashMap()
        val carInfoMap: Map<Long, CarInfo> = getRulerAdapter()?.carInfoMap ?: LinkedHashMap()
        
        val iconList = getEventIcons(
            data.isAIVideo(),
            data.typeListInfo,
            faceInfoMap,
            carInfoMap,
            true
        )
        
        // Same five-to-six "more" rule as in updateEventInfo.
        if (iconList.size == 5) {
            val more = IconState.fromResource(R.drawable.lm_camera_event_more_3)
            iconList.add(more)
        }
        
        val adapter = rvEventIcons.adapter as EventIconAdapter
        adapter.setData(iconList)
    }
}
