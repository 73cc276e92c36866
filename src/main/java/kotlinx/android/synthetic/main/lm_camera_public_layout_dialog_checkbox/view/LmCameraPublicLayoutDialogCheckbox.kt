/*
 * Reaches the same three checkbox row views from any inflated View through ViewFinder.find. This
 * suits code that holds a view root rather than an Activity or Fragment that is a ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_public_layout_dialog_checkbox.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.cb_dialog: AppCompatCheckBox
  get() = ViewFinder.find(this, R.id.cb_dialog, AppCompatCheckBox::class.java)

public val View.ll_checkbox: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_checkbox, LinearLayout::class.java)

public val View.tv_cb_content: TextView
  get() = ViewFinder.find(this, R.id.tv_cb_content, TextView::class.java)
