/*
 * Extension properties that resolve views of the face manager guide dialog layout for an Activity
 * or a Fragment receiver. Each getter casts the receiver to ViewOwner and calls findViewByIdCached
 * on it, passing the owner, the id and the expected class. The receiver must implement ViewOwner.
 * The cast uses as, so any other Activity or Fragment makes the getter throw ClassCastException
 * before any lookup happens.
 */
package kotlinx.android.synthetic.main.lm_face_manager_guide_dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.ui.view.ContentViewPager

val Activity.fl_indicator: FrameLayout
    get() {
        val owner = this as ViewOwner
        // owner is both the object findViewByIdCached is called on and its first argument, so the
        // lookup is tied to the same object the property was read from.
        return owner.findViewByIdCached(owner, R.id.fl_indicator, FrameLayout::class.java)
    }

val Activity.tv_add_face: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_add_face, TextView::class.java)
    }

val Activity.tv_i_know: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_i_know, TextView::class.java)
    }

val Activity.tv_next_page: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_next_page, TextView::class.java)
    }

val Activity.viewPager: ContentViewPager
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.viewPager, ContentViewPager::class.java)
    }

val Activity.view_indicator: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.view_indicator, View::class.java)
    }

/**
 * The Fragment getters repeat the Activity ones id for id, so the same property names compile for
 * either receiver. The cast is on this, so the Fragment itself must implement ViewOwner; being
 * hosted by an Activity that implements it is not enough.
 */
val Fragment.fl_indicator: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_indicator, FrameLayout::class.java)
    }

val Fragment.tv_add_face: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_add_face, TextView::class.java)
    }

val Fragment.tv_i_know: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_i_know, TextView::class.java)
    }

val Fragment.tv_next_page: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_next_page, TextView::class.java)
    }

/**
 * viewPager is typed as ContentViewPager from the face manager module's ui.view package, not as a
 * framework pager class.
 */
val Fragment.viewPager: ContentViewPager
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.viewPager, ContentViewPager::class.java)
    }

val Fragment.view_indicator: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.view_indicator, View::class.java)
    }

/**
 * These getters are private to this file and are called directly on a ViewOwner, so they skip the
 * cast. They use the same ids and types as the public getters above.
 */
private val ViewOwner.fl_indicator: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_indicator, FrameLayout::class.java)

private val ViewOwner.tv_add_face: TextView
    get() = findViewByIdCached(this, R.id.tv_add_face, TextView::class.java)

private val ViewOwner.tv_i_know: TextView
    get() = findViewByIdCached(this, R.id.tv_i_know, TextView::class.java)

private val ViewOwner.tv_next_page: TextView
    get() = findViewByIdCached(this, R.id.tv_next_page, TextView::class.java)

private val ViewOwner.viewPager: ContentViewPager
    get() = findViewByIdCached(this, R.id.viewPager, ContentViewPager::class.java)

private val ViewOwner.view_indicator: View
    get() = findViewByIdCached(this, R.id.view_indicator, View::class.java)
