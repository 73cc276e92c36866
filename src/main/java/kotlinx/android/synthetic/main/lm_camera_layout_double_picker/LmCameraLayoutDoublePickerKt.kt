/*
 * Follows the same cast-then-private-getter path as the date picker accessors, but for only two
 * wheels, first and second. The property names repeat that file's, so importing wheel_view_first
 * from both packages into one file makes the name ambiguous. The import chooses which set applies.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_double_picker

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

val Activity.wheel_view_first: WheelView
    get() = (this as ViewOwner).wheel_view_first

val Activity.wheel_view_second: WheelView
    get() = (this as ViewOwner).wheel_view_second

val Fragment.wheel_view_first: WheelView
    get() = (this as ViewOwner).wheel_view_first

val Fragment.wheel_view_second: WheelView
    get() = (this as ViewOwner).wheel_view_second
