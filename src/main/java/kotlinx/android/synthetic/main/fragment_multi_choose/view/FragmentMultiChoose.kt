/*
 * Exposes child views of an inflated layout as extension properties on View, so any View can be
 * the root of the search. Each getter passes ViewFinder.find the receiver, a resource id from the
 * app's R class and the expected widget class. It returns the result with the declared non-null
 * type. Nothing is stored here, so every read repeats the call.
 */
package kotlinx.android.synthetic.main.fragment_multi_choose.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.fragment_root_layout: RelativeLayout
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.fragment_root_layout, RelativeLayout::class.java)

val View.iv_checking: ImageView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_checking, ImageView::class.java)

val View.iv_tip: ImageView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_tip, ImageView::class.java)

val View.layout_load_state: ConstraintLayout
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.layout_load_state, ConstraintLayout::class.java)

val View.rv_items: RecyclerView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.rv_items, RecyclerView::class.java)

/**
 * The type SwipeRefreshLayout is fixed here, while another package in this set types the same id
 * name as ScrollView, so the package a caller imports decides which type it sees.
 */
val View.swipe_refresh_layout: SwipeRefreshLayout
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val View.title_bar: TitleBar
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.title_bar, TitleBar::class.java)

val View.tv_ok: TextView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_ok, TextView::class.java)

val View.tv_result_tip: TextView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_result_tip, TextView::class.java)

val View.tv_sub_tip: TextView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_sub_tip, TextView::class.java)
