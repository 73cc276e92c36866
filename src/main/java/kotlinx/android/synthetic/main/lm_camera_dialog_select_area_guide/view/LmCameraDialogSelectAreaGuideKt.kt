package kotlinx.android.synthetic.main.lm_camera_dialog_select_area_guide.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These getters accept any View as receiver, so they compile even on views that do not hold the
 * id. What happens then depends on ViewFinder.find.
 */
val View.confirm: TextView
	get() = ViewFinder.find(this, R.id.confirm, TextView::class.java)

val View.img: ImageView
	get() = ViewFinder.find(this, R.id.img, ImageView::class.java)

val View.tip_0: TextView
	get() = ViewFinder.find(this, R.id.tip_0, TextView::class.java)

val View.tip_1: TextView
	get() = ViewFinder.find(this, R.id.tip_1, TextView::class.java)

val View.tip_2: TextView
	get() = ViewFinder.find(this, R.id.tip_2, TextView::class.java)

val View.tip_3: TextView
	get() = ViewFinder.find(this, R.id.tip_3, TextView::class.java)

val View.tv_title: TextView
	get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
