/*
 * Gives any View typed properties for the five widgets of the automation-name dialog layout. Each
 * property passes the receiver, a camera-module id and the expected class to ViewFinder.find.
 * Extension properties cannot keep a value, so every read runs the lookup again; keep the result
 * in a local when reading it often.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_automation_edittext.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.ui.dialog.LmCameraEdittextOutlinedBorderView

@Suppress("UNCHECKED_CAST")
public val View.container: ConstraintLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.container,
      ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST")
public val View.et_automation_name: LmCameraEdittextOutlinedBorderView
  /**
   * Expects the module's own LmCameraEdittextOutlinedBorderView under this id, not a plain
   * EditText.
   */
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.et_automation_name,
      LmCameraEdittextOutlinedBorderView::class.java)

@Suppress("UNCHECKED_CAST")
public val View.tv_automation_title: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_automation_title,
      TextView::class.java)

@Suppress("UNCHECKED_CAST")
public val View.tv_name_cancel: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_name_cancel,
      TextView::class.java)

@Suppress("UNCHECKED_CAST")
public val View.tv_name_confirm: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_name_confirm,
      TextView::class.java)
