/*
 * Reads the container FrameLayout from any View through ViewFinder.find, running the lookup again
 * on every access.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_container.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder

@Suppress("UNCHECKED_CAST")
public val View.container: FrameLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.container,
      FrameLayout::class.java)
