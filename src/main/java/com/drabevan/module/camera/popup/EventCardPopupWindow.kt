/*
 * Popup card that shows the first of a list of timeline events: its color, formatted time, subject
 * and event name. The constructor's init block builds the view at once, so all lateinit views are
 * set before any caller uses them. When the list holds more than one event, a more icon appears,
 * and tapping the card passes the whole list to the listener set through setMoreClickListener. The
 * card takes the width of the given parent and never takes focus.
 */
package com.drabevan.module.camera.popup

import android.content.Context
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
class EventCardPopupWindow(
    context: Context,
    private val viewGroup: ViewGroup?,
    private val eventList: List<TimelineEventInfo>,
    var orientation: Int
) : PopupWindow() {

    fun initView(context: Context) {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.lm_camera_layout_card_event_pop, viewGroup, false)
        this.ivColor = contentView.findViewById(R.id.iv_color) as ImageView
        this.tvTime = contentView.findViewById(R.id.tv_time) as TextView
        this.tvEvent = contentView.findViewById(R.id.tv_event) as TextView
        this.ivMore = contentView.findViewById(R.id.iv_more) as ImageView
        this.container = contentView.findViewById(R.id.container) as View
        this.tvDevice = contentView.findViewById(R.id.tv_device) as TextView
        setContentView(contentView)
        // The tap is ignored unless a listener has been set and the more icon is showing, that is,
        // unless there are at least two events.
        contentView.setOnClickListener {
            if (this::onMoreClickListener.isInitialized) {
                if (ivMore.visibility == View.VISIBLE) {
                    this.onMoreClickListener!!.onMoreClick(eventList)
                }
            }
        }
        ivMore.visibility = if (eventList.size > 1) View.VISIBLE else View.GONE

        // The list must not be empty; index 0 throws otherwise.
        val event = eventList[0]
        // The color string must be one that Color.parseColor accepts, or this throws.
        ivColor.setBackgroundColor(Color.parseColor(event.color))
        tvTime.text = TimeFormatUtils.formatTime(event.time)
        tvDevice.text = event.subjectName
        tvEvent.text = event.eventName
        // With no parent, -1 is MATCH_PARENT; a parent not yet measured yields width 0.
        setWidth(viewGroup?.measuredWidth ?: -1)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setFocusable(false)
        setOutsideTouchable(false)
        setTouchable(true)
    }

    lateinit var container: View
    lateinit var ivColor: ImageView

    lateinit var tvTime: TextView
    lateinit var tvEvent: TextView
    lateinit var tvDevice: TextView
    lateinit var ivMore: ImageView

    lateinit var onMoreClickListener: OnMoreClickListener

    init {
        initView(context)
        animationStyle = R.style.lm_camera_EventPopupAnim
    }

    fun setMoreClickListener(onMoreClickListener: OnMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener
    }

    fun interface OnMoreClickListener {
        fun onMoreClick(events: List<TimelineEventInfo>)
    }

    override fun showAtLocation(view: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(view, gravity, x, y)
    }
}
