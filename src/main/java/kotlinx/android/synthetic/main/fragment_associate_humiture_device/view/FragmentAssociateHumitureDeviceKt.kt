package kotlinx.android.synthetic.main.fragment_associate_humiture_device.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These getters have no backing field, so d_2.a runs again on every read. Keep the result in a
 * local when it is used repeatedly.
 */
public val View.btn_add: TextView
    get() = d_2.a(this, R.id.btn_add, TextView::class.java)

public val View.fragment_root_layout: ConstraintLayout
    get() = d_2.a(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

public val View.iv_empty: ImageView
    get() = d_2.a(this, R.id.iv_empty, ImageView::class.java)

public val View.layout_empty: ConstraintLayout
    get() = d_2.a(this, R.id.layout_empty, ConstraintLayout::class.java)

public val View.rv_items: RecyclerView
    get() = d_2.a(this, R.id.rv_items, RecyclerView::class.java)

public val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = d_2.a(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

/**
 * View.title_bar and View.tv_tip are also declared with the same receiver in
 * fragment_bind_tv_parent.view. Importing both packages into one file makes them ambiguous unless
 * one is aliased.
 */
public val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_bind_tip: TextView
    get() = d_2.a(this, R.id.tv_bind_tip, TextView::class.java)

public val View.tv_tip: TextView
    get() = d_2.a(this, R.id.tv_tip, TextView::class.java)

public val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
