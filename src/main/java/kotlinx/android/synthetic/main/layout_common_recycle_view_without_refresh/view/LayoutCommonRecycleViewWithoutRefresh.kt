/*
 * Lets any View look up the children of the list layout without refresh by id. Each getter passes
 * this view, the id and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_common_recycle_view_without_refresh.view

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These use the same names and the same View receiver as the accessors for the layout with
 * description. Importing both packages at one call site makes the names ambiguous.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.fragment_root_layout: RelativeLayout
    get() = ViewFinder.find(this, R.id.fragment_root_layout, RelativeLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.rv_items: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
