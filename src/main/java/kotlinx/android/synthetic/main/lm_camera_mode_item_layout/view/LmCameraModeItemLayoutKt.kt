/*
 * Reads the same three ids as typed properties of any View. Each read calls ViewFinder.find again
 * with the receiver view, the id and the expected class, and no ViewOwner cast is involved.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_item_layout.view

import com.cytavel.kace.ViewFinder

val android.view.View.btn_mode: android.widget.Button
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.btn_mode, android.widget.Button::class.java)

val android.view.View.iv_label: android.widget.ImageView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_label, android.widget.ImageView::class.java)

val android.view.View.portrait_bottom_layout_controller: android.widget.LinearLayout
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.portrait_bottom_layout_controller,
      android.widget.LinearLayout::class.java)
