/*
 * Reads the btn_i_know Button from any View through ViewFinder.find, with no result stored between
 * reads.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_doorbell_disconnect.view

import android.view.View
import android.widget.Button
import com.cytavel.kace.ViewFinder

@Suppress("UNCHECKED_CAST")
public val View.btn_i_know: Button
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.btn_i_know, Button::class.java)
