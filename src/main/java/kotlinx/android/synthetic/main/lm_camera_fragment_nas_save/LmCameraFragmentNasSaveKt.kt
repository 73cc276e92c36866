/*
 * Typed view getters for lm_camera_fragment_nas_save. Each property pairs one resource id with a
 * widget class and hands both to ViewOwner.findViewByIdCached. Activity and Fragment receivers are
 * cast to ViewOwner and passed as both the call target and its first argument. Nothing is stored
 * here, so every read makes a new lookup call.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_nas_save

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The unchecked cast throws ClassCastException when the Activity does not implement ViewOwner. The
 * property type promises a non-null LinearLayout.
 */
val Activity.container: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, LinearLayout::class.java)

val Activity.rv_items: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

val Activity.swipe_refresh_view: SwipeRefreshLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_view, SwipeRefreshLayout::class.java)

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The Fragment variants cast the Fragment instance itself, not its host Activity, so the fragment
 * must implement ViewOwner.
 */
val Fragment.container: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, LinearLayout::class.java)

val Fragment.rv_items: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

val Fragment.swipe_refresh_view: SwipeRefreshLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_view, SwipeRefreshLayout::class.java)

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * These private variants call findViewByIdCached on the receiver directly with no cast, and
 * declare nullable results, unlike the public getters above.
 */
private val ViewOwner.container: LinearLayout?
    get() = findViewByIdCached(this, R.id.container, LinearLayout::class.java)

private val ViewOwner.rv_items: RecyclerView?
    get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private val ViewOwner.swipe_refresh_view: SwipeRefreshLayout?
    get() = findViewByIdCached(this, R.id.swipe_refresh_view, SwipeRefreshLayout::class.java)

private val ViewOwner.title_bar: TitleBar?
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
