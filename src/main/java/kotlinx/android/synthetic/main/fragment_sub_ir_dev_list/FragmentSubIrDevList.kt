/*
 * Gives the IR sub-device list screen typed access to its child views from an Activity or a
 * Fragment. Each public getter casts its receiver to ViewOwner and calls findViewByIdCached with
 * that owner, a layout id and the expected class. The private ViewOwner getters make the same call
 * with the owner as implicit receiver. Nothing is stored here, and the lookup runs on every read.
 */
package kotlinx.android.synthetic.main.fragment_sub_ir_dev_list

import android.app.Activity
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * 红外子设备列表页面的视图点
 */

private val ViewOwner.cl_root_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

private val ViewOwner.ll_bottom_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_bottom_layout, LinearLayout::class.java)

private val ViewOwner.ll_empty_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_empty_layout, LinearLayout::class.java)

private val ViewOwner.rv_ir_list: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.rv_ir_list, SlideRecyclerView::class.java)

private val ViewOwner.space_bottom: Space
    get() = findViewByIdCached(this, R.id.space_bottom, Space::class.java)

private val ViewOwner.space_top: Space
    get() = findViewByIdCached(this, R.id.space_top, Space::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)


val Activity.cl_root_layout: ConstraintLayout
    get() {
        // The cast is only checked at runtime: if the Activity does not implement ViewOwner, any
        // read of this property throws ClassCastException, not the start of the activity.
        val owner = this as ViewOwner
        // The owner is both the receiver and the first argument, so findViewByIdCached gets the
        // same object twice; the class argument fixes the returned type as ConstraintLayout.
        return owner.findViewByIdCached(owner, R.id.cl_root_layout, ConstraintLayout::class.java)
    }

val Fragment.cl_root_layout: ConstraintLayout
    get() {
        // The cast is on the Fragment itself, so implementing ViewOwner only in the host Activity
        // is not enough for this getter.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cl_root_layout, ConstraintLayout::class.java)
    }

/**
 * Activity and Fragment getters come in pairs with identical bodies, so a new view needs both
 * added, with the same id and class in each.
 */
val Activity.ll_bottom_layout: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_bottom_layout, LinearLayout::class.java)
    }

val Fragment.ll_bottom_layout: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_bottom_layout, LinearLayout::class.java)
    }

val Activity.ll_empty_layout: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_empty_layout, LinearLayout::class.java)
    }

val Fragment.ll_empty_layout: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_empty_layout, LinearLayout::class.java)
    }

val Activity.rv_ir_list: SlideRecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rv_ir_list, SlideRecyclerView::class.java)
    }

val Fragment.rv_ir_list: SlideRecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rv_ir_list, SlideRecyclerView::class.java)
    }

val Activity.space_bottom: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_bottom, Space::class.java)
    }

val Fragment.space_bottom: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_bottom, Space::class.java)
    }

val Activity.space_top: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_top, Space::class.java)
    }

val Fragment.space_top: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_top, Space::class.java)
    }

/**
 * The swipe_refresh_layout getters in these files must keep this id and class in step, or one name
 * gives different widgets depending on the receiver.
 */
val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
    }

val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
    }

val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

/**
 * Fragment and Activity getters named title_bar resolve by receiver type, so they do not clash
 * with the View-receiver title_bar of the view packages when both are imported.
 */
val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }
