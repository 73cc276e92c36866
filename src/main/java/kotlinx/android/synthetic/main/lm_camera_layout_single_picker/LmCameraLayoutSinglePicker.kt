/*
 * Exposes the tip text and the wheel of the single-picker layout as properties on an Activity or
 * Fragment, each forwarding through a ViewOwner cast to a private getter that calls
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_picker

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

/**
 * The cast throws ClassCastException unless the Activity implements ViewOwner, and it steers the
 * call to the private extension rather than back into this getter.
 */
val Activity.tv_choice_tip: TextView
    get() = (this as ViewOwner).tv_choice_tip

val Activity.wheel_view_single: WheelView
    get() = (this as ViewOwner).wheel_view_single

val Fragment.tv_choice_tip: TextView
    get() = (this as ViewOwner).tv_choice_tip

val Fragment.wheel_view_single: WheelView
    get() = (this as ViewOwner).wheel_view_single

private inline val ViewOwner.tv_choice_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_choice_tip, TextView::class.java)

private inline val ViewOwner.wheel_view_single: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_single, WheelView::class.java)
