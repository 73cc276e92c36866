/*
 * Exposes the tab_left, tab_right and layout_tab_container views as properties on Activity and
 * Fragment. Each public getter casts its receiver to ViewOwner and reads a private ViewOwner
 * property, which passes the owner, the view's resource id and the expected widget class to
 * findViewByIdCached and returns its result.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_round_tab

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

// Properties
private inline val ViewOwner.tab_left: TextView get() = findViewByIdCached(this, R.id.tab_left, TextView::class.java)

/**
 * None of these properties has a backing field, so every read runs the lookup again.
 */
private inline val ViewOwner.tab_right: TextView get() = findViewByIdCached(this, R.id.tab_right, TextView::class.java)

private inline val ViewOwner.layout_tab_container: LinearLayout get() = findViewByIdCached(this, R.id.layout_tab_container, LinearLayout::class.java)

// Activity
val Activity.tab_left: TextView
    get() = (this as ViewOwner).tab_left

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner; nothing
 * checks first.
 */
val Activity.tab_right: TextView
    get() = (this as ViewOwner).tab_right

val Activity.layout_tab_container: LinearLayout
    get() = (this as ViewOwner).layout_tab_container

// Fragment
val Fragment.tab_left: TextView
    get() = (this as ViewOwner).tab_left

val Fragment.tab_right: TextView
    get() = (this as ViewOwner).tab_right

val Fragment.layout_tab_container: LinearLayout
    get() = (this as ViewOwner).layout_tab_container
