package kotlinx.android.synthetic.main.lm_camera_fragment_nas_save.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Unlike the Activity and Fragment getters, these accept any View without a cast and pass the
 * receiver, id and expected class to ViewFinder.find.
 */
val View.container: LinearLayout
    get() = ViewFinder.find(this, R.id.container, LinearLayout::class.java)

val View.rv_items: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

val View.swipe_refresh_view: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_refresh_view, SwipeRefreshLayout::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
