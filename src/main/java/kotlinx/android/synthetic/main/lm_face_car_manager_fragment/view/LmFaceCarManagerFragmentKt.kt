/*
 * Adds one read-only extension property on View for each view id listed here. Each getter passes
 * the receiver, an R.id constant from the face manager module's R class and the expected widget
 * class to ViewFinder.find, and returns the result. An extension property cannot have a backing
 * field, so nothing is stored here and every read repeats the call. Because the getters are public
 * inline, their bodies are copied into each caller. Which views the receiver must contain, and
 * what a missing id yields, depend on ViewFinder rather than on this code.
 */
package kotlinx.android.synthetic.main.lm_face_car_manager_fragment.view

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
 * Barrier and Guideline are ConstraintLayout helpers that position other views and draw nothing,
 * so these accessors serve to read or adjust constraints, not to show content.
 */
public inline val View.barrier: Barrier
    get() = ViewFinder.find(this, R.id.barrier, Barrier::class.java)

public inline val View.cb_select_all: CheckBox
    get() = ViewFinder.find(this, R.id.cb_select_all, CheckBox::class.java)

public inline val View.delete_guideline: Guideline
    get() = ViewFinder.find(this, R.id.delete_guideline, Guideline::class.java)

public inline val View.empty_image: ImageView
    get() = ViewFinder.find(this, R.id.empty_image, ImageView::class.java)

public inline val View.iv_faq: ImageView
    get() = ViewFinder.find(this, R.id.iv_faq, ImageView::class.java)

/**
 * Group is a ConstraintLayout helper: changing its visibility or elevation applies to every view
 * it references, so one call on layout_delete switches all of those views together.
 */
public inline val View.layout_delete: Group
    get() = ViewFinder.find(this, R.id.layout_delete, Group::class.java)

/**
 * Requested as plain android.view.View, so callers see only View members for this id.
 */
public inline val View.ll_delete_bg: android.view.View
    get() = ViewFinder.find(this, R.id.ll_delete_bg, android.view.View::class.java)

public inline val View.ll_empty: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_empty, LinearLayout::class.java)

public inline val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public inline val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public inline val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public inline val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public inline val View.public_toolbar_title: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Same-named accessors exist for Activity and Fragment receivers in the create car group file.
 * Kotlin chooses among them by receiver type, so they do not clash with these View forms.
 */
public inline val View.recyclerView: SlideRecyclerView
    get() = ViewFinder.find(this, R.id.recyclerView, SlideRecyclerView::class.java)

public inline val View.shadow_line: android.view.View
    get() = ViewFinder.find(this, R.id.shadow_line, android.view.View::class.java)

public inline val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public inline val View.top_barrier: Barrier
    get() = ViewFinder.find(this, R.id.top_barrier, Barrier::class.java)

public inline val View.tv_add_and_import: TextView
    get() = ViewFinder.find(this, R.id.tv_add_and_import, TextView::class.java)

public inline val View.tv_add_face_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_add_face_tips, TextView::class.java)

public inline val View.tv_delete: TextView
    get() = ViewFinder.find(this, R.id.tv_delete, TextView::class.java)

public inline val View.tv_edit: TextView
    get() = ViewFinder.find(this, R.id.tv_edit, TextView::class.java)

public inline val View.tv_has_name: TextView
    get() = ViewFinder.find(this, R.id.tv_has_name, TextView::class.java)

public inline val View.tv_import_from_account: TextView
    get() = ViewFinder.find(this, R.id.tv_import_from_account, TextView::class.java)

public inline val View.tv_limit_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_limit_hint, TextView::class.java)

public inline val View.tv_limit_top_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_limit_top_hint, TextView::class.java)

public inline val View.tv_no_name: TextView
    get() = ViewFinder.find(this, R.id.tv_no_name, TextView::class.java)

public inline val View.tv_select_all: TextView
    get() = ViewFinder.find(this, R.id.tv_select_all, TextView::class.java)

/**
 * Because the getters are inline, changing an id or its class here takes effect only after every
 * calling module is recompiled.
 */
public inline val View.tv_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
