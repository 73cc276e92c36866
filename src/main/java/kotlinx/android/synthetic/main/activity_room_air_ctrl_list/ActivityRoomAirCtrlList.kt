/*
 * Gives activities and fragments typed access to seven views of one screen through extension
 * properties. Each public Activity or Fragment getter casts its receiver to ViewOwner and calls
 * findViewByIdCached with the resource id and the expected class. The private ViewOwner getters
 * make the same call without a cast. Any Activity or Fragment that reads these properties must
 * therefore implement ViewOwner.
 */
package kotlinx.android.synthetic.main.activity_room_air_ctrl_list

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The private variants take ViewOwner directly as their receiver, so no cast is needed, and they
 * are visible only inside this file.
 */
private val ViewOwner.iv_move: ImageView
    get() = findViewByIdCached(this, R.id.iv_move, ImageView::class.java)
private val ViewOwner.layout_select_all: RelativeLayout
    get() = findViewByIdCached(this, R.id.layout_select_all, RelativeLayout::class.java)
private val ViewOwner.layout_swipe_refresh: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.layout_swipe_refresh, SwipeRefreshLayout::class.java)
private val ViewOwner.slide_recycler_view: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.slide_recycler_view, SlideRecyclerView::class.java)
private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
private val ViewOwner.tv_select_all_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_select_all_tip, TextView::class.java)
private val ViewOwner.view_shadow_line: ImageView
    get() = findViewByIdCached(this, R.id.view_shadow_line, ImageView::class.java)
/**
 * The cast throws ClassCastException if the Activity does not implement ViewOwner. The same owner
 * is then passed both as the receiver and as the first argument of findViewByIdCached.
 */
public val Activity.iv_move: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_move, ImageView::class.java) }
public val Activity.layout_select_all: RelativeLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_select_all, RelativeLayout::class.java) }
public val Activity.layout_swipe_refresh: SwipeRefreshLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_swipe_refresh, SwipeRefreshLayout::class.java) }
public val Activity.slide_recycler_view: SlideRecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.slide_recycler_view, SlideRecyclerView::class.java) }
public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }
public val Activity.tv_select_all_tip: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_select_all_tip, TextView::class.java) }
public val Activity.view_shadow_line: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_line, ImageView::class.java) }
/**
 * The Fragment getters mirror the Activity ones id for id. A fragment showing this layout must
 * also implement ViewOwner, or every read fails at the cast.
 */
public val Fragment.iv_move: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_move, ImageView::class.java) }
public val Fragment.layout_select_all: RelativeLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_select_all, RelativeLayout::class.java) }
public val Fragment.layout_swipe_refresh: SwipeRefreshLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_swipe_refresh, SwipeRefreshLayout::class.java) }
public val Fragment.slide_recycler_view: SlideRecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.slide_recycler_view, SlideRecyclerView::class.java) }
public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }
public val Fragment.tv_select_all_tip: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_select_all_tip, TextView::class.java) }
/**
 * To add a view to this screen, add matching ViewOwner, Activity and Fragment getters here, plus a
 * View getter in the sibling view package.
 */
public val Fragment.view_shadow_line: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_line, ImageView::class.java) }
