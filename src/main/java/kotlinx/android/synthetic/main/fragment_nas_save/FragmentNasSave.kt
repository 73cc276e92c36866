package kotlinx.android.synthetic.main.fragment_nas_save

/**
 * Synthetic Activity.xx Extensions.
 */

private val com.cytavel.kace.ViewOwner.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * These com.cytavel.kace.ViewOwner extensions are private to this file. The public Activity and Fragment
 * versions below call findViewByIdCached directly rather than going through them.
 */
private val com.cytavel.kace.ViewOwner.swipe_refresh_view: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.swipe_refresh_view, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

private val com.cytavel.kace.ViewOwner.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)

/**
 * The cast throws ClassCastException for any Activity that is not a com.cytavel.kace.ViewOwner, so only
 * such activities may read these properties.
 */
val android.app.Activity.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

val android.app.Activity.swipe_refresh_view: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.swipe_refresh_view, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

val android.app.Activity.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)

/**
 * Synthetic Fragment.xx Extensions.
 */

val androidx.fragment.app.Fragment.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * As in the Activity versions, the receiver is cast and also passed as the first argument. A
 * Fragment that is not a com.cytavel.kace.ViewOwner fails with ClassCastException.
 */
val androidx.fragment.app.Fragment.swipe_refresh_view: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.swipe_refresh_view, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

val androidx.fragment.app.Fragment.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
