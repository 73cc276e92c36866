/*
 * Exposes the single btn_i_know button of the doorbell-disconnect dialog on Activity and Fragment
 * receivers. Both getters cast the receiver to ViewOwner and then call findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_doorbell_disconnect

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * Private, so only this file can reach this ViewOwner-keyed variant.
 */
@Suppress("DEPRECATION")
private val ViewOwner.btn_i_know: Button
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_i_know, Button::class.java)

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Activity.btn_i_know: Button
  inline get() {
    // Throws ClassCastException when the Activity does not implement ViewOwner.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.btn_i_know, Button::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Fragment.btn_i_know: Button
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.btn_i_know, Button::class.java)
  }
