/*
 * Exposes the widgets of one layout as extension properties on Activity and Fragment, each looked
 * up by an id from this module's R. Each Activity and Fragment getter casts its receiver to
 * ViewOwner and calls findViewByIdCached on it. It passes that owner again as the first argument,
 * followed by the id and the expected widget class. A private set of getters on ViewOwner makes
 * the same call without a cast. Each set covers the same thirteen ids, so adding or renaming a
 * widget means editing all three sets.
 */
package kotlinx.android.synthetic.main.access_fragment_matter_guide

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

/**
 * Private, so only code in this file can read it; the ViewOwner receiver is also passed as the
 * first argument of findViewByIdCached.
 */
private val ViewOwner.iv_guide: ImageView
    get() = findViewByIdCached(this, R.id.iv_guide, ImageView::class.java)

private val ViewOwner.layout_check_device: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_check_device, LinearLayout::class.java)

private val ViewOwner.layout_check_notice: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_check_notice, LinearLayout::class.java)

private val ViewOwner.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * The class asked for is the androidx.appcompat Toolbar, not the framework android.widget.Toolbar,
 * and the getter's type matches it.
 */
private val ViewOwner.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Typed as RxTextView from commonui rather than a plain TextView, so callers get that subclass
 * directly without a cast of their own.
 */
private val ViewOwner.tv_bottom: RxTextView
    get() = findViewByIdCached(this, R.id.tv_bottom, RxTextView::class.java)

private val ViewOwner.tv_content: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_lab: TextView
    get() = findViewByIdCached(this, R.id.tv_lab, TextView::class.java)

private val ViewOwner.tv_notice_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_notice_hint, TextView::class.java)

private val ViewOwner.tv_notice_title: TextView
    get() = findViewByIdCached(this, R.id.tv_notice_title, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Extension properties have no backing field, so each read of this getter runs the cast and the
 * findViewByIdCached call again.
 */
val Activity.iv_guide: ImageView
    get() {
        // Precondition: the Activity must implement ViewOwner; otherwise this unchecked cast
        // throws ClassCastException before any lookup runs.
        val viewOwner = this as ViewOwner
        // Returns what findViewByIdCached gives for R.id.iv_guide and ImageView, using the same
        // owner-as-receiver-and-argument shape as the private getters.
        return viewOwner.findViewByIdCached(viewOwner, R.id.iv_guide, android.widget.ImageView::class.java)
    }

val Activity.layout_check_device: LinearLayout
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.layout_check_device, android.widget.LinearLayout::class.java)
    }

val Activity.layout_check_notice: LinearLayout
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.layout_check_notice, android.widget.LinearLayout::class.java)
    }

val Activity.public_nav: ImageView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.public_nav, android.widget.ImageView::class.java)
    }

/**
 * The androidx Toolbar class is passed here, matching the declared type of the property.
 */
val Activity.public_toolbar: Toolbar
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
    }

val Activity.public_toolbar_back: FrameLayout
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_back, android.widget.FrameLayout::class.java)
    }

val Activity.public_toolbar_title: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_title, android.widget.TextView::class.java)
    }

/**
 * The RxTextView class passed here must agree with the property type, since the result is returned
 * as RxTextView.
 */
val Activity.tv_bottom: RxTextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_bottom, com.drabevan.commonui.layout.RxTextView::class.java)
    }

val Activity.tv_content: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_content, android.widget.TextView::class.java)
    }

val Activity.tv_lab: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_lab, android.widget.TextView::class.java)
    }

val Activity.tv_notice_hint: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_notice_hint, android.widget.TextView::class.java)
    }

val Activity.tv_notice_title: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_notice_title, android.widget.TextView::class.java)
    }

val Activity.tv_title: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_title, android.widget.TextView::class.java)
    }

/**
 * These Fragment getters repeat the Activity set id for id. The cast applies to the Fragment
 * object itself, not to its view, so the Fragment class must implement ViewOwner.
 */
val Fragment.iv_guide: ImageView
    get() {
        // A Fragment that is not a ViewOwner throws ClassCastException here on any read of these
        // properties.
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.iv_guide, android.widget.ImageView::class.java)
    }

val Fragment.layout_check_device: LinearLayout
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.layout_check_device, android.widget.LinearLayout::class.java)
    }

val Fragment.layout_check_notice: LinearLayout
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.layout_check_notice, android.widget.LinearLayout::class.java)
    }

val Fragment.public_nav: ImageView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.public_nav, android.widget.ImageView::class.java)
    }

val Fragment.public_toolbar: Toolbar
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
    }

val Fragment.public_toolbar_back: FrameLayout
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_back, android.widget.FrameLayout::class.java)
    }

val Fragment.public_toolbar_title: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_title, android.widget.TextView::class.java)
    }

/**
 * Same RxTextView typing as the Activity and private getters for tv_bottom.
 */
val Fragment.tv_bottom: RxTextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_bottom, com.drabevan.commonui.layout.RxTextView::class.java)
    }

val Fragment.tv_content: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_content, android.widget.TextView::class.java)
    }

val Fragment.tv_lab: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_lab, android.widget.TextView::class.java)
    }

val Fragment.tv_notice_hint: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_notice_hint, android.widget.TextView::class.java)
    }

val Fragment.tv_notice_title: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_notice_title, android.widget.TextView::class.java)
    }

/**
 * Last of the thirteen Fragment getters; a new id in the layout needs a matching getter in the
 * Activity, Fragment and private ViewOwner sets.
 */
val Fragment.tv_title: TextView
    get() {
        val viewOwner = this as ViewOwner
        return viewOwner.findViewByIdCached(viewOwner, R.id.tv_title, android.widget.TextView::class.java)
    }
