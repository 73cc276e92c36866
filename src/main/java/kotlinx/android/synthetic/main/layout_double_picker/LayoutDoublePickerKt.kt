/*
 * Gives an Activity or Fragment typed access to the double-picker layout's two WheelView widgets,
 * wheel_view_first and wheel_view_second. Public getters cast the host to ViewOwner before calling
 * findViewByIdCached, and that cast throws ClassCastException if the host does not implement it.
 * The private ViewOwner getters skip the cast.
 */
package kotlinx.android.synthetic.main.layout_double_picker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

private inline val ViewOwner.wheel_view_first: WheelView
  get() = findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

private inline val ViewOwner.wheel_view_second: WheelView
  get() = findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

/**
 * Each property is bound to one fixed id, and its result is declared as a non-null WheelView.
 */
public inline val Activity.wheel_view_first: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

public inline val Activity.wheel_view_second: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

public inline val Fragment.wheel_view_first: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

public inline val Fragment.wheel_view_second: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)
