/*
 * Reads rv_list from any inflated View through ViewFinder.find, for code holding the list
 * fragment's root view rather than a ViewOwner.
 */
package kotlinx.android.synthetic.main.layout_bottom_multi_select_fragment_dialog_list_fragment.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.recycleview.MaxHeightRecycleView
import com.evririo.melnovik.R

val View.rv_list: MaxHeightRecycleView
    get() = ViewFinder.find(this, R.id.rv_list, MaxHeightRecycleView::class.java)
