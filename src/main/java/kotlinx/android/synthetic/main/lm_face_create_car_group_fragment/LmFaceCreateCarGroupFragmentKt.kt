/*
 * Exposes fourteen view ids to Activity and Fragment code as typed read-only properties, each
 * calling findViewByIdCached with the owner, the R.id constant and the expected class. Nothing is
 * stored here. Extension properties have no backing field, so every read makes the call again, and
 * any reuse of results is up to findViewByIdCached. The public getters are inline, so their
 * bodies, including the cast to ViewOwner, are copied into every caller. The receiver must
 * implement ViewOwner, or that cast throws ClassCastException at the read.
 */
package kotlinx.android.synthetic.main.lm_face_create_car_group_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

/**
 * The private ViewOwner forms skip the cast because their receiver already has findViewByIdCached.
 * Being private, they can be read only from code in this file.
 */
private val ViewOwner.empty_image: ImageView
    get() = this.findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

/**
 * et_name is requested as ClearableEditText. Every id here appears three times (ViewOwner,
 * Activity, Fragment), so when an id or its widget class changes, all three declarations must be
 * updated to match.
 */
private val ViewOwner.et_name: ClearableEditText
    get() = this.findViewByIdCached(this, R.id.et_name, ClearableEditText::class.java)

private val ViewOwner.ll_empty: LinearLayout
    get() = this.findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

private val ViewOwner.public_appbar: AppBarLayout
    get() = this.findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView
    get() = this.findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * Requested as plain android.view.View, so callers get only View members for this id.
 */
private val ViewOwner.public_title_shadow_line: android.view.View
    get() = this.findViewByIdCached(this, R.id.public_title_shadow_line, android.view.View::class.java)

private val ViewOwner.public_toolbar: Toolbar
    get() = this.findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
    get() = this.findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: TextView
    get() = this.findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private val ViewOwner.recyclerView: SlideRecyclerView
    get() = this.findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
    get() = this.findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.tv_input_title: TextView
    get() = this.findViewByIdCached(this, R.id.tv_input_title, TextView::class.java)

private val ViewOwner.tv_save: TextView
    get() = this.findViewByIdCached(this, R.id.tv_save, TextView::class.java)

private val ViewOwner.tv_tips: TextView
    get() = this.findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * Kotlin lets a public inline getter use only public declarations, so findViewByIdCached and the
 * R.id fields must stay public for these accessors to compile. The Activity is passed both as the
 * cast receiver and as the first argument.
 */
public inline val Activity.empty_image: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

public inline val Activity.et_name: ClearableEditText
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_name, ClearableEditText::class.java)

public inline val Activity.ll_empty: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

public inline val Activity.public_appbar: AppBarLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public inline val Activity.public_nav: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public inline val Activity.public_title_shadow_line: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_title_shadow_line, android.view.View::class.java)

public inline val Activity.public_toolbar: Toolbar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public inline val Activity.public_toolbar_back: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public inline val Activity.public_toolbar_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

public inline val Activity.recyclerView: SlideRecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

public inline val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public inline val Activity.tv_input_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_input_title, TextView::class.java)

public inline val Activity.tv_save: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_save, TextView::class.java)

public inline val Activity.tv_tips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * The Fragment forms mirror the Activity ones one for one, and a Fragment using them must
 * implement ViewOwner too. A read before the Fragment has a view still makes the same call, and
 * what comes back then depends on findViewByIdCached.
 */
public inline val Fragment.empty_image: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

public inline val Fragment.et_name: ClearableEditText
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_name, ClearableEditText::class.java)

public inline val Fragment.ll_empty: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

public inline val Fragment.public_appbar: AppBarLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public inline val Fragment.public_nav: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public inline val Fragment.public_title_shadow_line: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_title_shadow_line, android.view.View::class.java)

public inline val Fragment.public_toolbar: Toolbar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public inline val Fragment.public_toolbar_back: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public inline val Fragment.public_toolbar_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * recyclerView and swipe_refresh_layout also exist as View extensions with the same ids in the car
 * manager file. The receiver type picks the declaration, so a Fragment receiver always resolves to
 * this one.
 */
public inline val Fragment.recyclerView: SlideRecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

public inline val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public inline val Fragment.tv_input_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_input_title, TextView::class.java)

public inline val Fragment.tv_save: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * The id name matches tv_tips in the car manager file, so both refer to the single R.id.tv_tips
 * integer of the module's R class. Which view is returned depends on the layout the owner
 * currently holds.
 */
public inline val Fragment.tv_tips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
