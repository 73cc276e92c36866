/*
 * Gives the IR sub-device list layout's child views as extension properties on any View. Each
 * getter passes the receiving view, an R.id value and the expected class to ViewFinder.find.
 * Nothing is stored, so each read repeats the call.
 */
package kotlinx.android.synthetic.main.fragment_sub_ir_dev_list.view

import android.view.View
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * 红外子设备列表页面的视图点
 */

val View.cl_root_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.cl_root_layout, ConstraintLayout::class.java)

val View.ll_bottom_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_bottom_layout, LinearLayout::class.java)

val View.ll_empty_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_empty_layout, LinearLayout::class.java)

val View.rv_ir_list: SlideRecyclerView
    get() = ViewFinder.find(this, R.id.rv_ir_list, SlideRecyclerView::class.java)

val View.space_bottom: Space
    get() = ViewFinder.find(this, R.id.space_bottom, Space::class.java)

/**
 * This space_top and the one in the static profile edit view package share the View receiver and
 * the name but differ in type, so a file importing both by name gets an ambiguity error.
 */
val View.space_top: Space
    get() = ViewFinder.find(this, R.id.space_top, Space::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
