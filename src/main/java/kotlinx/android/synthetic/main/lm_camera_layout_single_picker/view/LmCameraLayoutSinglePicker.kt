/*
 * View-receiver counterparts of the single-picker accessors: each getter passes the receiver View,
 * the R.id constant and the expected class to ViewFinder.find on every read, with no ViewOwner
 * needed.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_picker.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

val View.tv_choice_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_choice_tip, TextView::class.java)

val View.wheel_view_single: WheelView
    get() = ViewFinder.find(this, R.id.wheel_view_single, WheelView::class.java)
