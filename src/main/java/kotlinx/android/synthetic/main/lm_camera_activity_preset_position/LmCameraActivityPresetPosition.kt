/*
 * Gives Activity and Fragment an inline getter for the fl_container FrameLayout, both routed
 * through ViewOwner.findViewByIdCached after a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_preset_position

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.fl_container: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)


/**
 * A receiver that does not implement ViewOwner makes this cast throw ClassCastException.
 */
inline val Activity.fl_container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)


inline val Fragment.fl_container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)
