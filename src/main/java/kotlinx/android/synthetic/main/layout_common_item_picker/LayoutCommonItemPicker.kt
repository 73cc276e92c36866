/*
 * Gives Activity and androidx Fragment receivers the three wheel views of an item picker layout.
 * Each view is found through ViewOwner.findViewByIdCached, with the receiver passed both as the
 * owner and as the first argument. The cast uses as rather than as?, so a receiver that does not
 * implement ViewOwner throws ClassCastException on the first read.
 */
package kotlinx.android.synthetic.main.layout_common_item_picker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

public val Activity.wheel_view_first: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

public val Activity.wheel_view_second: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

public val Activity.wheel_view_third: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_third, WheelView::class.java)

/**
 * These overloads apply only to androidx.fragment.app.Fragment; a framework android.app.Fragment
 * does not match this receiver type.
 */
public val Fragment.wheel_view_first: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

public val Fragment.wheel_view_second: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

public val Fragment.wheel_view_third: WheelView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_third, WheelView::class.java)

/**
 * These file-private ViewOwner variants call findViewByIdCached without a cast, because the
 * receiver already has the needed type.
 */
private val ViewOwner.wheel_view_first: WheelView
  get() = findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

private val ViewOwner.wheel_view_second: WheelView
  get() = findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

private val ViewOwner.wheel_view_third: WheelView
  get() = findViewByIdCached(this, R.id.wheel_view_third, WheelView::class.java)
