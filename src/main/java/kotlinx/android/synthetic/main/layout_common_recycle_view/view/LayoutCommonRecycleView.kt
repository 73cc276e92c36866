package kotlinx.android.synthetic.main.layout_common_recycle_view.view

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These names also exist on View in the layout_common_recycle_view_with_desc view package.
 * Importing both packages makes them clash.
 */
public val View.fragment_root_layout: RelativeLayout
  get() = d_2.a<RelativeLayout>(this, R.id.fragment_root_layout, RelativeLayout::class.java)

public val View.rv_items: RecyclerView
  get() = d_2.a<RecyclerView>(this, R.id.rv_items, RecyclerView::class.java)

/**
 * Each read calls d_2.a again, because there is no backing field.
 */
public val View.swipe_refresh_layout: SwipeRefreshLayout
  get() = d_2.a<SwipeRefreshLayout>(this, R.id.swipe_refresh_layout,
      SwipeRefreshLayout::class.java)

public val View.title_bar: TitleBar
  get() = d_2.a<TitleBar>(this, R.id.title_bar, TitleBar::class.java)
