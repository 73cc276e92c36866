/*
 * Gives typed access to seven views by id (TextViews, ImageViews, a Button and a LinearLayout) as
 * extension properties on Activity and Fragment, with a private ViewOwner twin for each. Every
 * Activity or Fragment getter casts its receiver to ViewOwner and calls findViewByIdCached,
 * passing that owner again as the first argument, so the receiver must implement ViewOwner.
 * Nothing is stored in the properties themselves, so each read repeats the call. Any result
 * caching rests with findViewByIdCached.
 */
package kotlinx.android.synthetic.main.access_step_fragment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

val Activity.tv_main_info: TextView
    get() {
        // The cast fails with ClassCastException for an Activity that does not implement
        // ViewOwner, and no lookup is made then.
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_main_info, TextView::class.java)
    }

/**
 * Called on a ViewOwner directly, so no cast is needed. The id and class here must stay in step
 * with the Activity and Fragment getters.
 */
private val ViewOwner.tv_main_info: TextView
    get() = findViewByIdCached(this, R.id.tv_main_info, TextView::class.java)

val Fragment.tv_main_info: TextView
    get() {
        // Same contract as the Activity form: the Fragment must implement ViewOwner or the cast
        // throws before any lookup.
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_main_info, TextView::class.java)
    }

/**
 * Each view in this file appears in three getters that share one id and one class. Renaming or
 * retyping a view means changing all three, or callers on different receivers will disagree.
 */
val Activity.iv_tips: ImageView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_tips, ImageView::class.java)
    }

private val ViewOwner.iv_tips: ImageView
    get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

val Fragment.iv_tips: ImageView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_tips, ImageView::class.java)
    }

val Activity.iv_step: ImageView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_step, ImageView::class.java)
    }

private val ViewOwner.iv_step: ImageView
    get() = findViewByIdCached(this, R.id.iv_step, ImageView::class.java)

val Fragment.iv_step: ImageView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_step, ImageView::class.java)
    }

val Activity.iv_left_status: ImageView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_left_status, ImageView::class.java)
    }

private val ViewOwner.iv_left_status: ImageView
    get() = findViewByIdCached(this, R.id.iv_left_status, ImageView::class.java)

val Fragment.iv_left_status: ImageView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_left_status, ImageView::class.java)
    }

/**
 * The class argument sets the declared return type, so tv_error reads as a TextView without a cast
 * at the call site.
 */
val Activity.tv_error: TextView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_error, TextView::class.java)
    }

private val ViewOwner.tv_error: TextView
    get() = findViewByIdCached(this, R.id.tv_error, TextView::class.java)

val Fragment.tv_error: TextView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_error, TextView::class.java)
    }

/**
 * btn_retry is typed as Button. Callers can attach click handling straight to the result because
 * of the Button::class.java argument.
 */
val Activity.btn_retry: Button
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.btn_retry, Button::class.java)
    }

private val ViewOwner.btn_retry: Button
    get() = findViewByIdCached(this, R.id.btn_retry, Button::class.java)

val Fragment.btn_retry: Button
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.btn_retry, Button::class.java)
    }

/**
 * layout_state is resolved as a LinearLayout. The layout must declare that id with a compatible
 * view class for this typed getter to fit.
 */
val Activity.layout_state: LinearLayout
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.layout_state, LinearLayout::class.java)
    }

private val ViewOwner.layout_state: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_state, LinearLayout::class.java)

/**
 * Fragment path for the container, with the same cast and lookup as the Activity version. The
 * lookup is repeated on every access.
 */
val Fragment.layout_state: LinearLayout
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.layout_state, LinearLayout::class.java)
    }
