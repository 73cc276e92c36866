/*
 * Lets an Activity or Fragment reach the container FrameLayout by treating itself as a ViewOwner
 * and calling findViewByIdCached with itself and the id.
 */
package kotlinx.android.synthetic.main.lm_rm_extra_activity_device_main

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.container: FrameLayout
    get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)

val Activity.container: FrameLayout
    get() {
        // The cast throws ClassCastException when the activity does not implement ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
    }

val Fragment.container: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
    }
