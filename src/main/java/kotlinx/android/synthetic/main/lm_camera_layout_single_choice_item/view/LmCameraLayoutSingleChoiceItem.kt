/*
 * Gives any View the same ten properties of the single-choice item, each resolved by
 * ViewFinder.find with the receiver as the root and the expected class, with no Activity or
 * Fragment involved.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_choice_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

val View.tv_sub_title: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)

val View.tv_right_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_right_desc, TextView::class.java)

val View.iv_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_right, ImageView::class.java)

val View.tv_sub_title_suffix: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title_suffix, TextView::class.java)

/**
 * Returns the ConstraintLayout Group; changing its visibility changes the views it references.
 */
val View.group_sub_divider: Group
    get() = ViewFinder.find(this, R.id.group_sub_divider, Group::class.java)

/**
 * Declared on View and returning View, so it can be read from any view, and each read starts the
 * search again from the receiver.
 */
val View.sub_divider: View
    get() = ViewFinder.find(this, R.id.sub_divider, View::class.java)

val View.pole_left: View
    get() = ViewFinder.find(this, R.id.pole_left, View::class.java)

val View.iv_divide_line: ImageView
    get() = ViewFinder.find(this, R.id.iv_divide_line, ImageView::class.java)
