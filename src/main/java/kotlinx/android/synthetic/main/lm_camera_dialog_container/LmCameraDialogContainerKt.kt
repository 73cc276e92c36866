/*
 * Exposes the dialog container FrameLayout on an Activity or a Fragment. Each getter casts the
 * receiver to ViewOwner and calls its findViewByIdCached with the container id.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_container

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

@Suppress("DEPRECATION")
private val ViewOwner.container: FrameLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.container, FrameLayout::class.java)

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Activity.container: FrameLayout
  inline get() {
    // The cast throws ClassCastException when the Activity does not implement ViewOwner. Because
    // the getter is inline, the cast runs inside the calling function.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.container, FrameLayout::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Fragment.container: FrameLayout
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.container, FrameLayout::class.java)
  }
