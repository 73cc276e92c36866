/*
 * Exposes the views of one layout as typed extension properties on View, each read passing the
 * receiver, an R.id and the expected class to ViewFinder.find, so callers get a typed view without
 * casting.
 */
package kotlinx.android.synthetic.main.fragment_associate_humiture_device.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These getters have no backing field, so ViewFinder.find runs again on every read. Keep the result in a
 * local when it is used repeatedly.
 */
public val View.btn_add: TextView
    get() = ViewFinder.find(this, R.id.btn_add, TextView::class.java)

/**
 * This getter and layout_empty both return ConstraintLayout, so only the id tells them apart, and
 * a swapped id would still type-check.
 */
public val View.fragment_root_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

public val View.iv_empty: ImageView
    get() = ViewFinder.find(this, R.id.iv_empty, ImageView::class.java)

public val View.layout_empty: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_empty, ConstraintLayout::class.java)

public val View.rv_items: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

public val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

/**
 * Passing TitleBar::class.java lets find return the project's title bar already typed.
 */
public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_bind_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_bind_tip, TextView::class.java)

/**
 * tv_tip and tv_title are both TextView, so confusing the two would not show up at compile time.
 */
public val View.tv_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)

public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
