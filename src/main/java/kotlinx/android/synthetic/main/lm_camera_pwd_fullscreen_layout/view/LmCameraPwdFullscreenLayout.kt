package kotlinx.android.synthetic.main.lm_camera_pwd_fullscreen_layout.view

import android.view.View
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordLayout

/**
 * Typed as CameraPasswordLayout, so the id must name that custom view.
 */
public val View.password_layout: CameraPasswordLayout
  get() = d_2.a(this, R.id.password_layout, CameraPasswordLayout::class.java)
