/*
 * Lets any View read its descendant curtain_view as a BipartiteCurtainView, looking it up through
 * ViewFinder.find on every access.
 */
package kotlinx.android.synthetic.main.layout_bipartite_curtain_view_binder.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView

@Suppress("NOTHING_TO_INLINE")
inline val View.curtain_view
    get() = ViewFinder.find(this, R.id.curtain_view, BipartiteCurtainView::class.java)
