/*
 * Exposes the views of one screen as typed Kotlin properties, so callers can write recyclerView or
 * tv_delete instead of calling a lookup with an id and a cast. Each property is a getter with no
 * backing field. Every read calls findViewByIdCached on a ViewOwner, passing a resource id from
 * the facemanager module's R class and the expected Java class, and returns what that call gives.
 * The same twenty ids are declared three times, on ViewOwner, Activity and Fragment receivers. The
 * Activity and Fragment forms first cast the receiver to ViewOwner, so they work only on classes
 * that also implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_no_name_face_fragment

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

/**
 * The ViewOwner forms are private, so only this file can see them. They call findViewByIdCached on
 * the receiver directly, with no cast, and pass that same receiver as the first argument.
 */
private val ViewOwner.barrier: Barrier get() = findViewByIdCached(this, R.id.barrier, Barrier::class.java)

/**
 * On every line the Class argument names the same type the property declares, which is how this
 * getter returns a CheckBox with no cast where it is used.
 */
private val ViewOwner.cb_select_all: CheckBox get() = findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

/**
 * A Guideline is never drawn. It only gives constrained views a line to attach to, so moving it
 * moves every view constrained to it.
 */
private val ViewOwner.delete_guideline: Guideline get() =
        findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

private val ViewOwner.empty_image: ImageView get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

private val ViewOwner.iv_edit: ImageView get() = findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

/**
 * A ConstraintLayout Group holds no children of its own. Setting its visibility applies that
 * visibility to every view it references, so one call on layout_delete shows or hides all of them
 * together.
 */
private val ViewOwner.layout_delete: Group get() = findViewByIdCached(this, R.id.layout_delete, Group::class.java)

private val ViewOwner.ll_delete_bg: View get() = findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

private val ViewOwner.ll_empty: LinearLayout get() = findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

private val ViewOwner.public_appbar: AppBarLayout get() =
        findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val ViewOwner.public_title_shadow_line: View get() =
        findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

private val ViewOwner.public_toolbar: Toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout get() =
        findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: TextView get() =
        findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * SlideRecyclerView comes from the shared commonui library. This getter only finds the view and
 * does no adapter or layout manager setup.
 */
private val ViewOwner.recyclerView: SlideRecyclerView get() =
        findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout get() =
        findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

/**
 * A Barrier has no size of its own. It sits at the edge of whichever referenced view reaches
 * furthest, so views constrained to it shift when those views change size.
 */
private val ViewOwner.top_barrier: Barrier get() = findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

private val ViewOwner.tv_delete: TextView get() = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

private val ViewOwner.tv_edit_cancel: TextView get() = findViewByIdCached(this, R.id.tv_edit_cancel, TextView::class.java)

private val ViewOwner.tv_limit_top_hint: TextView get() =
        findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

private val ViewOwner.tv_no_name: TextView get() = findViewByIdCached(this, R.id.tv_no_name, TextView::class.java)

private val ViewOwner.tv_select_all: TextView get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * In the Activity forms, the cast `this as ViewOwner` is checked at runtime. Reading any of these
 * properties on an Activity that does not implement ViewOwner throws ClassCastException before any
 * lookup runs. The Activity is both the cast receiver and the first argument.
 */
val Activity.barrier: Barrier get() = (this as ViewOwner).findViewByIdCached(this, R.id.barrier, Barrier::class.java)

val Activity.cb_select_all: CheckBox get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

val Activity.delete_guideline: Guideline get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

val Activity.empty_image: ImageView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

val Activity.iv_edit: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

val Activity.layout_delete: Group get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.layout_delete, Group::class.java)

val Activity.ll_delete_bg: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

val Activity.ll_empty: LinearLayout get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

val Activity.public_appbar: AppBarLayout get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Activity.public_nav: ImageView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

val Activity.public_title_shadow_line: View get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

val Activity.public_toolbar: Toolbar get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Activity.public_toolbar_back: FrameLayout get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

val Activity.public_toolbar_title: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

val Activity.recyclerView: SlideRecyclerView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

val Activity.swipe_refresh_layout: SwipeRefreshLayout get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val Activity.top_barrier: Barrier get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

/**
 * Each read runs the getter again, so findViewByIdCached is called on every access. No field in
 * this file keeps the result between reads.
 */
val Activity.tv_delete: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

val Activity.tv_edit_cancel: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_edit_cancel, TextView::class.java)

val Activity.tv_limit_top_hint: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

val Activity.tv_no_name: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_no_name, TextView::class.java)

val Activity.tv_select_all: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * The Fragment forms match the Activity forms id for id. The same cast rule applies, so the
 * Fragment subclass itself, not its host Activity, must implement ViewOwner.
 */
val Fragment.barrier: Barrier get() = (this as ViewOwner).findViewByIdCached(this, R.id.barrier, Barrier::class.java)

val Fragment.cb_select_all: CheckBox get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

val Fragment.delete_guideline: Guideline get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

val Fragment.empty_image: ImageView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

val Fragment.iv_edit: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

/**
 * This is the same Group as the Activity's layout_delete. Changing its visibility from a Fragment
 * changes all the views it references at once.
 */
val Fragment.layout_delete: Group get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.layout_delete, Group::class.java)

val Fragment.ll_delete_bg: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

val Fragment.ll_empty: LinearLayout get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

val Fragment.public_appbar: AppBarLayout get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Fragment.public_nav: ImageView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

val Fragment.public_title_shadow_line: View get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

val Fragment.public_toolbar: Toolbar get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Fragment.public_toolbar_back: FrameLayout get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

val Fragment.public_toolbar_title: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * The declared type is non-null, so callers can chain calls on it, such as setting an adapter,
 * without a safe call.
 */
val Fragment.recyclerView: SlideRecyclerView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

/**
 * The property is typed as SwipeRefreshLayout, so callers reach isRefreshing and
 * setOnRefreshListener directly.
 */
val Fragment.swipe_refresh_layout: SwipeRefreshLayout get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val Fragment.top_barrier: Barrier get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

val Fragment.tv_delete: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

val Fragment.tv_edit_cancel: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_edit_cancel, TextView::class.java)

val Fragment.tv_limit_top_hint: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

val Fragment.tv_no_name: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_no_name, TextView::class.java)

/**
 * Adding a view means adding one property to each of the three receiver groups, each with the
 * matching R.id and class, as every id in this file has.
 */
val Fragment.tv_select_all: TextView get() =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)
