/*
 * Adds typed getters for five views, four TextViews and a ConstraintLayout, on Activity and
 * Fragment, with matching private ViewOwner variants. The public getters cast the receiver to
 * ViewOwner and pass the owner, the id and the expected class to findViewByIdCached. That call
 * runs again on each read. A receiver that is not a ViewOwner makes every public getter throw
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.access_switch_iot_dialog

import android.app.Activity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

val Activity.tv_content: TextView
    get() {
        // Precondition: the Activity must implement ViewOwner, or this cast throws.
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_content, TextView::class.java)
    }

private val ViewOwner.tv_content: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

val Fragment.tv_content: TextView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_content, TextView::class.java)
    }

/**
 * Looks up the view whose id is R.id.parent and types it as ConstraintLayout.
 */
val Activity.parent: ConstraintLayout
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.parent, ConstraintLayout::class.java)
    }

/**
 * ViewOwner variant of the R.id.parent lookup. It needs no cast because the receiver is already a
 * ViewOwner.
 */
private val ViewOwner.parent: ConstraintLayout
    get() = findViewByIdCached(this, R.id.parent, ConstraintLayout::class.java)

val Fragment.parent: ConstraintLayout
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.parent, ConstraintLayout::class.java)
    }

/**
 * tv_left and tv_right follow the same pattern with distinct ids. Keep each id paired with
 * TextView in all three of its getters.
 */
val Activity.tv_left: TextView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_left, TextView::class.java)
    }

private val ViewOwner.tv_left: TextView
    get() = findViewByIdCached(this, R.id.tv_left, TextView::class.java)

val Fragment.tv_left: TextView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_left, TextView::class.java)
    }

val Activity.tv_title: TextView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_title, TextView::class.java)
    }

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Fragment.tv_title: TextView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_title, TextView::class.java)
    }

val Activity.tv_right: TextView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_right, TextView::class.java)
    }

private val ViewOwner.tv_right: TextView
    get() = findViewByIdCached(this, R.id.tv_right, TextView::class.java)

/**
 * Fragment path for tv_right, with the same cast and lookup as the Activity version above.
 */
val Fragment.tv_right: TextView
    get() {
        val view = this as ViewOwner
        return view.findViewByIdCached(view, R.id.tv_right, TextView::class.java)
    }
