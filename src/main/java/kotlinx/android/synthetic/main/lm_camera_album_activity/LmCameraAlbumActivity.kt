/*
 * Exposes one FrameLayout of a layout on Activity and Fragment through a private inline ViewOwner
 * getter that calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_album_activity

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.fl_container: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

val Activity.fl_container: FrameLayout get() = (this as ViewOwner).fl_container
val Fragment.fl_container: FrameLayout get() = (this as ViewOwner).fl_container
