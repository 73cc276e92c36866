/*
 * Lets an Activity or a Fragment reach eight views of one layout as typed properties: a
 * LinearLayout, FrameLayout, ImageView, ConstraintLayout, TabRecycleView, TitleBar, TextView and
 * ViewPager2. Each public getter casts its receiver to ViewOwner and calls findViewByIdCached on
 * it, passing the owner, the id and the expected class. The private ViewOwner versions call the
 * same method with this as the owner. The Activity and Fragment sets mirror each other, so a new
 * id needs a getter in all three groups to be reachable the same way.
 */
package kotlinx.android.synthetic.main.lm_rm_extra_fragment_device_main

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.tabrecycleview.TabRecycleView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These are private, so only this file can use them, and they take the ViewOwner directly with no
 * cast.
 */
private val ViewOwner.control_root: LinearLayout
    get() = findViewByIdCached(this, R.id.control_root, LinearLayout::class.java)

private val ViewOwner.fl_fragment_container: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_fragment_container, FrameLayout::class.java)

private val ViewOwner.iv_empty_data: ImageView
    get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

private val ViewOwner.layout_no_data: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_no_data, ConstraintLayout::class.java)

/**
 * TabRecycleView, and TitleBar below, come from the app's common UI package, so the id must name a
 * view of that kind for the class argument to match.
 */
private val ViewOwner.tab_function: TabRecycleView
    get() = findViewByIdCached(this, R.id.tab_function, TabRecycleView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

private val ViewOwner.vp_fragment: ViewPager2
    get() = findViewByIdCached(this, R.id.vp_fragment, ViewPager2::class.java)

/**
 * A receiver that is not a ViewOwner makes the as cast throw ClassCastException before any lookup
 * runs.
 */
val Activity.control_root: LinearLayout
    get() {
        val owner = this as ViewOwner
        // The owner is passed both as the receiver and as the first argument, matching the private
        // getters, where this fills both places.
        return owner.findViewByIdCached(owner, R.id.control_root, LinearLayout::class.java)
    }

val Activity.fl_fragment_container: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_fragment_container, FrameLayout::class.java)
    }

val Activity.iv_empty_data: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_empty_data, ImageView::class.java)
    }

val Activity.layout_no_data: ConstraintLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_no_data, ConstraintLayout::class.java)
    }

val Activity.tab_function: TabRecycleView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tab_function, TabRecycleView::class.java)
    }

val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Activity.tv_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
    }

/**
 * ViewPager2 is requested by its own class, and the getter does no setup on the pager it returns.
 */
val Activity.vp_fragment: ViewPager2
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.vp_fragment, ViewPager2::class.java)
    }

/**
 * The Fragment getters repeat the Activity ones, so a Fragment that is not a ViewOwner fails the
 * same cast, and as extension properties they resolve statically by receiver type.
 */
val Fragment.control_root: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.control_root, LinearLayout::class.java)
    }

val Fragment.fl_fragment_container: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_fragment_container, FrameLayout::class.java)
    }

val Fragment.iv_empty_data: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_empty_data, ImageView::class.java)
    }

val Fragment.layout_no_data: ConstraintLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_no_data, ConstraintLayout::class.java)
    }

val Fragment.tab_function: TabRecycleView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tab_function, TabRecycleView::class.java)
    }

val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Fragment.tv_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
    }

/**
 * This is the last mirror of the Activity set, and its id and class must stay in step with the
 * Activity vp_fragment above.
 */
val Fragment.vp_fragment: ViewPager2
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.vp_fragment, ViewPager2::class.java)
    }
