/*
 * Extension properties that fetch views of the face manager fragment layout by id, with any View
 * as the receiver. Every getter passes the receiver, an id from the face manager module's R class
 * and the expected class to ViewFinder.find, and returns the result typed as that class. The
 * properties store nothing, so each read calls ViewFinder.find again. The receiver must be a view
 * whose hierarchy contains the id.
 */
package kotlinx.android.synthetic.main.lm_face_manager_fragment.view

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
 * In each getter in this file the declared property type matches the class argument, so callers
 * get the typed view without a cast of their own.
 */
val View.add_face: ImageView
    get() = ViewFinder.find(this, R.id.add_face, ImageView::class.java)

val View.barrier: Barrier
    get() = ViewFinder.find(this, R.id.barrier, Barrier::class.java)

/**
 * cb_select_all is the CheckBox, while tv_select_all at the end of the file is a separate TextView
 * with its own id, so reading one never returns the other.
 */
val View.cb_select_all: CheckBox
    get() = ViewFinder.find(this, R.id.cb_select_all, CheckBox::class.java)

/**
 * Guideline and the two Barrier getters return ConstraintLayout helpers that position other views
 * rather than draw content of their own.
 */
val View.delete_guideline: Guideline
    get() = ViewFinder.find(this, R.id.delete_guideline, Guideline::class.java)

val View.empty_image: ImageView
    get() = ViewFinder.find(this, R.id.empty_image, ImageView::class.java)

val View.iv_faq: ImageView
    get() = ViewFinder.find(this, R.id.iv_faq, ImageView::class.java)

/**
 * This is a ConstraintLayout Group, so changing visibility through this property applies to every
 * view the group references in the layout.
 */
val View.layout_delete: Group
    get() = ViewFinder.find(this, R.id.layout_delete, Group::class.java)

/**
 * The view is returned as a plain View whatever its id prefix suggests, so only View members are
 * reachable without a further cast; public_title_shadow_line below is typed the same way.
 */
val View.ll_delete_bg: View
    get() = ViewFinder.find(this, R.id.ll_delete_bg, View::class.java)

val View.ll_empty: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_empty, LinearLayout::class.java)

val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_title_shadow_line: View
    get() = ViewFinder.find(this, R.id.public_title_shadow_line, View::class.java)

val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * recyclerView resolves to SlideRecyclerView from the common UI module, not to the plain
 * RecyclerView class.
 */
val View.recyclerView: SlideRecyclerView
    get() = ViewFinder.find(this, R.id.recyclerView, SlideRecyclerView::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val View.sync_device: ImageView
    get() = ViewFinder.find(this, R.id.sync_device, ImageView::class.java)

val View.top_barrier: Barrier
    get() = ViewFinder.find(this, R.id.top_barrier, Barrier::class.java)

val View.tv_add_and_import: TextView
    get() = ViewFinder.find(this, R.id.tv_add_and_import, TextView::class.java)

val View.tv_add_face_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_add_face_tips, TextView::class.java)

val View.tv_delete: TextView
    get() = ViewFinder.find(this, R.id.tv_delete, TextView::class.java)

val View.tv_edit: TextView
    get() = ViewFinder.find(this, R.id.tv_edit, TextView::class.java)

val View.tv_has_name: TextView
    get() = ViewFinder.find(this, R.id.tv_has_name, TextView::class.java)

val View.tv_import_from_account: TextView
    get() = ViewFinder.find(this, R.id.tv_import_from_account, TextView::class.java)

val View.tv_limit_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_limit_hint, TextView::class.java)

val View.tv_limit_top_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_limit_top_hint, TextView::class.java)

val View.tv_no_name: TextView
    get() = ViewFinder.find(this, R.id.tv_no_name, TextView::class.java)

val View.tv_select_all: TextView
    get() = ViewFinder.find(this, R.id.tv_select_all, TextView::class.java)
