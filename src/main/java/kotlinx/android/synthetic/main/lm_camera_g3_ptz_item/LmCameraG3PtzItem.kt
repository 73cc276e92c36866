/*
 * Exposes the four views of the camera PTZ item layout as properties on Activity and Fragment.
 * Each public getter casts its receiver to ViewOwner and delegates to a private ViewOwner
 * extension. That extension calls findViewByIdCached with the receiver, a camera module id and the
 * expected widget class.
 */
package kotlinx.android.synthetic.main.lm_camera_g3_ptz_item

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner

/**
 * This is `findViewById` Kotlin synthetic

 * It provides:

 *  * View reference caching functionality
 *  * Short and concise view access syntax
 */

private val ViewOwner.btn_left: android.widget.Button get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_left, android.widget.Button::class.java)

private val ViewOwner.btn_right: android.widget.Button get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_right, android.widget.Button::class.java)

/**
 * DLRoundMenuView comes from an external library, and its type is fixed by the class argument
 * here.
 */
private val ViewOwner.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.dl_rmv, com.dlong.rep.dlroundmenuview.DLRoundMenuView::class.java)

/**
 * Requested as a plain View, with only View methods available.
 */
private val ViewOwner.view_dlrmv_disable_layer: android.view.View get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.view_dlrmv_disable_layer, android.view.View::class.java)

/**
 * Throws ClassCastException if this Activity does not implement ViewOwner. The same holds for
 * every Activity property below.
 */
public val Activity.btn_left: android.widget.Button get() = (this as ViewOwner).btn_left

public val Activity.btn_right: android.widget.Button get() = (this as ViewOwner).btn_right

public val Activity.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView get() = (this as ViewOwner).dl_rmv

public val Activity.view_dlrmv_disable_layer: android.view.View get() = (this as ViewOwner).view_dlrmv_disable_layer

/**
 * Fragment receivers go through the same cast, so each one must implement ViewOwner.
 */
public val Fragment.btn_left: android.widget.Button get() = (this as ViewOwner).btn_left

public val Fragment.btn_right: android.widget.Button get() = (this as ViewOwner).btn_right

public val Fragment.dl_rmv: com.dlong.rep.dlroundmenuview.DLRoundMenuView get() = (this as ViewOwner).dl_rmv

/**
 * This property returns the same lookup as the Activity version, just reached from a Fragment.
 */
public val Fragment.view_dlrmv_disable_layer: android.view.View get() = (this as ViewOwner).view_dlrmv_disable_layer
