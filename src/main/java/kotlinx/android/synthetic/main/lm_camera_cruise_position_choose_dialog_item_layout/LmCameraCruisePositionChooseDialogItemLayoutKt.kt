/*
 * Exposes the check box, image, title and left label of a position-choose dialog row to an
 * Activity or Fragment. Each lookup casts the host to ViewOwner and calls its findViewByIdCached,
 * with the host as the first argument.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_position_choose_dialog_item_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.iv_check_box: ImageView
    get() = findViewByIdCached(this, R.id.iv_check_box, ImageView::class.java)

private val ViewOwner.iv_image: ImageView
    get() = findViewByIdCached(this, R.id.iv_image, ImageView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.view_left_label: View
    get() = findViewByIdCached(this, R.id.view_left_label, View::class.java)

// The owner is expected to implement the cached view lookup
val Activity.iv_check_box: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_check_box, ImageView::class.java)

val Activity.iv_image: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_image, ImageView::class.java)

val Activity.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * This is returned as plain View, so only View members are available without a further cast.
 */
val Activity.view_left_label: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_left_label, View::class.java)

/**
 * Reading any of these Fragment properties throws ClassCastException when the Fragment does not
 * implement ViewOwner, and the same holds for the Activity properties above.
 */
val Fragment.iv_check_box: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_check_box, ImageView::class.java)

val Fragment.iv_image: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_image, ImageView::class.java)

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Fragment.view_left_label: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_left_label, View::class.java)
