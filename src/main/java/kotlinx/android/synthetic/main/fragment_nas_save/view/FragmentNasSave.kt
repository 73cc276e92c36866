package kotlinx.android.synthetic.main.fragment_nas_save.view

/**
 * Synthetic View.xx Extensions.
 */

val android.view.View.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * This has the same id and type as the Fragment version, but it goes through com.cytavel.kace.ViewFinder.find
 * with a View receiver and needs no cast.
 */
val android.view.View.swipe_refresh_view: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.swipe_refresh_view, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

val android.view.View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
