/*
 * Lets an Activity or Fragment read rv_device_set by casting itself to ViewOwner and delegating to
 * a private ViewOwner getter that calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_add_device_device_set

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.rv_device_set: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_device_set, RecyclerView::class.java)

val Activity.rv_device_set: RecyclerView
    get() = (this as ViewOwner).rv_device_set

val Fragment.rv_device_set: RecyclerView
    get() = (this as ViewOwner).rv_device_set
