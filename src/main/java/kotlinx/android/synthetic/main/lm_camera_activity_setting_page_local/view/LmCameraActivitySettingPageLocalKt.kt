package kotlinx.android.synthetic.main.lm_camera_activity_setting_page_local.view

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each read calls ViewFinder.find anew, so hold the result in a local for repeated use.
 */
val View.fl_container: FrameLayout get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)

val View.main: ConstraintLayout get() = ViewFinder.find(this, R.id.main, ConstraintLayout::class.java)
