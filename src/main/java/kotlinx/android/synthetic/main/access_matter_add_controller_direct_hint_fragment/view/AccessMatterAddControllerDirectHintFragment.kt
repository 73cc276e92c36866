/*
 * Gives any View typed, read-only access to the direct-hint layout's child views by resource id.
 * Each property passes three things to ViewFinder.find: its receiver, one id from the access
 * module's R, and the class it should return. It then returns the result as the declared type. The
 * receiver is the root the search starts from, so read these from the inflated layout root or from
 * a parent of the wanted child. The properties share no state and need no call order.
 */
package kotlinx.android.synthetic.main.access_matter_add_controller_direct_hint_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Each getter calls ViewFinder.find on every read and stores nothing in the property, so keep the result in
 * a local when one piece of code reads it many times.
 */
val View.btn_direct_join: Button
    get() = ViewFinder.find(this, R.id.btn_direct_join, Button::class.java)

val View.card_controller_join: CardView
    get() = ViewFinder.find(this, R.id.card_controller_join, CardView::class.java)

val View.card_phone_join: CardView
    get() = ViewFinder.find(this, R.id.card_phone_join, CardView::class.java)

val View.iv_add_controller_arrow: ImageView
    get() = ViewFinder.find(this, R.id.iv_add_controller_arrow, ImageView::class.java)

val View.iv_controller_empty: ImageView
    get() = ViewFinder.find(this, R.id.iv_controller_empty, ImageView::class.java)

val View.iv_demo_arrow: ImageView
    get() = ViewFinder.find(this, R.id.iv_demo_arrow, ImageView::class.java)

val View.iv_device_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_device_icon, ImageView::class.java)

val View.iv_phone_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_phone_icon, ImageView::class.java)

val View.layout_add_controller: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_add_controller, LinearLayout::class.java)

/**
 * The class token and return type here are ConstraintLayout, unlike the LinearLayout of
 * layout_add_controller, and each must agree with the tag the layout gives this id.
 */
val View.layout_phone_demo: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_phone_demo, ConstraintLayout::class.java)

/**
 * Typed as plain View, so callers get only View members. The hint layout's view package also
 * declares View.layout_title, so a file that star-imports both packages gets an ambiguous call and
 * must import one of them by name.
 */
val View.layout_title: View
    get() = ViewFinder.find(this, R.id.layout_title, View::class.java)

val View.scroll_content: NestedScrollView
    get() = ViewFinder.find(this, R.id.scroll_content, NestedScrollView::class.java)

val View.tv_add_controller: TextView
    get() = ViewFinder.find(this, R.id.tv_add_controller, TextView::class.java)

val View.tv_controller_join_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_controller_join_desc, TextView::class.java)

val View.tv_controller_join_title: TextView
    get() = ViewFinder.find(this, R.id.tv_controller_join_title, TextView::class.java)

val View.tv_device_label: TextView
    get() = ViewFinder.find(this, R.id.tv_device_label, TextView::class.java)

val View.tv_no_controller_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_no_controller_hint, TextView::class.java)

val View.tv_page_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_page_desc, TextView::class.java)

val View.tv_page_title: TextView
    get() = ViewFinder.find(this, R.id.tv_page_title, TextView::class.java)

val View.tv_phone_join_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_phone_join_desc, TextView::class.java)

val View.tv_phone_join_title: TextView
    get() = ViewFinder.find(this, R.id.tv_phone_join_title, TextView::class.java)

val View.tv_phone_label: TextView
    get() = ViewFinder.find(this, R.id.tv_phone_label, TextView::class.java)
