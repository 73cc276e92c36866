package kotlinx.android.synthetic.main.lm_camera_activity_cruise_list.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * R.id.fragment_container is one id, shared by every layout that declares it.
 */
public inline val View.fragment_container: FrameLayout
  get(): FrameLayout = d_2.a(this, R.id.fragment_container, FrameLayout::class.java)
