/*
 * Reaches the same three wheel views from any View receiver through ViewFinder.find with the
 * WheelView Class. No state is kept, so each read makes a new find call.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_date_picker.view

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

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.wheel_view_three: WheelView
    get() = ViewFinder.find(this, R.id.wheel_view_three, WheelView::class.java)
