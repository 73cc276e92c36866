/*
 * Maps four views of one layout to typed properties: a root LinearLayout, a SlideRecyclerView, a
 * SwipeRefreshLayout and a TitleBar. Each getter passes its owner, an R.id value and the expected
 * class to findViewByIdCached on a ViewOwner. Activity and Fragment receivers are cast to
 * ViewOwner first. Because those getters are inline, the cast and the lookup are repeated wherever
 * a property is read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_life_helper_with_slide_view

import android.app.Activity
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * These are the private ViewOwner forms. The receiver already has the ViewOwner type, so the call
 * goes straight through.
 */
private val ViewOwner.fragment_root_layout: LinearLayout
    get() = this.findViewByIdCached(this, R.id.fragment_root_layout, LinearLayout::class.java)

private val ViewOwner.rv_items: SlideRecyclerView
    get() = this.findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
    get() = this.findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = this.findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Throws ClassCastException at the cast if this Activity is not a ViewOwner.
 */
public val Activity.fragment_root_layout: LinearLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_root_layout, LinearLayout::class.java)

public val Activity.rv_items: SlideRecyclerView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

public val Activity.swipe_refresh_layout: SwipeRefreshLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val Activity.title_bar: TitleBar
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * For a Fragment, the Fragment object itself is the owner handed to the lookup, and it too must
 * implement ViewOwner.
 */
public val Fragment.fragment_root_layout: LinearLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_root_layout, LinearLayout::class.java)

public val Fragment.rv_items: SlideRecyclerView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val Fragment.title_bar: TitleBar
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
