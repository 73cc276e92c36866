/*
 * Gives Fragment and Activity receivers the fl_container FrameLayout by casting the receiver to
 * ViewOwner and passing it, the id and the class to findViewByIdCached; a receiver that does not
 * implement ViewOwner makes the cast throw ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_container_fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

@Suppress("unused")
val androidx.fragment.app.Fragment.fl_container: android.widget.FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container, android.widget.FrameLayout::class.java)
@Suppress("unused")
val android.app.Activity.fl_container: android.widget.FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container, android.widget.FrameLayout::class.java)
@Suppress("unused")
private val ViewOwner.fl_container: android.widget.FrameLayout get() = findViewByIdCached(this, R.id.fl_container, android.widget.FrameLayout::class.java)
