/*
 * Exposes the dl_rmv and view_dlrmv_disable_layer views as properties on an Activity or Fragment.
 * Each public getter casts its receiver to ViewOwner and defers to a private inline getter, which
 * passes the ViewIds id and the expected class to findViewByIdCached.
 */
@file:JvmName("LmCameraSimpleControllerKt")

package kotlinx.android.synthetic.main.lm_camera_simple_controller

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R.id as ViewIds

// Cached lookups on the owner; Activity and Fragment owners are cast to it below.
private inline val ViewOwner.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView
    get() = findViewByIdCached(this, ViewIds.dl_rmv, DLRoundMenuView::class.java)

private inline val ViewOwner.view_dlrmv_disable_layer: android.view.View
    get() = findViewByIdCached(this, ViewIds.view_dlrmv_disable_layer, View::class.java)

/**
 * The receiver must implement ViewOwner, or the cast throws ClassCastException on the first read.
 */
val Activity.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView
    get() = (this as ViewOwner).dl_rmv

val Fragment.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView
    get() = (this as ViewOwner).dl_rmv

val Activity.view_dlrmv_disable_layer: android.view.View
    get() = (this as ViewOwner).view_dlrmv_disable_layer

val Fragment.view_dlrmv_disable_layer: android.view.View
    get() = (this as ViewOwner).view_dlrmv_disable_layer
