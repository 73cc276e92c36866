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
import com.cytavel.kace.a
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

/*
 * Cached view lookups for the views of the lm_family_face_manager_fragment layout.
 * The Activity and Fragment accessors expect their receiver to implement the Kace view cache.
 */

private fun a.getBarrier(): Barrier = findViewByIdCached(this, R.id.barrier, Barrier::class.java)

/**
 * The class argument and the declared return type go together: if a view's type changes in the
 * layout, both must change in its accessor, and in the public Activity and Fragment overloads
 * further down.
 */
private fun a.getCb_select_all(): CheckBox = findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

private fun a.getDelete_guideline(): Guideline = findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

private fun a.getEmpty_image(): ImageView = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

private fun a.getFl_empty(): FrameLayout = findViewByIdCached(this, R.id.fl_empty, FrameLayout::class.java)

private fun a.getIv_edit(): ImageView = findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

private fun a.getIv_list(): ImageView = findViewByIdCached(this, R.id.iv_list, ImageView::class.java)

/**
 * This is a ConstraintLayout Group, not a container. Changing its visibility applies to every view
 * it references, while its own children list stays empty.
 */
private fun a.getLayout_delete(): Group = findViewByIdCached(this, R.id.layout_delete, Group::class.java)

private fun a.getLl_delete_bg(): View = findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

private fun a.getLl_empty(): LinearLayout = findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

private fun a.getPublic_appbar(): AppBarLayout = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private fun a.getPublic_nav(): ImageView = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private fun a.getPublic_title_shadow_line(): View = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

private fun a.getPublic_toolbar(): Toolbar = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private fun a.getPublic_toolbar_back(): FrameLayout = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private fun a.getPublic_toolbar_title(): TextView = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * This is typed as SlideRecyclerView, not RecyclerView, so callers can reach its slide-specific
 * members without casting again.
 */
private fun a.getRecyclerView(): SlideRecyclerView = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private fun a.getSwipe_refresh_layout(): SwipeRefreshLayout = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private fun a.getTop_barrier(): Barrier = findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

private fun a.getTv_add_and_import(): TextView = findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)

private fun a.getTv_add_face_tips(): TextView = findViewByIdCached(this, R.id.tv_add_face_tips, TextView::class.java)

private fun a.getTv_delete(): TextView = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

private fun a.getTv_edit_cancel(): TextView = findViewByIdCached(this, R.id.tv_edit_cancel, TextView::class.java)

private fun a.getTv_has_name(): TextView = findViewByIdCached(this, R.id.tv_has_name, TextView::class.java)

private fun a.getTv_has_no_name_tip(): TextView = findViewByIdCached(this, R.id.tv_has_no_name_tip, TextView::class.java)

private fun a.getTv_limit_top_hint(): TextView = findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

private fun a.getTv_select_all(): TextView = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

/**
 * The cast is unchecked: an Activity that does not implement a throws ClassCastException on the
 * first call, not at compile time. Because the cast gives the receiver the static type a, the call
 * resolves to the private overload above rather than back to this function, so it never recurses.
 */
fun Activity.getBarrier(): Barrier = (this as a).getBarrier()

fun Activity.getCb_select_all(): CheckBox = (this as a).getCb_select_all()

fun Activity.getDelete_guideline(): Guideline = (this as a).getDelete_guideline()

fun Activity.getEmpty_image(): ImageView = (this as a).getEmpty_image()

fun Activity.getFl_empty(): FrameLayout = (this as a).getFl_empty()

fun Activity.getIv_edit(): ImageView = (this as a).getIv_edit()

fun Activity.getIv_list(): ImageView = (this as a).getIv_list()

fun Activity.getLayout_delete(): Group = (this as a).getLayout_delete()

fun Activity.getLl_delete_bg(): View = (this as a).getLl_delete_bg()

fun Activity.getLl_empty(): LinearLayout = (this as a).getLl_empty()

fun Activity.getPublic_appbar(): AppBarLayout = (this as a).getPublic_appbar()

fun Activity.getPublic_nav(): ImageView = (this as a).getPublic_nav()

fun Activity.getPublic_title_shadow_line(): View = (this as a).getPublic_title_shadow_line()

fun Activity.getPublic_toolbar(): Toolbar = (this as a).getPublic_toolbar()

fun Activity.getPublic_toolbar_back(): FrameLayout = (this as a).getPublic_toolbar_back()

fun Activity.getPublic_toolbar_title(): TextView = (this as a).getPublic_toolbar_title()

fun Activity.getRecyclerView(): SlideRecyclerView = (this as a).getRecyclerView()

fun Activity.getSwipe_refresh_layout(): SwipeRefreshLayout = (this as a).getSwipe_refresh_layout()

fun Activity.getTop_barrier(): Barrier = (this as a).getTop_barrier()

fun Activity.getTv_add_and_import(): TextView = (this as a).getTv_add_and_import()

fun Activity.getTv_add_face_tips(): TextView = (this as a).getTv_add_face_tips()

fun Activity.getTv_delete(): TextView = (this as a).getTv_delete()

fun Activity.getTv_edit_cancel(): TextView = (this as a).getTv_edit_cancel()

fun Activity.getTv_has_name(): TextView = (this as a).getTv_has_name()

fun Activity.getTv_has_no_name_tip(): TextView = (this as a).getTv_has_no_name_tip()

fun Activity.getTv_limit_top_hint(): TextView = (this as a).getTv_limit_top_hint()

fun Activity.getTv_select_all(): TextView = (this as a).getTv_select_all()

/**
 * These overloads follow the same rule as the Activity ones: a Fragment that does not implement a
 * throws ClassCastException on the first call. Each public accessor must keep a private a-receiver
 * counterpart with the same name. Without it, the call inside no longer resolves to a lookup.
 */
fun Fragment.getBarrier(): Barrier = (this as a).getBarrier()

fun Fragment.getCb_select_all(): CheckBox = (this as a).getCb_select_all()

fun Fragment.getDelete_guideline(): Guideline = (this as a).getDelete_guideline()

fun Fragment.getEmpty_image(): ImageView = (this as a).getEmpty_image()

fun Fragment.getFl_empty(): FrameLayout = (this as a).getFl_empty()

fun Fragment.getIv_edit(): ImageView = (this as a).getIv_edit()

fun Fragment.getIv_list(): ImageView = (this as a).getIv_list()

fun Fragment.getLayout_delete(): Group = (this as a).getLayout_delete()

fun Fragment.getLl_delete_bg(): View = (this as a).getLl_delete_bg()

fun Fragment.getLl_empty(): LinearLayout = (this as a).getLl_empty()

fun Fragment.getPublic_appbar(): AppBarLayout = (this as a).getPublic_appbar()

fun Fragment.getPublic_nav(): ImageView = (this as a).getPublic_nav()

fun Fragment.getPublic_title_shadow_line(): View = (this as a).getPublic_title_shadow_line()

fun Fragment.getPublic_toolbar(): Toolbar = (this as a).getPublic_toolbar()

fun Fragment.getPublic_toolbar_back(): FrameLayout = (this as a).getPublic_toolbar_back()

fun Fragment.getPublic_toolbar_title(): TextView = (this as a).getPublic_toolbar_title()

fun Fragment.getRecyclerView(): SlideRecyclerView = (this as a).getRecyclerView()

fun Fragment.getSwipe_refresh_layout(): SwipeRefreshLayout = (this as a).getSwipe_refresh_layout()

fun Fragment.getTop_barrier(): Barrier = (this as a).getTop_barrier()

fun Fragment.getTv_add_and_import(): TextView = (this as a).getTv_add_and_import()

fun Fragment.getTv_add_face_tips(): TextView = (this as a).getTv_add_face_tips()

fun Fragment.getTv_delete(): TextView = (this as a).getTv_delete()

fun Fragment.getTv_edit_cancel(): TextView = (this as a).getTv_edit_cancel()

fun Fragment.getTv_has_name(): TextView = (this as a).getTv_has_name()

fun Fragment.getTv_has_no_name_tip(): TextView = (this as a).getTv_has_no_name_tip()

fun Fragment.getTv_limit_top_hint(): TextView = (this as a).getTv_limit_top_hint()

fun Fragment.getTv_select_all(): TextView = (this as a).getTv_select_all()
