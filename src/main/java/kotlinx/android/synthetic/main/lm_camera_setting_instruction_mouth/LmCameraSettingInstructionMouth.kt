/*
 * Gives an Activity or Fragment access to the include_appbar view. It treats the receiver as a
 * ViewOwner and calls that owner's findViewByIdCached, passing itself as the owner along with the
 * id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_instruction_mouth

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.include_appbar: View?
    get() {
    return findViewByIdCached(this, R.id.include_appbar, android.view.View::class.java)
}

public val Activity.include_appbar: View?
    get() {
    // The as cast is checked, so an Activity that does not implement ViewOwner throws
    // ClassCastException instead of returning null.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.include_appbar, android.view.View::class.java)
}

public val Fragment.include_appbar: View?
    get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.include_appbar, android.view.View::class.java)
}
