/*
 * Gives any View typed read-only properties for the three ImageViews of a curtain layout. Each
 * read passes the receiver, a resource id and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_bipartite_curtain_view.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

@Suppress("NOTHING_TO_INLINE")
inline val View.iv_curtain_left
    get() = ViewFinder.find(this, R.id.iv_curtain_left, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.iv_curtain_pole
    get() = ViewFinder.find(this, R.id.iv_curtain_pole, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.iv_curtain_right
    get() = ViewFinder.find(this, R.id.iv_curtain_right, ImageView::class.java)
