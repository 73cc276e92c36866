/*
 * Exposes the curtain_view child of a layout as a BipartiteCurtainView on an Activity or Fragment.
 * Each read casts the receiver to ViewOwner and calls findViewByIdCached with the receiver, the id
 * and the class.
 */
package kotlinx.android.synthetic.main.layout_bipartite_curtain_view_binder

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView

private val ViewOwner.curtain_view
    get() = findViewByIdCached(this, R.id.curtain_view, BipartiteCurtainView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, and the
 * Fragment variant below has the same requirement.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.curtain_view
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.curtain_view, BipartiteCurtainView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.curtain_view
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.curtain_view, BipartiteCurtainView::class.java)
