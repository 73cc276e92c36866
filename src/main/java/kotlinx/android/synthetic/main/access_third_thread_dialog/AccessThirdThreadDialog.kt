/*
 * Typed Activity and Fragment getters for one dialog layout's views, with private ViewOwner
 * versions beside them. Each public getter casts its receiver to ViewOwner. It then calls
 * findViewByIdCached with that same object as first argument, the view id and the expected class.
 * Any reuse of found views across reads is left to findViewByIdCached, because no getter stores
 * anything.
 */
package kotlinx.android.synthetic.main.access_third_thread_dialog

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

// Lookups on an owner that already provides the cached view finder.
private val ViewOwner.btn_cancel: Button
    get() = this.findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val ViewOwner.btn_confirm: Button
    get() = this.findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

private val ViewOwner.card: ConstraintLayout
    get() = this.findViewByIdCached(this, R.id.card, ConstraintLayout::class.java)

private val ViewOwner.iv_icon: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.tv_desc: TextView
    get() = this.findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_name: TextView
    get() = this.findViewByIdCached(this, R.id.tv_name, TextView::class.java)

private val ViewOwner.tv_panId: TextView
    get() = this.findViewByIdCached(this, R.id.tv_panId, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = this.findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast is unchecked at compile time. An Activity that does not implement ViewOwner compiles,
 * then throws ClassCastException when this getter first runs.
 */
val Activity.btn_cancel: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Activity.btn_confirm: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

/**
 * Requests ConstraintLayout for R.id.card through the class token, matching the declared property
 * type.
 */
val Activity.card: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card, ConstraintLayout::class.java)

val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

val Activity.tv_desc: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

val Activity.tv_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name, TextView::class.java)

val Activity.tv_panId: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_panId, TextView::class.java)

val Activity.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Fragment getters mirror the Activity ones, with the fragment itself passed as owner, so a
 * Fragment subclass must implement ViewOwner too. The same names can exist for Activity and
 * Fragment because their extension receivers differ.
 */
val Fragment.btn_cancel: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Fragment.btn_confirm: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

val Fragment.card: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card, ConstraintLayout::class.java)

val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

val Fragment.tv_desc: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

val Fragment.tv_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name, TextView::class.java)

val Fragment.tv_panId: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_panId, TextView::class.java)

/**
 * Shares its name with View.tv_title in the view package for this layout. The import at the call
 * site decides which one applies, and both resolve R.id.tv_title.
 */
val Fragment.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
