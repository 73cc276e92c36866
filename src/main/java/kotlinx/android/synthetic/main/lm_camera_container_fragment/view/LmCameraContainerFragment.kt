/*
 * Finds fl_container as a FrameLayout beneath any View receiver through ViewFinder.find, with no
 * ViewOwner cast.
 */
package kotlinx.android.synthetic.main.lm_camera_container_fragment.view

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

@Suppress("unused")
val android.view.View.fl_container: android.widget.FrameLayout get() = ViewFinder.find(this, R.id.fl_container, android.widget.FrameLayout::class.java)
