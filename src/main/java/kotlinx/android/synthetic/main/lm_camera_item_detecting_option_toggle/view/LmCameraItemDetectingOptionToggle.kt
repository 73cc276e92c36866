package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_toggle.view

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Each read calls d_2.a again, because these getters have no backing field.
 */
val View.divider: View
	get() = d_2.a(this, R.id.divider, View::class.java)

val View.switchToggle: Switch
	get() = d_2.a(this, R.id.switchToggle, Switch::class.java)

val View.tvTitle: TextView
	get() = d_2.a(this, R.id.tvTitle, TextView::class.java)
