/*
 * Exposes the ruler item view on any View, calling ViewFinder.find with the receiver on every
 * read.
 */
package kotlinx.android.synthetic.main.item_view_normal_ruler.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.view.RulerItemView

val View.ruler_item_view: RulerItemView
    get() = ViewFinder.find(this, R.id.ruler_item_view, RulerItemView::class.java)
