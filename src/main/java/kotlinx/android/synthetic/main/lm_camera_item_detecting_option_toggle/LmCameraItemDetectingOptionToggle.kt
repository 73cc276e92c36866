/*
 * Looks up the views of the lm_camera_item_detecting_option_toggle layout through extension
 * properties on Activity and Fragment. Each read casts the receiver to ViewOwner and passes it, an
 * R.id constant and the expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_toggle

import android.app.Activity
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, so only
 * ViewOwner activities can read these properties.
 */
val Activity.divider: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, View::class.java)

val Activity.switchToggle: Switch
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.switchToggle, Switch::class.java)

val Activity.tvTitle: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

val Fragment.divider: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, View::class.java)

val Fragment.switchToggle: Switch
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.switchToggle, Switch::class.java)

val Fragment.tvTitle: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * These are private to this file and take a ViewOwner receiver directly, so no cast is needed.
 */
private val ViewOwner.divider: View
	get() = findViewByIdCached(this, R.id.divider, View::class.java)

private val ViewOwner.switchToggle: Switch
	get() = findViewByIdCached(this, R.id.switchToggle, Switch::class.java)

private val ViewOwner.tvTitle: TextView
	get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)
