/*
 * Gives an Activity or Fragment the name and state text views of a cruise list row through the
 * host's ViewOwner lookup, so the host must implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_list_item

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.tv_cruise_name: TextView
    get() = findViewByIdCached(this, R.id.tv_cruise_name, TextView::class.java)

private val ViewOwner.tv_cruise_state: TextView
    get() = findViewByIdCached(this, R.id.tv_cruise_state, TextView::class.java)

// The owner is expected to implement the cached view lookup
val Activity.tv_cruise_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cruise_name, TextView::class.java)

val Activity.tv_cruise_state: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cruise_state, TextView::class.java)

/**
 * The cast applies to the Fragment object itself, not to its hosting Activity, so the Fragment
 * class must implement ViewOwner.
 */
val Fragment.tv_cruise_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cruise_name, TextView::class.java)

val Fragment.tv_cruise_state: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cruise_state, TextView::class.java)
