/*
 * Reads the five fragment_feed_plan_edit views from a root View through ViewFinder.find, for code
 * that holds an inflated view rather than a ViewOwner.
 */
package kotlinx.android.synthetic.main.fragment_feed_plan_edit.view

import android.view.View

import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

// Views of the fragment_feed_plan_edit layout, looked up from a root view.
val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.list: SlideRecyclerView
    get() = ViewFinder.find(this, R.id.list, SlideRecyclerView::class.java)

val View.divider: View
    get() = ViewFinder.find(this, R.id.divider, View::class.java)

/**
 * The class is passed as Group, so the view with this id must really be a ConstraintLayout Group
 * in the inflated layout.
 */
val View.group_interval: Group
    get() = ViewFinder.find(this, R.id.group_interval, Group::class.java)

val View.layout_interval: CommonCell
    get() = ViewFinder.find(this, R.id.layout_interval, CommonCell::class.java)
