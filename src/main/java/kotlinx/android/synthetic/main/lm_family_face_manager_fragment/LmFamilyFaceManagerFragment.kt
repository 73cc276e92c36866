/*
 * Gives Activity and Fragment code typed access to the views of one layout, each found by its
 * resource id. Each private ViewOwner extension passes the owner, an id from the module's R class
 * and the expected view class to findViewByIdCached, and returns the result as that class. The
 * public Activity and Fragment extensions only cast their receiver to ViewOwner and call the
 * private extension of the same name, so both sets share one lookup per view. Calling any of them
 * on a receiver that does not implement ViewOwner throws a ClassCastException at the cast, before
 * any lookup runs.
 */
package kotlinx.android.synthetic.main.lm_family_face_manager_fragment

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

/*
 * Cached view lookups for the views of the lm_family_face_manager_fragment layout.
 * The Activity and Fragment accessors expect their receiver to implement the Kace view cache.
 */

private fun ViewOwner.getBarrier(): Barrier = findViewByIdCached(this, R.id.barrier, Barrier::class.java)

/**
 * The class passed to the lookup and the declared return type are both CheckBox. If the view's
 * type in the layout changes, both must change together, because callers rely on the return type.
 */
private fun ViewOwner.getCb_select_all(): CheckBox = findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

/**
 * Guideline, like the two Barrier accessors, returns a ConstraintLayout helper that positions
 * other views and is not drawn itself, rather than a visible widget.
 */
private fun ViewOwner.getDelete_guideline(): Guideline = findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

private fun ViewOwner.getEmpty_image(): ImageView = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

private fun ViewOwner.getFl_empty(): FrameLayout = findViewByIdCached(this, R.id.fl_empty, FrameLayout::class.java)

private fun ViewOwner.getIv_edit(): ImageView = findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

private fun ViewOwner.getIv_list(): ImageView = findViewByIdCached(this, R.id.iv_list, ImageView::class.java)

/**
 * A ConstraintLayout Group applies its visibility to the views it references. Changing visibility
 * on the returned Group therefore shows or hides that whole set at once, not a single widget.
 */
private fun ViewOwner.getLayout_delete(): Group = findViewByIdCached(this, R.id.layout_delete, Group::class.java)

/**
 * Declared as plain View, so callers see only View members. Reaching a more specific API would
 * mean narrowing both the class argument and the return type.
 */
private fun ViewOwner.getLl_delete_bg(): View = findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

private fun ViewOwner.getLl_empty(): LinearLayout = findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

private fun ViewOwner.getPublic_appbar(): AppBarLayout = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private fun ViewOwner.getPublic_nav(): ImageView = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private fun ViewOwner.getPublic_title_shadow_line(): View = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

private fun ViewOwner.getPublic_toolbar(): Toolbar = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private fun ViewOwner.getPublic_toolbar_back(): FrameLayout = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private fun ViewOwner.getPublic_toolbar_title(): TextView = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * SlideRecyclerView is passed as the class, so callers get that type directly and need no cast of
 * their own.
 */
private fun ViewOwner.getRecyclerView(): SlideRecyclerView = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private fun ViewOwner.getSwipe_refresh_layout(): SwipeRefreshLayout = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

/**
 * A second Barrier in the same layout, told apart from the one in getBarrier only by its id.
 */
private fun ViewOwner.getTop_barrier(): Barrier = findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

private fun ViewOwner.getTv_add_and_import(): TextView = findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)

private fun ViewOwner.getTv_add_face_tips(): TextView = findViewByIdCached(this, R.id.tv_add_face_tips, TextView::class.java)

private fun ViewOwner.getTv_delete(): TextView = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

private fun ViewOwner.getTv_edit_cancel(): TextView = findViewByIdCached(this, R.id.tv_edit_cancel, TextView::class.java)

private fun ViewOwner.getTv_has_name(): TextView = findViewByIdCached(this, R.id.tv_has_name, TextView::class.java)

private fun ViewOwner.getTv_has_no_name_tip(): TextView = findViewByIdCached(this, R.id.tv_has_no_name_tip, TextView::class.java)

private fun ViewOwner.getTv_limit_top_hint(): TextView = findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

/**
 * The private ViewOwner accessors end here; the Activity and Fragment blocks below repeat every
 * name once each.
 */
private fun ViewOwner.getTv_select_all(): TextView = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * The cast makes this call resolve to the private ViewOwner extension. Without it, the Activity
 * receiver would pick this same function again and recurse without end.
 */
fun Activity.getBarrier(): Barrier = (this as ViewOwner).getBarrier()

/**
 * Each Activity accessor follows that same cast-and-delegate pattern, so the receiver Activity
 * must implement ViewOwner for any of them to work.
 */
fun Activity.getCb_select_all(): CheckBox = (this as ViewOwner).getCb_select_all()

fun Activity.getDelete_guideline(): Guideline = (this as ViewOwner).getDelete_guideline()

fun Activity.getEmpty_image(): ImageView = (this as ViewOwner).getEmpty_image()

fun Activity.getFl_empty(): FrameLayout = (this as ViewOwner).getFl_empty()

fun Activity.getIv_edit(): ImageView = (this as ViewOwner).getIv_edit()

fun Activity.getIv_list(): ImageView = (this as ViewOwner).getIv_list()

fun Activity.getLayout_delete(): Group = (this as ViewOwner).getLayout_delete()

fun Activity.getLl_delete_bg(): View = (this as ViewOwner).getLl_delete_bg()

fun Activity.getLl_empty(): LinearLayout = (this as ViewOwner).getLl_empty()

fun Activity.getPublic_appbar(): AppBarLayout = (this as ViewOwner).getPublic_appbar()

fun Activity.getPublic_nav(): ImageView = (this as ViewOwner).getPublic_nav()

fun Activity.getPublic_title_shadow_line(): View = (this as ViewOwner).getPublic_title_shadow_line()

fun Activity.getPublic_toolbar(): Toolbar = (this as ViewOwner).getPublic_toolbar()

fun Activity.getPublic_toolbar_back(): FrameLayout = (this as ViewOwner).getPublic_toolbar_back()

fun Activity.getPublic_toolbar_title(): TextView = (this as ViewOwner).getPublic_toolbar_title()

/**
 * The result keeps the SlideRecyclerView type returned by the private extension, with no further
 * cast on the Activity side.
 */
fun Activity.getRecyclerView(): SlideRecyclerView = (this as ViewOwner).getRecyclerView()

fun Activity.getSwipe_refresh_layout(): SwipeRefreshLayout = (this as ViewOwner).getSwipe_refresh_layout()

fun Activity.getTop_barrier(): Barrier = (this as ViewOwner).getTop_barrier()

fun Activity.getTv_add_and_import(): TextView = (this as ViewOwner).getTv_add_and_import()

fun Activity.getTv_add_face_tips(): TextView = (this as ViewOwner).getTv_add_face_tips()

fun Activity.getTv_delete(): TextView = (this as ViewOwner).getTv_delete()

fun Activity.getTv_edit_cancel(): TextView = (this as ViewOwner).getTv_edit_cancel()

fun Activity.getTv_has_name(): TextView = (this as ViewOwner).getTv_has_name()

fun Activity.getTv_has_no_name_tip(): TextView = (this as ViewOwner).getTv_has_no_name_tip()

fun Activity.getTv_limit_top_hint(): TextView = (this as ViewOwner).getTv_limit_top_hint()

/**
 * The last Activity accessor; any view added to the layout needs a private extension plus one
 * Activity and one Fragment wrapper to be reachable from both receivers.
 */
fun Activity.getTv_select_all(): TextView = (this as ViewOwner).getTv_select_all()

/**
 * The Fragment accessors use androidx Fragment as the receiver and the same cast, so the concrete
 * Fragment subclass must implement ViewOwner. The call again resolves to the private extension
 * only because of that cast.
 */
fun Fragment.getBarrier(): Barrier = (this as ViewOwner).getBarrier()

fun Fragment.getCb_select_all(): CheckBox = (this as ViewOwner).getCb_select_all()

fun Fragment.getDelete_guideline(): Guideline = (this as ViewOwner).getDelete_guideline()

fun Fragment.getEmpty_image(): ImageView = (this as ViewOwner).getEmpty_image()

fun Fragment.getFl_empty(): FrameLayout = (this as ViewOwner).getFl_empty()

fun Fragment.getIv_edit(): ImageView = (this as ViewOwner).getIv_edit()

fun Fragment.getIv_list(): ImageView = (this as ViewOwner).getIv_list()

/**
 * Returns the same Group as the Activity version, so visibility changes made through it apply to
 * every view the Group references.
 */
fun Fragment.getLayout_delete(): Group = (this as ViewOwner).getLayout_delete()

fun Fragment.getLl_delete_bg(): View = (this as ViewOwner).getLl_delete_bg()

fun Fragment.getLl_empty(): LinearLayout = (this as ViewOwner).getLl_empty()

fun Fragment.getPublic_appbar(): AppBarLayout = (this as ViewOwner).getPublic_appbar()

fun Fragment.getPublic_nav(): ImageView = (this as ViewOwner).getPublic_nav()

fun Fragment.getPublic_title_shadow_line(): View = (this as ViewOwner).getPublic_title_shadow_line()

fun Fragment.getPublic_toolbar(): Toolbar = (this as ViewOwner).getPublic_toolbar()

fun Fragment.getPublic_toolbar_back(): FrameLayout = (this as ViewOwner).getPublic_toolbar_back()

fun Fragment.getPublic_toolbar_title(): TextView = (this as ViewOwner).getPublic_toolbar_title()

/**
 * Same lookup as the Activity variant; only the receiver type and the cast source differ.
 */
fun Fragment.getRecyclerView(): SlideRecyclerView = (this as ViewOwner).getRecyclerView()

fun Fragment.getSwipe_refresh_layout(): SwipeRefreshLayout = (this as ViewOwner).getSwipe_refresh_layout()

fun Fragment.getTop_barrier(): Barrier = (this as ViewOwner).getTop_barrier()

fun Fragment.getTv_add_and_import(): TextView = (this as ViewOwner).getTv_add_and_import()

fun Fragment.getTv_add_face_tips(): TextView = (this as ViewOwner).getTv_add_face_tips()

fun Fragment.getTv_delete(): TextView = (this as ViewOwner).getTv_delete()

fun Fragment.getTv_edit_cancel(): TextView = (this as ViewOwner).getTv_edit_cancel()

fun Fragment.getTv_has_name(): TextView = (this as ViewOwner).getTv_has_name()

fun Fragment.getTv_has_no_name_tip(): TextView = (this as ViewOwner).getTv_has_no_name_tip()

fun Fragment.getTv_limit_top_hint(): TextView = (this as ViewOwner).getTv_limit_top_hint()

/**
 * The last Fragment accessor mirrors the private getTv_select_all one for one; renaming any
 * accessor means renaming all three variants together, since each public wrapper calls the private
 * one by name.
 */
fun Fragment.getTv_select_all(): TextView = (this as ViewOwner).getTv_select_all()
