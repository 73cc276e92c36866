/*
 * Exposes the three WheelView columns of the time picker layout on ViewOwner, Activity and
 * Fragment. Each getter resolves its R.id through findViewByIdCached on every read, since none has
 * a backing field. The public forms cast the receiver to ViewOwner before the call, so an Activity
 * or Fragment that does not implement ViewOwner throws ClassCastException on access.
 */
package kotlinx.android.synthetic.main.layout_time_picker

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

private val ViewOwner.wheel_view_first: WheelView
get() = findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

private val ViewOwner.wheel_view_second: WheelView
get() = findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

private val ViewOwner.wheel_view_third: WheelView
get() = findViewByIdCached(this, R.id.wheel_view_third, WheelView::class.java)

/**
 * Each wheel is fetched on its own, so code that reads all three wheels makes three separate
 * lookups.
 */
public val Activity.wheel_view_first: WheelView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

public val Activity.wheel_view_second: WheelView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

public val Activity.wheel_view_third: WheelView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_third, WheelView::class.java)

public val Fragment.wheel_view_first: WheelView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

public val Fragment.wheel_view_second: WheelView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

public val Fragment.wheel_view_third: WheelView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_third, WheelView::class.java)
