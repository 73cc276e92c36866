/*
 * Gives Activity and Fragment receivers the date picker's three wheel views by property syntax.
 * Each public getter casts its receiver to ViewOwner and reads a private ViewOwner extension. That
 * extension calls findViewByIdCached with the owner, the wheel's R.id constant and the WheelView
 * Class.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_date_picker

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
private inline val ViewOwner.wheel_view_first: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
private inline val ViewOwner.wheel_view_second: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
private inline val ViewOwner.wheel_view_three: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_three, WheelView::class.java)

/**
 * The cast is checked at run time. An Activity that does not implement ViewOwner throws
 * ClassCastException on this read, and the same holds for the Fragment getters.
 */
val Activity.wheel_view_first: WheelView
    get() = (this as ViewOwner).wheel_view_first

val Activity.wheel_view_second: WheelView
    get() = (this as ViewOwner).wheel_view_second

val Activity.wheel_view_three: WheelView
    get() = (this as ViewOwner).wheel_view_three

val Fragment.wheel_view_first: WheelView
    get() = (this as ViewOwner).wheel_view_first

val Fragment.wheel_view_second: WheelView
    get() = (this as ViewOwner).wheel_view_second

val Fragment.wheel_view_three: WheelView
    get() = (this as ViewOwner).wheel_view_three
