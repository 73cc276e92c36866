/*
 * Gives an Activity or Fragment typed access to the views of the list layout without refresh. Each
 * public accessor casts its receiver to ViewOwner and hands off to a private ViewOwner accessor of
 * the same name, which calls findViewByIdCached with the layout id and the expected view class.
 * The receiver must implement ViewOwner, or the cast throws ClassCastException on the first read.
 */
package kotlinx.android.synthetic.main.layout_common_recycle_view_without_refresh

import android.app.Activity
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * After the cast the static type is ViewOwner, so this call binds to the private extension below
 * and not back to this Activity accessor.
 */
public val Activity.fragment_root_layout: RelativeLayout
    get() = (this as ViewOwner).fragment_root_layout

/**
 * This is private, so only the Activity and Fragment accessors in this file can reach it. The
 * class argument fixes the returned type.
 */
private inline val ViewOwner.fragment_root_layout: RelativeLayout
    get() = findViewByIdCached(this,
        R.id.fragment_root_layout,
        RelativeLayout::class.java)

public val Fragment.fragment_root_layout: RelativeLayout
    get() = (this as ViewOwner).fragment_root_layout

public val Activity.rv_items: RecyclerView
    get() = (this as ViewOwner).rv_items

private inline val ViewOwner.rv_items: RecyclerView
    get() = findViewByIdCached(this,
        R.id.rv_items,
        RecyclerView::class.java)

public val Fragment.rv_items: RecyclerView
    get() = (this as ViewOwner).rv_items

public val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as ViewOwner).swipe_refresh_layout

private inline val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this,
        R.id.swipe_refresh_layout,
        SwipeRefreshLayout::class.java)

public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as ViewOwner).swipe_refresh_layout

public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

private inline val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this,
        R.id.title_bar,
        TitleBar::class.java)

/**
 * As with the other Fragment accessors, the Fragment itself must implement ViewOwner, not only its
 * host Activity.
 */
public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar
