/*
 * Exposes the layout's one FrameLayout, id container, as an inline getter on Activity and Fragment
 * through a cast to ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_lock_main

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.container: FrameLayout
    get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)


/**
 * Fails with ClassCastException when the Activity is not a ViewOwner.
 */
inline val Activity.container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, FrameLayout::class.java)


inline val Fragment.container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, FrameLayout::class.java)
