/*
 * Gives any View typed, read-only properties that fetch a child widget by resource id, each one a
 * single call to ViewFinder.find with the view itself, an id from this module's R class and the
 * expected widget class.
 */
package kotlinx.android.synthetic.main.access_matter_choose_wifi_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxEditText
import com.drabevan.commonui.layout.RxLinearLayout
import com.drabevan.moudle.access.R

/**
 * These getters keep no value, so ViewFinder.find runs on every read. The class passed in must match the
 * widget declared under that id in the layout.
 */
val View.btn_next: Button
    get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)

/**
 * The requested type is ClearableEditText from the shared UI library, not a platform widget, so
 * this class and the widget declared at et_pwd have to be changed together.
 */
val View.et_pwd: ClearableEditText
    get() = ViewFinder.find(this, R.id.et_pwd, ClearableEditText::class.java)

val View.iv_eye: ImageView
    get() = ViewFinder.find(this, R.id.iv_eye, ImageView::class.java)

val View.iv_wifi: ImageView
    get() = ViewFinder.find(this, R.id.iv_wifi, ImageView::class.java)

val View.layout_back: FrameLayout
    get() = ViewFinder.find(this, R.id.layout_back, FrameLayout::class.java)

/**
 * RxLinearLayout, and RxEditText further down, also come from that shared library; the getter's
 * declared type is what callers receive, so they need no cast of their own.
 */
val View.layout_wifi_pwd: RxLinearLayout
    get() = ViewFinder.find(this, R.id.layout_wifi_pwd, RxLinearLayout::class.java)

val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_tv_title: TextView
    get() = ViewFinder.find(this, R.id.public_tv_title, TextView::class.java)

val View.tv_wifi: TextView
    get() = ViewFinder.find(this, R.id.tv_wifi, TextView::class.java)

val View.tv_wifi_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_wifi_tips, TextView::class.java)

val View.wifi_edit: RxEditText
    get() = ViewFinder.find(this, R.id.wifi_edit, RxEditText::class.java)
