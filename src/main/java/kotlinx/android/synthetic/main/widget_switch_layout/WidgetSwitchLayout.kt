/*
 * Gives Activity and Fragment receivers typed accessors for one layout's widgets: four ImageViews,
 * two ProgressBars and three TextViews. Each public getter casts its receiver to ViewOwner and
 * hands the owner, the R.id and the expected class to findViewByIdCached, returning what that call
 * yields. The Activity and Fragment versions of a property differ only in receiver type. Getters
 * hold no backing field, so any reuse of a found view rests entirely on findViewByIdCached, and
 * the properties may be read in any order.
 */
package kotlinx.android.synthetic.main.widget_switch_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Activity and Fragment receivers are expected to implement the cached view lookup
val Activity.iv_left_main: ImageView
    get() {
        // If the Activity does not implement ViewOwner, this cast fails with ClassCastException on
        // first access rather than at compile time.
        val owner = this as ViewOwner
        // The owner is given as both the receiver and the first argument of findViewByIdCached.
        return owner.findViewByIdCached(owner, R.id.iv_left_main, ImageView::class.java)
    }

val Fragment.iv_left_main: ImageView
    get() {
        // Same cast and lookup as the Activity version; a Fragment not implementing ViewOwner
        // fails the same way.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left_main, ImageView::class.java)
    }

private val ViewOwner.iv_left_main: ImageView
    get() = findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

/**
 * Despite its iv prefix, this and iv_loading_on are requested as ProgressBar, so callers get
 * ProgressBar methods, not ImageView ones.
 */
val Activity.iv_loading_off: ProgressBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_loading_off, ProgressBar::class.java)
    }

val Fragment.iv_loading_off: ProgressBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_loading_off, ProgressBar::class.java)
    }

private val ViewOwner.iv_loading_off: ProgressBar
    get() = findViewByIdCached(this, R.id.iv_loading_off, ProgressBar::class.java)

/**
 * Paired with iv_loading_off; each is looked up independently by its own id.
 */
val Activity.iv_loading_on: ProgressBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_loading_on, ProgressBar::class.java)
    }

val Fragment.iv_loading_on: ProgressBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_loading_on, ProgressBar::class.java)
    }

private val ViewOwner.iv_loading_on: ProgressBar
    get() = findViewByIdCached(this, R.id.iv_loading_on, ProgressBar::class.java)

val Activity.iv_right_arrow: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right_arrow, ImageView::class.java)
    }

val Fragment.iv_right_arrow: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right_arrow, ImageView::class.java)
    }

private val ViewOwner.iv_right_arrow: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

val Activity.iv_right_two: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right_two, ImageView::class.java)
    }

val Fragment.iv_right_two: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right_two, ImageView::class.java)
    }

private val ViewOwner.iv_right_two: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

/**
 * switch_view is exposed as an ImageView, so callers get no checked state from this accessor.
 */
val Activity.switch_view: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.switch_view, ImageView::class.java)
    }

val Fragment.switch_view: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.switch_view, ImageView::class.java)
    }

private val ViewOwner.switch_view: ImageView
    get() = findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

/**
 * The getter reads R.id.tv_lef_sub_info, so renaming that layout id requires editing this line as
 * well.
 */
val Activity.tv_lef_sub_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_lef_sub_info, TextView::class.java)
    }

val Fragment.tv_lef_sub_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_lef_sub_info, TextView::class.java)
    }

private val ViewOwner.tv_lef_sub_info: TextView
    get() = findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

val Activity.tv_left_main_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_left_main_info, TextView::class.java)
    }

val Fragment.tv_left_main_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_left_main_info, TextView::class.java)
    }

private val ViewOwner.tv_left_main_info: TextView
    get() = findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

/**
 * As with every accessor here, each read repeats the cast and the findViewByIdCached call.
 */
val Activity.tv_right_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_right_info, TextView::class.java)
    }

val Fragment.tv_right_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_right_info, TextView::class.java)
    }

private val ViewOwner.tv_right_info: TextView
    get() = findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)
