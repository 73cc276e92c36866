/*
 * Finds the root ConstraintLayout, the SlideRecyclerView list and the TitleBar beneath any View by
 * id. Each lookup is delegated to ViewFinder.find with the class that the property declares.
 */
package kotlinx.android.synthetic.main.common_slide_list_layout.view

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.fragment_root_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

val View.list: SlideRecyclerView
    get() = ViewFinder.find(this, R.id.list, SlideRecyclerView::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
