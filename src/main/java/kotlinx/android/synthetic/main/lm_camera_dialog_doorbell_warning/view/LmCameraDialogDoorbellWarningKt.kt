/*
 * Reads the doorbell-warning dialog's buttons, divider and content text from any View. Each
 * property passes its id and expected class to ViewFinder.find, so it needs only a View receiver,
 * not an Activity or Fragment that implements ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_doorbell_warning.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cytavel.kace.ViewFinder

@Suppress("UNCHECKED_CAST")
public val View.btn_cancel: Button
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.btn_cancel, Button::class.java)

@Suppress("UNCHECKED_CAST")
public val View.btn_confirm: Button
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.btn_confirm, Button::class.java)

@Suppress("UNCHECKED_CAST")
public val View.divider: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.divider, View::class.java)

@Suppress("UNCHECKED_CAST")
public val View.tv_content: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_content, TextView::class.java)
