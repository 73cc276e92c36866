package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_toggle.view

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each read calls ViewFinder.find again, because these getters have no backing field.
 */
val View.divider: View
	get() = ViewFinder.find(this, R.id.divider, View::class.java)

val View.switchToggle: Switch
	get() = ViewFinder.find(this, R.id.switchToggle, Switch::class.java)

val View.tvTitle: TextView
	get() = ViewFinder.find(this, R.id.tvTitle, TextView::class.java)
