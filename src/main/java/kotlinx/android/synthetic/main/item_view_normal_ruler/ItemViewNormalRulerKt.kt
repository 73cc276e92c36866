/*
 * Exposes the ruler item view on Activity and Fragment. Both getters cast the receiver to
 * ViewOwner and reuse one private inline property that calls findViewByIdCached on each read.
 */
package kotlinx.android.synthetic.main.item_view_normal_ruler

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.view.RulerItemView

private inline val ViewOwner.ruler_item_view: RulerItemView get() {
    return findViewByIdCached<RulerItemView>(this, R.id.ruler_item_view, RulerItemView::class.java)
}

val Activity.ruler_item_view: RulerItemView get() {
    return (this as ViewOwner).ruler_item_view
}

val Fragment.ruler_item_view: RulerItemView get() {
    return (this as ViewOwner).ruler_item_view
}
