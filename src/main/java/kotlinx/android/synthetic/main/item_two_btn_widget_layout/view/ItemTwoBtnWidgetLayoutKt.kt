/*
 * Gives any View read-only properties for the children of the two-button widget layout. Each one
 * calls ViewFinder.find directly with the receiver, an R.id value and the expected class. Unlike
 * the Activity and Fragment variant, there is no ViewOwner cast and no private helper. With no
 * backing field, every read repeats the call.
 */
package kotlinx.android.synthetic.main.item_two_btn_widget_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_left_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_left_icon, ImageView::class.java)

val View.iv_right_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_right_icon, ImageView::class.java)

/**
 * Receiver and result are both View here. The result is whatever ViewFinder.find returns for
 * R.id.left_view_bg.
 */
val View.left_view_bg: View
    get() = ViewFinder.find(this, R.id.left_view_bg, View::class.java)

/**
 * Like left_view_bg, the result is typed as plain View.
 */
val View.right_view_bg: View
    get() = ViewFinder.find(this, R.id.right_view_bg, View::class.java)

val View.space_center_left: Space
    get() = ViewFinder.find(this, R.id.space_center_left, Space::class.java)

val View.space_center_right: Space
    get() = ViewFinder.find(this, R.id.space_center_right, Space::class.java)

val View.space_width: Space
    get() = ViewFinder.find(this, R.id.space_width, Space::class.java)

val View.tv_left_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_left_hint, TextView::class.java)

val View.tv_right_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_right_hint, TextView::class.java)
