package kotlinx.android.synthetic.main.lm_camera_activity_setting_page_local.view

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Each read calls d_2.a anew, so hold the result in a local for repeated use.
 */
val View.fl_container: FrameLayout get() = d_2.a(this, R.id.fl_container, FrameLayout::class.java)

val View.main: ConstraintLayout get() = d_2.a(this, R.id.main, ConstraintLayout::class.java)
