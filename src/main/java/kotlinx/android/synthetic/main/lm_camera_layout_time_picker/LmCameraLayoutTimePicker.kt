/*
 * Exposes the three wheels of the time-picker layout (first, second, third) on an Activity or
 * Fragment. Each public getter casts its receiver to ViewOwner and forwards to a same-named
 * private inline ViewOwner getter, which calls findViewByIdCached with the owner, the R.id
 * constant and WheelView::class.java.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_time_picker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

val Activity.wheel_view_first: WheelView
    get() = (this as ViewOwner).wheel_view_first

val Activity.wheel_view_second: WheelView
    get() = (this as ViewOwner).wheel_view_second

val Activity.wheel_view_third: WheelView
    get() = (this as ViewOwner).wheel_view_third

/**
 * For a Fragment the cast needs the Fragment subclass itself to implement ViewOwner; otherwise
 * reading any wheel throws ClassCastException.
 */
val Fragment.wheel_view_first: WheelView
    get() = (this as ViewOwner).wheel_view_first

val Fragment.wheel_view_second: WheelView
    get() = (this as ViewOwner).wheel_view_second

val Fragment.wheel_view_third: WheelView
    get() = (this as ViewOwner).wheel_view_third

private inline val ViewOwner.wheel_view_first: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

private inline val ViewOwner.wheel_view_second: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

private inline val ViewOwner.wheel_view_third: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_third, WheelView::class.java)
