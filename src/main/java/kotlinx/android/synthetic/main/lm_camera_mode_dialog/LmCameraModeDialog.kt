/*
 * Exposes the mode dialog's fragment_container FrameLayout on Activity and Fragment by casting the
 * receiver to ViewOwner, which throws ClassCastException if it is not one, then reading the
 * private ViewOwner getter.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_dialog

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.fragment_container: FrameLayout
  get() = this.findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)

val Activity.fragment_container: FrameLayout get() = (this as ViewOwner).fragment_container

val Fragment.fragment_container: FrameLayout get() = (this as ViewOwner).fragment_container
