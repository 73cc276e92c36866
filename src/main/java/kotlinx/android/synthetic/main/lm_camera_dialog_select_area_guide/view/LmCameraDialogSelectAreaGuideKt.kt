package kotlinx.android.synthetic.main.lm_camera_dialog_select_area_guide.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * These getters accept any View as receiver, so they compile even on views that do not hold the
 * id. What happens then depends on d_2.a.
 */
val View.confirm: TextView
	get() = d_2.a(this, R.id.confirm, TextView::class.java)

val View.img: ImageView
	get() = d_2.a(this, R.id.img, ImageView::class.java)

val View.tip_0: TextView
	get() = d_2.a(this, R.id.tip_0, TextView::class.java)

val View.tip_1: TextView
	get() = d_2.a(this, R.id.tip_1, TextView::class.java)

val View.tip_2: TextView
	get() = d_2.a(this, R.id.tip_2, TextView::class.java)

val View.tip_3: TextView
	get() = d_2.a(this, R.id.tip_3, TextView::class.java)

val View.tv_title: TextView
	get() = d_2.a(this, R.id.tv_title, TextView::class.java)
