/*
 * Gives an Activity or Fragment typed access to the rv_container ControlPageRecyclerView, with its
 * id from the melnovik R class. Each getter casts its receiver to ViewOwner, so a receiver that
 * does not implement ViewOwner throws ClassCastException.
 */
package kotlinx.android.synthetic.main.layout_only_single_recycle_view_with_bottom_feature

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.ControlPageRecyclerView

private val ViewOwner.rv_container: ControlPageRecyclerView
    get() = findViewByIdCached(this, R.id.rv_container, ControlPageRecyclerView::class.java)

val Activity.rv_container: ControlPageRecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_container, ControlPageRecyclerView::class.java)

val Fragment.rv_container: ControlPageRecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_container, ControlPageRecyclerView::class.java)
