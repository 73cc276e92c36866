/*
 * Gives any View typed getters for the widgets of one layout. Each getter calls ViewFinder.find
 * with the receiver as the view to search from, a resource id from this module's R class and the
 * class the result must have. Extension properties cannot hold a field, so nothing is stored and
 * every read repeats the lookup. Code that touches a widget many times can keep the result in a
 * local.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_mode_white_bg.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The declared type and the class passed to ViewFinder.find must name the same view class. If root_view's
 * type in the layout changes, change both.
 */
val View.root_view: ConstraintLayout
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.root_view, ConstraintLayout::class.java)
}

val View.btn_cruise: Button
@Suppress("UNCHECKED_CAST")
get() {
    // The receiver is typed as any View, so a read on a view from some other layout still
    // compiles. Only the lookup at run time shows whether btn_cruise is there.
    return ViewFinder.find(this, R.id.btn_cruise, Button::class.java)
}

val View.btn_people_tracking: Button
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.btn_people_tracking, Button::class.java)
}

val View.btn_pet_tracking: Button
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.btn_pet_tracking, Button::class.java)
}

val View.title_bar: ConstraintLayout
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.title_bar, ConstraintLayout::class.java)
}

val View.tv_dialog_title: TextView
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.tv_dialog_title, TextView::class.java)
}

val View.tv_tips: TextView
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
}

val View.iv_close: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.iv_close, ImageView::class.java)
}
