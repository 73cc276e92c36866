/*
 * Finds the icon, progress bar and title under any View receiver with ViewFinder.find, typed as
 * RoundImageView, RoundProgressBar and TextView.
 */
package kotlinx.android.synthetic.main.lm_camera_item_gallery_manage.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

val View.iv_icon: RoundImageView
	get() = ViewFinder.find(this, R.id.iv_icon, RoundImageView::class.java)

val View.progress_bar: RoundProgressBar
	get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)

val View.tv_title: TextView
	get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
