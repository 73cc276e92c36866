/*
 * Exposes typed, nullable lookups of four child views of any View. Each getter passes the
 * receiver, a layout id and the expected class to ViewFinder.find. Nothing is stored, so every
 * read calls ViewFinder.find again.
 */
package kotlinx.android.synthetic.main.fragment_bipartite_curtain_layout.view

import android.view.View
import androidx.constraintlayout.widget.Guideline
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.BitpartiteCurtainSeekbarView
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView

val View.curtain_view: BipartiteCurtainView?
    get() = ViewFinder.find(this, R.id.curtain_view, BipartiteCurtainView::class.java)

val View.guideline_cell: Guideline?
    get() = ViewFinder.find(this, R.id.guideline_cell, Guideline::class.java)

/**
 * Typed as plain View, so callers get no subclass methods without a cast.
 */
val View.offline_cell_layout: View?
    get() = ViewFinder.find(this, R.id.offline_cell_layout, View::class.java)

val View.seekbar_cell_layout: BitpartiteCurtainSeekbarView?
    get() = ViewFinder.find(this, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)
