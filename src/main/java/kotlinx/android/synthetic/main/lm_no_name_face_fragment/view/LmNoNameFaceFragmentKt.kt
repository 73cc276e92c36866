/*
 * Gives any View typed, read-only properties for the child views of one face-manager layout, each
 * fetching its target through ViewFinder.find with an id from the facemanager R class and the
 * expected widget class. The properties have getters only and no backing field, so every read
 * calls find again, and nothing here stores a result. Callers use them on an inflated root, or on
 * any view that contains these ids, as in root.recyclerView or root.tv_delete.
 */
package kotlinx.android.synthetic.main.lm_no_name_face_fragment.view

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

/**
 * barrier and top_barrier are two separate ids, and both are requested as a ConstraintLayout
 * Barrier.
 */
val View.barrier: Barrier
    get() =
        ViewFinder.find(this, R.id.barrier, Barrier::class.java)

val View.cb_select_all: CheckBox
    get() =
        ViewFinder.find(this, R.id.cb_select_all, CheckBox::class.java)

val View.delete_guideline: Guideline
    get() =
        ViewFinder.find(this, R.id.delete_guideline, Guideline::class.java)

val View.empty_image: ImageView
    get() =
        ViewFinder.find(this, R.id.empty_image, ImageView::class.java)

val View.iv_edit: ImageView
    get() =
        ViewFinder.find(this, R.id.iv_edit, ImageView::class.java)

/**
 * layout_delete is requested as a ConstraintLayout Group, whatever its layout-style name suggests.
 */
val View.layout_delete: Group
    get() =
        ViewFinder.find(this, R.id.layout_delete, Group::class.java)

/**
 * ll_delete_bg and public_title_shadow_line ask only for View, so whatever widget type carries
 * that id fits the requested class.
 */
val View.ll_delete_bg: View
    get() =
        ViewFinder.find(this, R.id.ll_delete_bg, View::class.java)

val View.ll_empty: LinearLayout
    get() =
        ViewFinder.find(this, R.id.ll_empty, LinearLayout::class.java)

val View.public_appbar: AppBarLayout
    get() =
        ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
    get() =
        ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_title_shadow_line: View
    get() =
        ViewFinder.find(this, R.id.public_title_shadow_line, View::class.java)

val View.public_toolbar: Toolbar
    get() =
        ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
    get() =
        ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
    get() =
        ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * This is requested as the common UI module's SlideRecyclerView, so callers get that class's own
 * members without a cast.
 */
val View.recyclerView: SlideRecyclerView
    get() =
        ViewFinder.find(this, R.id.recyclerView, SlideRecyclerView::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() =
        ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val View.top_barrier: Barrier
    get() =
        ViewFinder.find(this, R.id.top_barrier, Barrier::class.java)

val View.tv_delete: TextView
    get() =
        ViewFinder.find(this, R.id.tv_delete, TextView::class.java)

val View.tv_edit_cancel: TextView
    get() =
        ViewFinder.find(this, R.id.tv_edit_cancel, TextView::class.java)

val View.tv_limit_top_hint: TextView
    get() =
        ViewFinder.find(this, R.id.tv_limit_top_hint, TextView::class.java)

/**
 * Each property's declared type must match the class argument passed beside its id.
 */
val View.tv_no_name: TextView
    get() =
        ViewFinder.find(this, R.id.tv_no_name, TextView::class.java)

val View.tv_select_all: TextView
    get() =
        ViewFinder.find(this, R.id.tv_select_all, TextView::class.java)
