/*
 * Builds and shows a popup that lists several timeline events, with a header holding the first
 * event's time and a scrolling list of one row per event. Construction does all the setup: the
 * init block sets the sub-panel window type, calls initView to inflate and size the views by
 * orientation, then picks the matching animation. initView ends by wiring EventAdapter and a
 * LinearLayoutManager to the RecyclerView. show() later places the window by the same orientation,
 * so the orientation given to the constructor drives both sizing and placement.
 */
package com.drabevan.module.camera.popup

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util5.DisplayUtils2
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo

class EventDetailsPopupWindow(
    var context: Context,
    private val eventList: List<TimelineEventInfo>,
    var orientation: Int
) : PopupWindow() {

    /**
     * The three views are lateinit and are assigned in initView, which runs from init, so they are
     * set before any other method can be called.
     */
    lateinit var container: View

    lateinit var tvEventTime: TextView
    lateinit var rvEvents: RecyclerView

    init {
        // The window type is set before the popup is first shown, which is when PopupWindow
        // applies it.
        compatibleSetWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
        initView(context)
        // The animation follows the placement chosen in show(): the portrait style for a
        // bottom-anchored sheet, the landscape style for the side panel.
        animationStyle = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            R.style.lm_camera_EventDetailsPopupAnimPortrait
        } else {
            R.style.lm_camera_EventDetailsPopupAnimLand
        }
    }

    fun compatibleSetWindowLayoutType(windowLayoutType: Int) {
        setWindowLayoutType(windowLayoutType)
    }

    fun initView(context: Context) {
        val root =
            LayoutInflater.from(context)
                .inflate(R.layout.lm_camera_layout_camera_event_details_pop, null, false);
        rvEvents = root.findViewById(R.id.rv_events)
        tvEventTime = root.findViewById(R.id.tv_event_time)
        container = root.findViewById(R.id.container)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Short lists wrap their rows; from four events on, the list gets a fixed px230 height
            // and scrolls, e.g. 3 events wrap and 5 events scroll inside that height.
            if (eventList.size < 4) {
                rvEvents.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                rvEvents.layoutParams.height =
                    context.resources.getDimensionPixelSize(R.dimen.px230)
            }
            container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // Landscape width is 42% of the first value of DisplayUtils2.getScreenSize(), e.g.
            // 2000 gives 840 pixels, with the popup filling the full height.
            width = (DisplayUtils2.getScreenSize().first.toFloat() * 0.42f).toInt()
            height = ViewGroup.LayoutParams.MATCH_PARENT
            rvEvents.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            container.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        contentView = root
        // Focusable plus outside-touchable means a touch outside the popup dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        // Expects a non-empty list, since the header reads the first event's time.
        tvEventTime.text = TimeFormatUtils.formatTime(eventList[0].time) + "  " +
                context.getString(R.string.device_camera_trigger_event)
        setAdapter()
    }

    fun setAdapter() {
        rvEvents.adapter = EventAdapter(context, eventList)
        rvEvents.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Requires the constructor context to be an Activity, because its decor view is the anchor in
     * both branches.
     */
    fun show() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            showAtLocation(
                (context as Activity).window.decorView.rootView,
                Gravity.BOTTOM,
                0,
                0
            )
        } else {
            // In landscape it drops from the root decor view using bottom-right gravity.
            showAsDropDown(
                (context as Activity).window.decorView.rootView,
                0,
                0,
                Gravity.BOTTOM or Gravity.RIGHT
            )
        }
    }

    class EventAdapter(context: Context, var list: List<TimelineEventInfo>) :
        RecyclerView.Adapter<EventAdapter.EventHolder>() {
        var layoutInflater: LayoutInflater = LayoutInflater.from(context)

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
            val rootView = layoutInflater.inflate(
                R.layout.lm_camera_item_camera_event_details,
                parent, false
            )
            return EventHolder(rootView)
        }

        override fun onBindViewHolder(holder: EventHolder, position: Int) {
            val timelineEventInfo = list[position]
            // Each event's color must be a string Color.parseColor accepts, such as #RRGGBB, or
            // binding throws.
            holder.ivColor.setBackgroundColor(Color.parseColor(timelineEventInfo.color))
            holder.tvEvent.text = timelineEventInfo.eventName
            holder.tvDevice.text = timelineEventInfo.subjectName
        }

        class EventHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivColor: ImageView = itemView.findViewById(R.id.iv_color)
            var tvEvent: TextView = itemView.findViewById(R.id.tv_event)
            var tvDevice: TextView = itemView.findViewById(R.id.tv_device)
        }
    }
}
