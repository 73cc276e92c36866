/*
 * Exposes the local container layout's fl_container FrameLayout on Activity and Fragment. Both
 * cast their receiver to ViewOwner, throwing ClassCastException if it does not implement
 * ViewOwner, then share one private lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_local_container_fragment

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Cached view lookup through the kace owner
 */
private inline val ViewOwner.fl_container: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

val Activity.fl_container: FrameLayout
  get() = (this as ViewOwner).fl_container

val Fragment.fl_container: FrameLayout
  get() = (this as ViewOwner).fl_container
