/*
 * Gives an Activity or a Fragment its container FrameLayout by casting the receiver to ViewOwner
 * and asking it for the view by id through findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_activity

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

public val Activity.fl_container: FrameLayout
    get() {
        // The cast throws ClassCastException when the Activity does not implement ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_container, FrameLayout::class.java)
    }

public val Fragment.fl_container: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_container, FrameLayout::class.java)
    }

private val ViewOwner.fl_container: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)
