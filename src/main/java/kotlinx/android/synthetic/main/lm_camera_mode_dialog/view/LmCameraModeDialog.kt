/*
 * Looks up the mode dialog's fragment_container as a FrameLayout from any View through
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_dialog.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.fragment_container: FrameLayout get() = ViewFinder.find(this, R.id.fragment_container, FrameLayout::class.java)
