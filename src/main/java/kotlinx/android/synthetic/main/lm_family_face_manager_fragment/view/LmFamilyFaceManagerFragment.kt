/*
 * Exposes the views of a face-manager screen layout as read-only extension properties on any View,
 * so code holding a View can write view.tv_delete instead of doing its own lookup. None of the
 * getters has a backing field, so each read calls ViewFinder.find again with the receiver, an id
 * from the facemanager module's R and the expected class; nothing is cached here. Each class
 * argument is the same as its property's declared type, so a change to one must be matched in the
 * other and should agree with the widget the layout declares for that id. The properties do not
 * depend on one another, so they can be read in any order.
 */
package kotlinx.android.synthetic.main.lm_family_face_manager_fragment.view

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
 * Barrier, Guideline and Group are ConstraintLayout helpers rather than visible content; they are
 * returned with their own types so callers can read or change their constraint settings without
 * casting.
 */
public val View.barrier: Barrier
    get() = ViewFinder.find(this, R.id.barrier, Barrier::class.java)

public val View.cb_select_all: CheckBox
    get() = ViewFinder.find(this, R.id.cb_select_all, CheckBox::class.java)

public val View.delete_guideline: Guideline
    get() = ViewFinder.find(this, R.id.delete_guideline, Guideline::class.java)

public val View.empty_image: ImageView
    get() = ViewFinder.find(this, R.id.empty_image, ImageView::class.java)

public val View.fl_empty: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_empty, FrameLayout::class.java)

public val View.iv_edit: ImageView
    get() = ViewFinder.find(this, R.id.iv_edit, ImageView::class.java)

public val View.iv_list: ImageView
    get() = ViewFinder.find(this, R.id.iv_list, ImageView::class.java)

/**
 * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
 * views can be shown or hidden together through this one property.
 */
public val View.layout_delete: Group
    get() = ViewFinder.find(this, R.id.layout_delete, Group::class.java)

/**
 * Typed as plain View, so only View members are available without a further cast, while most other
 * ids here get a specific widget type.
 */
public val View.ll_delete_bg: View
    get() = ViewFinder.find(this, R.id.ll_delete_bg, View::class.java)

public val View.ll_empty: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_empty, LinearLayout::class.java)

public val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public val View.public_title_shadow_line: View
    get() = ViewFinder.find(this, R.id.public_title_shadow_line, View::class.java)

public val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Typed as SlideRecyclerView rather than a framework base class, so callers get that type directly
 * without casting.
 */
public val View.recyclerView: SlideRecyclerView
    get() = ViewFinder.find(this, R.id.recyclerView, SlideRecyclerView::class.java)

public val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val View.top_barrier: Barrier
    get() = ViewFinder.find(this, R.id.top_barrier, Barrier::class.java)

public val View.tv_add_and_import: TextView
    get() = ViewFinder.find(this, R.id.tv_add_and_import, TextView::class.java)

public val View.tv_add_face_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_add_face_tips, TextView::class.java)

public val View.tv_delete: TextView
    get() = ViewFinder.find(this, R.id.tv_delete, TextView::class.java)

public val View.tv_edit_cancel: TextView
    get() = ViewFinder.find(this, R.id.tv_edit_cancel, TextView::class.java)

public val View.tv_has_name: TextView
    get() = ViewFinder.find(this, R.id.tv_has_name, TextView::class.java)

public val View.tv_has_no_name_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_has_no_name_tip, TextView::class.java)

public val View.tv_limit_top_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_limit_top_hint, TextView::class.java)

public val View.tv_select_all: TextView
    get() = ViewFinder.find(this, R.id.tv_select_all, TextView::class.java)
