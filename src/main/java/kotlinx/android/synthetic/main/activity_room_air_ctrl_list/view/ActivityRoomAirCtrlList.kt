/*
 * Exposes the same seven views as extensions on any View, for code that holds an inflated copy of
 * the layout rather than its Activity or Fragment. Each read calls ViewFinder.find with the
 * receiver, the id and the expected class, so no ViewOwner cast is involved.
 */
package kotlinx.android.synthetic.main.activity_room_air_ctrl_list.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Any View can be the receiver, so the caller chooses which part of the view tree is searched.
 */
public val View.iv_move: ImageView
    get() = ViewFinder.find(this, R.id.iv_move, ImageView::class.java)
public val View.layout_select_all: RelativeLayout
    get() = ViewFinder.find(this, R.id.layout_select_all, RelativeLayout::class.java)
public val View.layout_swipe_refresh: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.layout_swipe_refresh, SwipeRefreshLayout::class.java)
public val View.slide_recycler_view: SlideRecyclerView
    get() = ViewFinder.find(this, R.id.slide_recycler_view, SlideRecyclerView::class.java)
public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
public val View.tv_select_all_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_select_all_tip, TextView::class.java)
public val View.view_shadow_line: ImageView
    get() = ViewFinder.find(this, R.id.view_shadow_line, ImageView::class.java)
