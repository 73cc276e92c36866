/*
 * Gives an Activity or Fragment the service-info RecyclerView by casting the receiver to ViewOwner
 * and calling findViewByIdCached with its R.id constant and the RecyclerView class.
 */
package kotlinx.android.synthetic.main.home_rv_service_info_layout

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val com.cytavel.kace.ViewOwner.rv_info_service: androidx.recyclerview.widget.RecyclerView
    get() = findViewByIdCached(this, R.id.rv_info_service, RecyclerView::class.java)

val android.app.Activity.rv_info_service: androidx.recyclerview.widget.RecyclerView
    get() {
        // The Activity must implement ViewOwner; otherwise this cast throws ClassCastException.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rv_info_service, RecyclerView::class.java)
    }

val androidx.fragment.app.Fragment.rv_info_service: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rv_info_service, RecyclerView::class.java)
    }
