package kotlinx.android.synthetic.main.lm_camera_setting_local_container_fragment.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * getter for View of id fl_container
 */
val View.fl_container: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)
