/*
 * Gives typed access to the views of one layout by resource id, as Kotlin extension properties. A
 * private set on ViewOwner does the real work: each getter passes its R.id constant and the
 * expected view class to findViewByIdCached on the owner. Two internal sets with the same names,
 * one on Activity and one on Fragment, cast the receiver to ViewOwner and forward to that private
 * set. That way both kinds of screen read views through one lookup path. Any Activity or Fragment
 * that uses these properties must itself implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_face_car_manager_fragment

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
 * Each getter runs the lookup again on every read, because an extension property has no backing
 * field to hold the view; any reuse happens inside findViewByIdCached. The class argument must
 * name the type the id has in the layout, since the result is typed as that class.
 */
private val ViewOwner.barrier: Barrier
	inline get() = findViewByIdCached(this, R.id.barrier, Barrier::class.java)

/**
 * Being private, this ViewOwner layer is reachable only through the Activity and Fragment
 * forwarders below. Both layers are inline, so each read compiles into a direct findViewByIdCached
 * call where it is used.
 */
private val ViewOwner.cb_select_all: CheckBox
	inline get() = findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

/**
 * A Guideline, like the Barrier above, is a ConstraintLayout helper that positions other views and
 * draws nothing itself; it is looked up here like any other view.
 */
private val ViewOwner.delete_guideline: Guideline
	inline get() = findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

private val ViewOwner.empty_image: ImageView
	inline get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

private val ViewOwner.iv_faq: ImageView
	inline get() = findViewByIdCached(this, R.id.iv_faq, ImageView::class.java)

/**
 * A ConstraintLayout Group applies its visibility to every view it references, so setting the
 * visibility of layout_delete shows or hides all of those views together.
 */
private val ViewOwner.layout_delete: Group
	inline get() = findViewByIdCached(this, R.id.layout_delete, Group::class.java)

/**
 * ll_delete_bg is typed as plain View, so callers get only View members unless they cast; a
 * narrower type here would need a view of that class behind the id.
 */
private val ViewOwner.ll_delete_bg: View
	inline get() = findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

private val ViewOwner.ll_empty: LinearLayout
	inline get() = findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

private val ViewOwner.public_appbar: AppBarLayout
	inline get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView
	inline get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val ViewOwner.public_toolbar: Toolbar
	inline get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
	inline get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: TextView
	inline get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * The declared type is SlideRecyclerView, so the view behind this id in the layout must be of that
 * class for the typed result to hold.
 */
private val ViewOwner.recyclerView: SlideRecyclerView
	inline get() = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private val ViewOwner.shadow_line: View
	inline get() = findViewByIdCached(this, R.id.shadow_line, View::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
	inline get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.top_barrier: Barrier
	inline get() = findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

private val ViewOwner.tv_add_and_import: TextView
	inline get() = findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)

private val ViewOwner.tv_add_face_tips: TextView
	inline get() = findViewByIdCached(this, R.id.tv_add_face_tips, TextView::class.java)

private val ViewOwner.tv_delete: TextView
	inline get() = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

private val ViewOwner.tv_edit: TextView
	inline get() = findViewByIdCached(this, R.id.tv_edit, TextView::class.java)

private val ViewOwner.tv_has_name: TextView
	inline get() = findViewByIdCached(this, R.id.tv_has_name, TextView::class.java)

private val ViewOwner.tv_import_from_account: TextView
	inline get() = findViewByIdCached(this, R.id.tv_import_from_account, TextView::class.java)

private val ViewOwner.tv_limit_hint: TextView
	inline get() = findViewByIdCached(this, R.id.tv_limit_hint, TextView::class.java)

private val ViewOwner.tv_limit_top_hint: TextView
	inline get() = findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

private val ViewOwner.tv_no_name: TextView
	inline get() = findViewByIdCached(this, R.id.tv_no_name, TextView::class.java)

private val ViewOwner.tv_select_all: TextView
	inline get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

private val ViewOwner.tv_tips: TextView
	inline get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * The cast changes the receiver's static type to ViewOwner, so the name on the right resolves to
 * the private ViewOwner getter and not back to this Activity property; without the cast the getter
 * would call itself. If the Activity does not implement ViewOwner, the cast throws
 * ClassCastException on the first read.
 */
internal val Activity.barrier: Barrier
	inline get() = (this as ViewOwner).barrier

internal val Activity.cb_select_all: CheckBox
	inline get() = (this as ViewOwner).cb_select_all

internal val Activity.delete_guideline: Guideline
	inline get() = (this as ViewOwner).delete_guideline

internal val Activity.empty_image: ImageView
	inline get() = (this as ViewOwner).empty_image

internal val Activity.iv_faq: ImageView
	inline get() = (this as ViewOwner).iv_faq

internal val Activity.layout_delete: Group
	inline get() = (this as ViewOwner).layout_delete

internal val Activity.ll_delete_bg: View
	inline get() = (this as ViewOwner).ll_delete_bg

internal val Activity.ll_empty: LinearLayout
	inline get() = (this as ViewOwner).ll_empty

internal val Activity.public_appbar: AppBarLayout
	inline get() = (this as ViewOwner).public_appbar

internal val Activity.public_nav: ImageView
	inline get() = (this as ViewOwner).public_nav

internal val Activity.public_toolbar: Toolbar
	inline get() = (this as ViewOwner).public_toolbar

internal val Activity.public_toolbar_back: FrameLayout
	inline get() = (this as ViewOwner).public_toolbar_back

internal val Activity.public_toolbar_title: TextView
	inline get() = (this as ViewOwner).public_toolbar_title

/**
 * Like every Activity forwarder here, this one adds nothing beyond the cast. A change to how a
 * view is found therefore belongs in the matching private ViewOwner getter, and it reaches
 * Activity and Fragment callers at once.
 */
internal val Activity.recyclerView: SlideRecyclerView
	inline get() = (this as ViewOwner).recyclerView

internal val Activity.shadow_line: View
	inline get() = (this as ViewOwner).shadow_line

internal val Activity.swipe_refresh_layout: SwipeRefreshLayout
	inline get() = (this as ViewOwner).swipe_refresh_layout

internal val Activity.top_barrier: Barrier
	inline get() = (this as ViewOwner).top_barrier

internal val Activity.tv_add_and_import: TextView
	inline get() = (this as ViewOwner).tv_add_and_import

internal val Activity.tv_add_face_tips: TextView
	inline get() = (this as ViewOwner).tv_add_face_tips

internal val Activity.tv_delete: TextView
	inline get() = (this as ViewOwner).tv_delete

internal val Activity.tv_edit: TextView
	inline get() = (this as ViewOwner).tv_edit

internal val Activity.tv_has_name: TextView
	inline get() = (this as ViewOwner).tv_has_name

internal val Activity.tv_import_from_account: TextView
	inline get() = (this as ViewOwner).tv_import_from_account

internal val Activity.tv_limit_hint: TextView
	inline get() = (this as ViewOwner).tv_limit_hint

internal val Activity.tv_limit_top_hint: TextView
	inline get() = (this as ViewOwner).tv_limit_top_hint

internal val Activity.tv_no_name: TextView
	inline get() = (this as ViewOwner).tv_no_name

internal val Activity.tv_select_all: TextView
	inline get() = (this as ViewOwner).tv_select_all

internal val Activity.tv_tips: TextView
	inline get() = (this as ViewOwner).tv_tips

/**
 * The Fragment set mirrors the Activity set name for name and type for type, and the same cast
 * rule applies. The lookup uses the Fragment itself as owner, not its host Activity.
 */
internal val Fragment.barrier: Barrier
	inline get() = (this as ViewOwner).barrier

internal val Fragment.cb_select_all: CheckBox
	inline get() = (this as ViewOwner).cb_select_all

internal val Fragment.delete_guideline: Guideline
	inline get() = (this as ViewOwner).delete_guideline

internal val Fragment.empty_image: ImageView
	inline get() = (this as ViewOwner).empty_image

internal val Fragment.iv_faq: ImageView
	inline get() = (this as ViewOwner).iv_faq

internal val Fragment.layout_delete: Group
	inline get() = (this as ViewOwner).layout_delete

internal val Fragment.ll_delete_bg: View
	inline get() = (this as ViewOwner).ll_delete_bg

internal val Fragment.ll_empty: LinearLayout
	inline get() = (this as ViewOwner).ll_empty

internal val Fragment.public_appbar: AppBarLayout
	inline get() = (this as ViewOwner).public_appbar

internal val Fragment.public_nav: ImageView
	inline get() = (this as ViewOwner).public_nav

internal val Fragment.public_toolbar: Toolbar
	inline get() = (this as ViewOwner).public_toolbar

internal val Fragment.public_toolbar_back: FrameLayout
	inline get() = (this as ViewOwner).public_toolbar_back

internal val Fragment.public_toolbar_title: TextView
	inline get() = (this as ViewOwner).public_toolbar_title

/**
 * Adding a view to this layout takes three matching entries: a private ViewOwner getter with the
 * id and class, plus an Activity forwarder and a Fragment forwarder with the same name and type.
 */
internal val Fragment.recyclerView: SlideRecyclerView
	inline get() = (this as ViewOwner).recyclerView

internal val Fragment.shadow_line: View
	inline get() = (this as ViewOwner).shadow_line

internal val Fragment.swipe_refresh_layout: SwipeRefreshLayout
	inline get() = (this as ViewOwner).swipe_refresh_layout

internal val Fragment.top_barrier: Barrier
	inline get() = (this as ViewOwner).top_barrier

internal val Fragment.tv_add_and_import: TextView
	inline get() = (this as ViewOwner).tv_add_and_import

internal val Fragment.tv_add_face_tips: TextView
	inline get() = (this as ViewOwner).tv_add_face_tips

internal val Fragment.tv_delete: TextView
	inline get() = (this as ViewOwner).tv_delete

internal val Fragment.tv_edit: TextView
	inline get() = (this as ViewOwner).tv_edit

internal val Fragment.tv_has_name: TextView
	inline get() = (this as ViewOwner).tv_has_name

internal val Fragment.tv_import_from_account: TextView
	inline get() = (this as ViewOwner).tv_import_from_account

internal val Fragment.tv_limit_hint: TextView
	inline get() = (this as ViewOwner).tv_limit_hint

internal val Fragment.tv_limit_top_hint: TextView
	inline get() = (this as ViewOwner).tv_limit_top_hint

internal val Fragment.tv_no_name: TextView
	inline get() = (this as ViewOwner).tv_no_name

internal val Fragment.tv_select_all: TextView
	inline get() = (this as ViewOwner).tv_select_all

/**
 * Like all the forwarders, this one is internal, so these view names are visible only inside the
 * same module.
 */
internal val Fragment.tv_tips: TextView
	inline get() = (this as ViewOwner).tv_tips
