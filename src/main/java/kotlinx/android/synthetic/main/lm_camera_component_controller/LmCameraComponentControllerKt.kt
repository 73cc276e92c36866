/*
 * Exposes the controller layout's four views as properties on Fragment and on Activity, with
 * private copies of each on ViewOwner. A public getter casts its receiver to ViewOwner and calls
 * findViewByIdCached on it, passing that same owner again as the first argument along with the id
 * and the expected class. The cast only fails at run time. A Fragment or Activity that does not
 * implement ViewOwner throws ClassCastException on its first read of any of these properties.
 */
package kotlinx.android.synthetic.main.lm_camera_component_controller

import android.app.Activity
import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment

import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

val Fragment.dl_rmv: DLRoundMenuView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.dl_rmv, DLRoundMenuView::class.java)
}

val Fragment.btn_right: Button
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_right, Button::class.java)
}

val Fragment.btn_left: Button
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_left, Button::class.java)
}

val Fragment.view_dlrmv_disable_layer: View
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_dlrmv_disable_layer, View::class.java)
}

/**
 * These use the same ids and classes as the Fragment versions. If a view's type changes, edit its
 * Fragment, Activity and ViewOwner declarations together, because each one passes its own class to
 * the lookup.
 */
val Activity.dl_rmv: DLRoundMenuView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.dl_rmv, DLRoundMenuView::class.java)
}

val Activity.btn_right: Button
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_right, Button::class.java)
}

val Activity.btn_left: Button
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_left, Button::class.java)
}

val Activity.view_dlrmv_disable_layer: View
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_dlrmv_disable_layer, View::class.java)
}

private val ViewOwner.view_dlrmv_disable_layer: View
get() = findViewByIdCached(this, R.id.view_dlrmv_disable_layer, View::class.java)

private val ViewOwner.btn_left: Button get() = findViewByIdCached(this, R.id.btn_left, Button::class.java)

private val ViewOwner.btn_right: Button get() = findViewByIdCached(this, R.id.btn_right, Button::class.java)

private val ViewOwner.dl_rmv: DLRoundMenuView
get() = findViewByIdCached(this, R.id.dl_rmv, DLRoundMenuView::class.java)
