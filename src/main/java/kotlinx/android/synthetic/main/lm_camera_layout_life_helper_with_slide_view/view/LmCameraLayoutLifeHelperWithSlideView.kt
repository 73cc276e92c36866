/*
 * Typed lookups for the lm_camera_layout_life_helper_with_slide_view layout, reached from any
 * View. Each extension property passes its receiver, an ID from the camera module's R.id and a
 * target class to ViewFinder.find, then returns the result as that type. The properties have no
 * backing field, so every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_life_helper_with_slide_view.view

import android.view.View
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R.id as ViewIds
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * file: LmCameraLayoutLifeHelperWithSlideView
 * path: kotlinx.android.synthetic.main.lm_camera_layout_life_helper_with_slide_view.view.
 */
public inline val View.fragment_root_layout: LinearLayout
    get() =
        ViewFinder.find(
            this, ViewIds.fragment_root_layout, LinearLayout::class.java
        )

/**
 * Typed as SlideRecyclerView rather than a plain RecyclerView, so callers reach its own members
 * without a cast.
 */
public inline val View.rv_items: SlideRecyclerView
    get() =
        ViewFinder.find(
            this, ViewIds.rv_items, SlideRecyclerView::class.java
        )

public inline val View.swipe_refresh_layout: SwipeRefreshLayout
    get() =
        ViewFinder.find(
            this, ViewIds.swipe_refresh_layout, SwipeRefreshLayout::class.java
        )

public inline val View.title_bar: TitleBar
    get() =
        ViewFinder.find(
            this, ViewIds.title_bar, TitleBar::class.java
        )
