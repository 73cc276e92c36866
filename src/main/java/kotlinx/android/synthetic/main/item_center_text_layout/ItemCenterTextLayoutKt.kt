/*
 * Gives Activity and Fragment a tv_main_info TextView property that looks up that id through
 * ViewOwner.findViewByIdCached, passing the owner itself.
 */
package kotlinx.android.synthetic.main.item_center_text_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.tv_main_info: TextView
	get() = findViewByIdCached(this, R.id.tv_main_info, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner.
 */
val Activity.tv_main_info: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_main_info, TextView::class.java)

val Fragment.tv_main_info: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_main_info, TextView::class.java)
