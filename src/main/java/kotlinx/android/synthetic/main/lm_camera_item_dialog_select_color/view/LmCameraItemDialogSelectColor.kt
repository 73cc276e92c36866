/*
 * Finds the three image views under any View receiver with ViewFinder.find, looking them up again
 * on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_item_dialog_select_color.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.iv_background: ImageView
	get() = ViewFinder.find(this, R.id.iv_background, ImageView::class.java)

val View.iv_dot: ImageView
	get() = ViewFinder.find(this, R.id.iv_dot, ImageView::class.java)

val View.iv_icon: ImageView
	get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)
