/*
 * Adds a View property that fetches seekbar_cell_layout as a BitpartiteCurtainSeekbarView via
 * ViewFinder.find on each access, and the result may be null.
 */
@file:JvmName("ItemDoubleSiderViewBinderKt")

package kotlinx.android.synthetic.main.item_double_sider_view_binder.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.BitpartiteCurtainSeekbarView

val View.seekbar_cell_layout: BitpartiteCurtainSeekbarView?
    get() = ViewFinder.find(this, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)
