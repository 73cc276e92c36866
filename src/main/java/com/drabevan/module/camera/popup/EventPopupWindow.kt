/*
 * Shows a compact, non-modal popup describing the first event of a list: its color swatch,
 * formatted time, event name and subject name. A "more" icon appears only when the list holds more
 * than one event, and a tap anywhere on the popup then passes the whole list to an optional
 * OnMoreClickListener. Width follows the measured width of the given view group, and the
 * background drawable follows the orientation.
 */
package com.drabevan.module.camera.popup

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.Keep
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo

@Keep
class EventPopupWindow(
    context: Context, private val viewGroup: ViewGroup?,
    private val eventList: List<TimelineEventInfo>, var orientation: Int
) : PopupWindow() {

    lateinit var ivColor: ImageView
    lateinit var tvTime: TextView
    lateinit var tvEvent: TextView
    lateinit var tvDevice: TextView
    lateinit var ivMore: ImageView
    /**
     * Optional; the click handler checks isInitialized before use, so the popup works without a
     * listener.
     */
    lateinit var onMoreClickListener: OnMoreClickListener
    lateinit var container: View

    init {
        initView(context)
        animationStyle = R.style.lm_camera_EventPopupAnim
    }

    fun initView(context: Context) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.lm_camera_layout_event_pop, viewGroup, false)
        ivColor = root.findViewById(R.id.iv_color)
        tvTime = root.findViewById(R.id.tv_time)
        tvEvent = root.findViewById(R.id.tv_event)
        ivMore = root.findViewById(R.id.iv_more)
        container = root.findViewById(R.id.container)
        tvDevice = root.findViewById(R.id.tv_device)
        contentView = root
        // Taps only forward when a listener is set and the more icon is visible, i.e. with two or
        // more events; a single event makes the tap do nothing.
        root.setOnClickListener {
            if (this::onMoreClickListener.isInitialized && ivMore.visibility == View.VISIBLE) {
                onMoreClickListener.onMoreClick(eventList)
            }
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        ivMore.visibility = if (eventList.size > 1) View.VISIBLE else View.INVISIBLE
        // Only the first event is displayed, so the list must not be empty, and its color must
        // parse via Color.parseColor.
        val timelineEventInfo = eventList[0]
        // 设置颜色、时间、标签和设备名
        ivColor.setBackgroundColor(Color.parseColor(timelineEventInfo.color))
        tvTime.text = TimeFormatUtils.formatTime(timelineEventInfo.time)
        tvDevice.text = timelineEventInfo.subjectName
        tvEvent.text = timelineEventInfo.eventName
        // With no view group the popup spans the full width; otherwise it copies the group's
        // measured width at construction time.
        width = viewGroup?.measuredWidth ?: ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Not focusable and not outside-touchable, so it does not take focus or touches from the
        // window behind it.
        isFocusable = false
        isOutsideTouchable = false
        isTouchable = true

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            container.setBackgroundResource(R.drawable.lm_camera_event_pop_bg_white)
        } else {
            container.setBackgroundResource(R.drawable.lm_camera_event_pop_bg)
        }
    }

    fun setMoreClickListener(listener: OnMoreClickListener) {
        this.onMoreClickListener = listener
    }

    interface OnMoreClickListener {
        fun onMoreClick(eventList: List<TimelineEventInfo>)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }
}
