/*
 * Offers typed getters for the gas alarm log layout: a BottomGradientRecyclerView for the log list
 * and three title TextViews for device, position and time. On Activity and Fragment, each getter
 * casts the receiver to ViewOwner and asks findViewByIdCached for its id with the expected class.
 * The private ViewOwner getters make the same call with the owner as the receiver. The getters
 * hold no fields of their own and may be read in any order.
 */
package kotlinx.android.synthetic.main.layout_gas_alarm_log

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.alarming.view.BottomGradientRecyclerView

private val ViewOwner.rv_log: BottomGradientRecyclerView
       get() = findViewByIdCached(this, R.id.rv_log, BottomGradientRecyclerView::class.java)

private val ViewOwner.tv_device_title: TextView
       get() = findViewByIdCached(this, R.id.tv_device_title, TextView::class.java)

private val ViewOwner.tv_position_title: TextView
       get() = findViewByIdCached(this, R.id.tv_position_title, TextView::class.java)

private val ViewOwner.tv_time_title: TextView
       get() = findViewByIdCached(this, R.id.tv_time_title, TextView::class.java)

/**
 * Typed as the app's own BottomGradientRecyclerView, so callers reach its members without a cast.
 * The class passed to the lookup must stay in step with this type.
 */
public val Activity.rv_log: BottomGradientRecyclerView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_log, BottomGradientRecyclerView::class.java) }

public val Activity.tv_device_title: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_device_title, TextView::class.java) }

public val Activity.tv_position_title: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_position_title, TextView::class.java) }

public val Activity.tv_time_title: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_time_title, TextView::class.java) }

/**
 * Reading this on a Fragment that is not a ViewOwner throws ClassCastException.
 */
public val Fragment.rv_log: BottomGradientRecyclerView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_log, BottomGradientRecyclerView::class.java) }

public val Fragment.tv_device_title: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_device_title, TextView::class.java) }

public val Fragment.tv_position_title: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_position_title, TextView::class.java) }

public val Fragment.tv_time_title: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_time_title, TextView::class.java) }
