/*
 * Gives Activities and androidx Fragments typed access to the root layout, RecyclerView,
 * SwipeRefreshLayout and TitleBar of a list screen layout. Every public getter casts its receiver
 * to ViewOwner and calls findViewByIdCached with the receiver, the id and the expected class. The
 * owner must therefore implement ViewOwner, or the read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.layout_common_recycle_view

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val Activity.fragment_root_layout: RelativeLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_root_layout, RelativeLayout::class.java)

/**
 * The layout_common_recycle_view_with_desc package declares properties with these same names and
 * receivers. Importing both packages' properties in one file makes the names ambiguous at the call
 * site.
 */
public val Activity.rv_items: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

public val Activity.swipe_refresh_layout: SwipeRefreshLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The Fragment overloads mirror the Activity ones; Kotlin picks one by the static receiver type at
 * the call site.
 */
public val Fragment.fragment_root_layout: RelativeLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_root_layout, RelativeLayout::class.java)

public val Fragment.rv_items: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * These are file-private copies for receivers already typed as ViewOwner; they reach the same ids
 * without a cast.
 */
private val ViewOwner.fragment_root_layout: RelativeLayout
  get() = findViewByIdCached(this, R.id.fragment_root_layout, RelativeLayout::class.java)

private val ViewOwner.rv_items: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
  get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
