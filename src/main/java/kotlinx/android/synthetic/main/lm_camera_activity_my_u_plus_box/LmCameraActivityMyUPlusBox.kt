/*
 * Declares the same Activity and Fragment container getters as the lock-main package, so a file
 * that imports both packages' getters gets an ambiguous reference.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_my_u_plus_box

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.container: FrameLayout
    get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)


/**
 * The Activity must implement ViewOwner, or the cast throws.
 */
inline val Activity.container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, FrameLayout::class.java)


inline val Fragment.container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, FrameLayout::class.java)
