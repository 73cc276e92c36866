package kotlinx.android.synthetic.main.layout_common_recycle_view_with_desc.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Each read calls ViewFinder.find again with this view as receiver. The getter keeps no state, so keep the
 * result in a local when it is used several times.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.fragment_root_layout: RelativeLayout
    get() = ViewFinder.find(this, R.id.fragment_root_layout, RelativeLayout::class.java)

/**
 * The without_refresh view package also declares View.rv_items, so importing both packages by name
 * makes the call ambiguous.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.rv_items: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.tv_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)
