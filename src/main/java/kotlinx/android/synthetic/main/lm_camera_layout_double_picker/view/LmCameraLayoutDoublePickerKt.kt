/*
 * View-receiver versions of the double picker's two wheel accessors, each a ViewFinder.find call
 * with its id and the WheelView Class. Only the package separates them from the date picker's
 * properties of the same names.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_double_picker.view

import android.view.View

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.wheel_view_first: WheelView
    get() = ViewFinder.find(this, R.id.wheel_view_first, WheelView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.wheel_view_second: WheelView
    get() = ViewFinder.find(this, R.id.wheel_view_second, WheelView::class.java)
