/*
 * Reaches the CameraPasswordLayout from any inflated View root through ViewFinder.find, and looks
 * it up again on each read.
 */
package kotlinx.android.synthetic.main.lm_camera_pwd_fullscreen_layout.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordLayout

public val View.password_layout: CameraPasswordLayout
  get() = ViewFinder.find(this, R.id.password_layout, CameraPasswordLayout::class.java)
