/*
 * Lets any View read the time-picker layout's three wheels; each getter has no backing field, so
 * every read calls ViewFinder.find again with the receiver, the wheel's R.id and
 * WheelView::class.java.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_time_picker.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

val View.wheel_view_first: WheelView
    get() = ViewFinder.find(this, R.id.wheel_view_first, WheelView::class.java)

val View.wheel_view_second: WheelView
    get() = ViewFinder.find(this, R.id.wheel_view_second, WheelView::class.java)

val View.wheel_view_third: WheelView
    get() = ViewFinder.find(this, R.id.wheel_view_third, WheelView::class.java)
