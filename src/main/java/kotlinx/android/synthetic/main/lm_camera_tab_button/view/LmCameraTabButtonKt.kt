/*
 * Finds the tab button, its icon and its Guideline under any View through ViewFinder.find. Each
 * call uses that View as the search root and passes the layout id and the widget class. Every
 * result is nullable.
 */
package kotlinx.android.synthetic.main.lm_camera_tab_button.view

import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.Guideline

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.btn_tab: Button?
  get() = ViewFinder.find(this, R.id.btn_tab, Button::class.java)

public val View.iv_tab_icon: ImageView?
  get() = ViewFinder.find(this, R.id.iv_tab_icon, ImageView::class.java)

public val View.lm_camera_tab_guideline: Guideline?
  get() = ViewFinder.find(this, R.id.lm_camera_tab_guideline, Guideline::class.java)
