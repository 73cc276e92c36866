package kotlinx.android.synthetic.main.lm_camera_component_controller.view

import android.view.View
import android.widget.Button

import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each of these takes any View as receiver and passes it to ViewFinder.find without a cast. The controller
 * package declares the same names for Fragment and Activity, and a call resolves by receiver type
 * and import.
 */
val View.dl_rmv: DLRoundMenuView
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.dl_rmv, DLRoundMenuView::class.java)
}

val View.btn_right: Button
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.btn_right, Button::class.java)
}

val View.btn_left: Button
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.btn_left, Button::class.java)
}

val View.view_dlrmv_disable_layer: View
@Suppress("UNCHECKED_CAST")
get() {
    return ViewFinder.find(this, R.id.view_dlrmv_disable_layer, View::class.java)
}
