/*
 * Provides the same root layout, RecyclerView, SwipeRefreshLayout and TitleBar accessors as the
 * plain list screen, plus a tv_desc TextView, for Activities and androidx Fragments. Each public
 * getter casts its receiver to ViewOwner and calls findViewByIdCached with the receiver, an R.id
 * constant and the expected class. An owner that does not implement ViewOwner therefore throws
 * ClassCastException on the first read. The ids match those in layout_common_recycle_view, so both
 * packages resolve an Activity's rv_items to the same R.id.rv_items.
 */
package kotlinx.android.synthetic.main.layout_common_recycle_view_with_desc

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val Activity.fragment_root_layout: RelativeLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_root_layout, RelativeLayout::class.java)

public val Activity.rv_items: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

public val Activity.swipe_refresh_layout: SwipeRefreshLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * tv_desc is the one accessor this package adds over layout_common_recycle_view.
 */
public val Activity.tv_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Fragment.fragment_root_layout: RelativeLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_root_layout, RelativeLayout::class.java)

public val Fragment.rv_items: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The Fragment overloads are chosen over the Activity ones by the static receiver type at the call
 * site.
 */
public val Fragment.tv_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

/**
 * These file-private ViewOwner copies reach the same ids without a cast and are visible only
 * within this file.
 */
private val ViewOwner.fragment_root_layout: RelativeLayout
  get() = findViewByIdCached(this, R.id.fragment_root_layout, RelativeLayout::class.java)

private val ViewOwner.rv_items: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
  get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
