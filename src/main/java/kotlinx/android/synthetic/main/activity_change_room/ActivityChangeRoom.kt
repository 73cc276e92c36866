/*
 * Provides the SlideRecyclerView, SwipeRefreshLayout and TitleBar of one layout as extension
 * properties on ViewOwner, Activity and Fragment. The private ViewOwner getters call
 * findViewByIdCached directly. The public Activity and Fragment getters first cast the receiver to
 * ViewOwner, then pass that owner both as receiver and as first argument, along with the layout id
 * and the expected class.
 */
package kotlinx.android.synthetic.main.activity_change_room

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.rv_room_list: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.rv_room_list, SlideRecyclerView::class.java)

private val ViewOwner.swipe_2_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this,
		R.id.swipe_2_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Works only when the Activity implements ViewOwner; otherwise the as cast throws
 * ClassCastException before any lookup runs.
 */
val Activity.rv_room_list: SlideRecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_room_list, SlideRecyclerView::class.java) }

val Activity.swipe_2_refresh_layout: SwipeRefreshLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.swipe_2_refresh_layout, SwipeRefreshLayout::class.java) }

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

/**
 * The cast applies to the Fragment object itself, not its host Activity, so the Fragment must
 * implement ViewOwner.
 */
val Fragment.rv_room_list: SlideRecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_room_list, SlideRecyclerView::class.java) }

val Fragment.swipe_2_refresh_layout: SwipeRefreshLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.swipe_2_refresh_layout, SwipeRefreshLayout::class.java) }

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }
