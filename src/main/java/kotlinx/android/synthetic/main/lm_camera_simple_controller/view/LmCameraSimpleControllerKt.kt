/*
 * Gives any View the dl_rmv and view_dlrmv_disable_layer properties. Each read calls
 * ViewFinder.find on the receiver with the ViewIds id and the expected class, with no ViewOwner
 * cast.
 */
@file:JvmName("LmCameraSimpleControllerKt")

package kotlinx.android.synthetic.main.lm_camera_simple_controller.view

import android.view.View

import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R.id as ViewIds

val android.view.View.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView
    get() = ViewFinder.find(this, ViewIds.dl_rmv, DLRoundMenuView::class.java)

val android.view.View.view_dlrmv_disable_layer: android.view.View
    get() = ViewFinder.find(this, ViewIds.view_dlrmv_disable_layer, View::class.java)
