/*
 * Reads the list screen's root layout, RecyclerView, SwipeRefreshLayout and TitleBar from any View
 * receiver through ViewFinder.find. It serves code that holds a View rather than an Activity or
 * Fragment.
 */
package kotlinx.android.synthetic.main.layout_common_recycle_view.view

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.fragment_root_layout: RelativeLayout
  get() = ViewFinder.find<RelativeLayout>(this, R.id.fragment_root_layout, RelativeLayout::class.java)

/**
 * RecyclerView and TitleBar come from outside android.widget, but the lookup works the same way,
 * with the Class argument fixing the returned type.
 */
public val View.rv_items: RecyclerView
  get() = ViewFinder.find<RecyclerView>(this, R.id.rv_items, RecyclerView::class.java)

/**
 * Each read calls ViewFinder.find again, because there is no backing field.
 */
public val View.swipe_refresh_layout: SwipeRefreshLayout
  get() = ViewFinder.find<SwipeRefreshLayout>(this, R.id.swipe_refresh_layout,
      SwipeRefreshLayout::class.java)

public val View.title_bar: TitleBar
  get() = ViewFinder.find<TitleBar>(this, R.id.title_bar, TitleBar::class.java)
